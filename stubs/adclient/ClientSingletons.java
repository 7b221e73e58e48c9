// Stand-in for the Mobile Ads SDK's client singletons: only the members this project calls.
package adclient;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClientSingletons {
    public static final ClientSingletons INSTANCE = new ClientSingletons();

    public final JsonUtils jsonUtils = new JsonUtils();

    public static final class JsonUtils {
        public JSONObject toJsonObject(Bundle bundle) throws JSONException {
            JSONObject json = new JSONObject();
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    json.put(key, value instanceof Bundle ? toJsonObject((Bundle) value) : JSONObject.wrap(value));
                }
            }
            return json;
        }
    }
}
