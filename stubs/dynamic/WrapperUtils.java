// Stand-in for a closed Google Play services internal (unwraps an object wrapped to cross a binder): only the members this project calls.
package dynamic;

public final class WrapperUtils {
    public static Object unwrap(WrappedValue wrapped) {
        return wrapped == null ? null : wrapped.value;
    }
}
