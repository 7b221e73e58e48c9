// Stand-in for an OkHttp 5-only internal (the task runner): only the shared instance this project reads.
package s5;

public class d {
    public static final d l = new d();
}
