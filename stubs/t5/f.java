// Stand-in for an OkHttp 5-only internal (the connection listener): only the no-op instance this project reads.
package t5;

public class f {
    public static final f a = new f();
}
