// Stand-in for a closed Google Mobile Ads SDK internal (a response source AdResponseProvider builds): keeps what it is handed.
package ads.loader;

public final class ResponseHolder {
    public final Object collector;
    public final int count;
    public final String key;

    public ResponseHolder(Object collector, int count, String key) {
        this.collector = collector;
        this.count = count;
        this.key = key;
    }
}
