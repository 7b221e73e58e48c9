// Stand-in for a closed Google Analytics for Firebase internal (the service-side event processor: app infos and conditional user properties): only the members this project calls.
package measurement;

import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzr;

import java.util.HashMap;
import java.util.Map;

public final class EventProcessor {
    public final Map appInfos = new HashMap();
    public final Map conditionalProperties = new HashMap();
    public boolean initialized;

    public final void ensureInitialized() {
        initialized = true;
    }

    public final synchronized zzr getAppInfo(String appId) {
        return (zzr) appInfos.get(appId);
    }

    public final synchronized void setConditionalProperty(zzah property, zzr appInfo) {
        conditionalProperties.put(property.p, property);
    }

    public final synchronized void clearConditionalProperty(zzah property, zzr appInfo) {
        conditionalProperties.remove(property.p);
    }
}
