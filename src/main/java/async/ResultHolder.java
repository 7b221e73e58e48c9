package async;

/**
 * Carries a value worked out on a background thread to the code that a Handler runs later on the
 * main thread.
 */
public final class ResultHolder {
    /**
     * Volatile, so the main thread sees the value that the background thread wrote.
     */
    public volatile Object value;
}
