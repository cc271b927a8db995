// Stand-in for HMS IAP: the fields of a purchase's JSON text.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    public static final class PurchaseState {
        public static final int PURCHASED = 0;
    }

    private final int purchaseState;
    private final int consumptionState;
    private final String purchaseToken;

    /**
     * Only three fields are read here, while the HMS class also exposes others, such as the
     * product id.
     */
    public InAppPurchaseData(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        purchaseState = o.optInt("purchaseState", -1);
        consumptionState = o.optInt("consumptionState", -1);
        purchaseToken = o.optString("purchaseToken");
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public int getConsumptionState() {
        return consumptionState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
