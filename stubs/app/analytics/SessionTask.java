// Stand-in for a closed Google Analytics for Firebase internal (the session component): only the members this project calls.
package app.analytics;

public final class SessionTask extends BaseComponent implements ResponseHolder {
    public Runnable pendingTask;
    public String screenName;

    /** The screen parameters of an event: the current screen name when included. */
    public final android.os.Bundle buildParams(boolean includeScreen) {
        android.os.Bundle params = new android.os.Bundle();
        if (includeScreen && screenName != null) {
            params.putString("_sn", screenName);
        }
        return params;
    }

    /** Told when a new session is detected; the current screen stays as it is. */
    public final void onNewSession() {
    }

    public SessionTask(AppRuntime runtime) {
        super(runtime);
    }
}
