// Stand-in for Google Play Billing's SkuDetails (not available here); its JSON is readable as `originalJson` and, under its R8 name, `b`.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject originalJson;
    public final JSONObject b;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        // An empty productId or type is accepted here, unlike Play Billing, which throws
        // IllegalArgumentException.
        originalJson = new JSONObject(jsonSkuDetails);
        b = originalJson;
    }

    public String getSku() {
        return originalJson.optString("productId");
    }

    public String getType() {
        return originalJson.optString("type");
    }

    public String getTitle() {
        return originalJson.optString("title");
    }

    public String getPrice() {
        return originalJson.optString("price");
    }
}
