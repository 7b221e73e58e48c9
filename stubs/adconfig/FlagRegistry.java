// Stand-in for the Mobile Ads SDK's flag registry singleton: only the members this project calls.
package adconfig;

public final class FlagRegistry {
    public static final FlagRegistry INSTANCE = new FlagRegistry();

    public final FlagStore flags = FlagStore.INSTANCE;
}
