// Stand-in for the Mobile Ads SDK's ad error: only the members this project calls.
package app.adkit;

public class ShowError {
    public final int code;
    public final String message;
    public final String domain;

    public ShowError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return "{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }
}
