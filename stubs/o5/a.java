// Stand-in for kotlinx-serialization's internal ContextualProvider.Argless: one serializer.
package o5;

public class a {
    public final Object serializer;

    public a(Object serializer) {
        this.serializer = serializer;
    }
}
