// Stand-in for the Mobile Ads SDK's load error: only the members this project calls.
package app.adkit;

public class LoadError extends ShowError {
    public LoadError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
