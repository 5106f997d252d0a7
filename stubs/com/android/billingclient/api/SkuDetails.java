// Stand-in for Google Play Billing (answers unpaid): product details parsed from JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String sku;
    private final String price;
    private final String title;

    /**
     * Keeps three fields. The real class also has getOriginalJson.
     */
    public SkuDetails(String originalJson) throws JSONException {
        JSONObject json = new JSONObject(originalJson);
        this.sku = json.optString("productId");
        this.price = json.optString("price");
        this.title = json.optString("title");
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
