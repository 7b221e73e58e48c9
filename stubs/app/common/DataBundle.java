// Stand-in for a closed data-transport SDK internal (a holder of four values that callers fill): only the members this project uses.
package app.common;

public final class DataBundle {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
}
