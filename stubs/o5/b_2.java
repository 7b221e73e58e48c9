// Stand-in for kotlinx-serialization's internal ContextualProvider.WithTypeArguments: a serializer made from the type arguments' serializers.
package o5;

public class b_2 {
    public final Object provider;

    public b_2(Object provider) {
        this.provider = provider;
    }
}
