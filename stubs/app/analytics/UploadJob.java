// Stand-in for a closed Google Analytics for Firebase internal (one network request and its callback): only the members this project calls.
package app.analytics;

public final class UploadJob {
    public final String id;
    public final Object callback;

    public UploadJob(String id, Object callback) {
        this.id = id;
        this.callback = callback;
    }
}
