// Stand-in for Google Play Billing's Purchase (not available here); its JSON is readable as `originalJson` and, under its R8 name, `c`.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Only the token, product ids, acknowledgement and signature can be read here. The library's class
 * also offers order id, purchase state and time.
 */
public class Purchase {
    public final JSONObject originalJson;
    public final JSONObject c;
    private final String signature;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        originalJson = new JSONObject(jsonPurchaseInfo);
        c = originalJson;
        this.signature = signature;
    }

    public String getPurchaseToken() {
        return originalJson.optString("token", originalJson.optString("purchaseToken"));
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        JSONArray ids = originalJson.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                skus.add(ids.optString(i));
            }
        } else if (originalJson.has("productId")) {
            skus.add(originalJson.optString("productId"));
        }
        return skus;
    }

    public boolean isAcknowledged() {
        return originalJson.optBoolean("acknowledged", true);
    }

    public String getSignature() {
        return signature;
    }
}
