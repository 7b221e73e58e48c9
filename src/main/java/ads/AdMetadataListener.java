/*
 * Callback interface with a single no-argument method, onAdMetadataChanged, returning nothing.
 */
package ads;

public interface AdMetadataListener {
    void onAdMetadataChanged();
}
