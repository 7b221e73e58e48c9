// Stand-in for a closed Google Play services internal (an object wrapped to cross a binder): only the members this project calls.
package dynamic;

public final class WrappedValue {
    public final Object value;

    public WrappedValue(Object value) {
        this.value = value;
    }
}
