// Stand-in for a closed Google Analytics for Firebase internal (the storage consent settings: a value per consent type and their source): only the members this project calls.
package measurement;

import java.util.EnumMap;

import app.analytics.ConsentType;

public final class ConsentSettings {
    public final EnumMap consents;
    public final int source;

    public ConsentSettings(EnumMap consents, int source) {
        this.consents = new EnumMap(ConsentType.class);
        this.consents.putAll(consents);
        this.source = source;
    }

    public ConsentSettings(int source) {
        this(new EnumMap(ConsentType.class), source);
    }

    /** A lower source number takes precedence; equal sources replace each other. */
    public static boolean isHigherPrecedence(int source, int otherSource) {
        return source <= otherSource;
    }

    /** Types without a value count as granted. */
    public final boolean isGranted(ConsentType type) {
        return consents.get(type) != ConsentValue.DENIED;
    }

    @Override
    public String toString() {
        return "source=" + source + ", consents=" + consents;
    }
}
