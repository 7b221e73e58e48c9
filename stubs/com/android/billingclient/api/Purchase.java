// Stand-in for the closed Play Billing purchase: c its JSON; only a test hands one to the client.
package com.android.billingclient.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final JSONObject c;

    /**
     * Takes no signature, unlike Play Billing's Purchase(json, signature).
     */
    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }

    // The purchased product ids ("productIds", or the older single "productId").
    public ArrayList a() {
        ArrayList<String> products = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (c.has("productId")) {
            products.add(c.optString("productId"));
        }
        return products;
    }
}
