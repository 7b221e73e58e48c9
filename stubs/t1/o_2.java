// Stand-in for an OkHttp 5-only internal (connection settings): only the type this project names.
package t1;

public class o_2 {
}
