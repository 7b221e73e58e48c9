// Stand-in for a closed Google Analytics for Firebase internal (the DMA consent settings: a value per consent type, their source and stored form): only the members this project calls.
package measurement;

import android.os.Bundle;

import java.util.EnumMap;

import app.analytics.ConsentType;

public final class ConsentSettingsTask {
    public final EnumMap consents = new EnumMap(ConsentType.class);
    public final int source;
    public final Boolean isDmaRegion;
    public final String cpsDisplay;
    public final String serialized;

    public ConsentSettingsTask(EnumMap consents, int source, Boolean isDmaRegion, String cpsDisplay) {
        this.consents.putAll(consents);
        this.source = source;
        this.isDmaRegion = isDmaRegion;
        this.cpsDisplay = cpsDisplay;
        this.serialized = serialize();
    }

    public ConsentSettingsTask(int source, Boolean adUserData, Boolean isDmaRegion, String cpsDisplay) {
        if (adUserData != null) {
            consents.put(ConsentType.AD_USER_DATA, adUserData ? ConsentValue.GRANTED : ConsentValue.DENIED);
        }
        this.source = source;
        this.isDmaRegion = isDmaRegion;
        this.cpsDisplay = cpsDisplay;
        this.serialized = serialize();
    }

    /** Stored form: the source, then one value name per set type ("source;TYPE=VALUE;..."); null or unreadable gives source 100. */
    public static ConsentSettingsTask parse(String stored) {
        EnumMap map = new EnumMap(ConsentType.class);
        int source = 100;
        if (stored != null) {
            String[] parts = stored.split(";");
            try {
                source = Integer.parseInt(parts[0]);
                for (int i = 1; i < parts.length; i++) {
                    String[] pair = parts[i].split("=");
                    map.put(ConsentType.valueOf(pair[0]), ConsentValue.valueOf(pair[1]));
                }
            } catch (RuntimeException e) {
                map.clear();
                source = 100;
            }
        }
        return new ConsentSettingsTask(map, source, null, null);
    }

    /** Reads "ad_user_data" as "granted" or "denied" from the bundle. */
    public static ConsentSettingsTask fromBundle(int source, Bundle bundle) {
        EnumMap map = new EnumMap(ConsentType.class);
        String value = bundle == null ? null : bundle.getString("ad_user_data");
        map.put(ConsentType.AD_USER_DATA, "granted".equals(value) ? ConsentValue.GRANTED
                : "denied".equals(value) ? ConsentValue.DENIED : ConsentValue.UNINITIALIZED);
        return new ConsentSettingsTask(map, source, null, null);
    }

    private String serialize() {
        StringBuilder builder = new StringBuilder().append(source);
        for (Object entry : consents.entrySet()) {
            java.util.Map.Entry e = (java.util.Map.Entry) entry;
            builder.append(';').append(((ConsentType) e.getKey()).name()).append('=').append(((ConsentValue) e.getValue()).name());
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return serialized;
    }
}
