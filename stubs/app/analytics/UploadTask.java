// Stand-in for a closed Google Analytics for Firebase internal (the component that starts an upload): only the members this project calls.
package app.analytics;

public final class UploadTask extends BaseComponent {
    public final Uploader uploader;

    public UploadTask(AppRuntime runtime, Uploader uploader) {
        super(runtime);
        this.uploader = uploader;
    }

    public final void verifyThread() {
        assertWorkerThread();
    }

    /** What sends the stored data. */
    public interface Uploader {
        void upload();
    }
}
