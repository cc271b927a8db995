// Stand-in for the store's payment screen: finishes at once, cancelled (returnCode 60000) unless a test called
// IapClient.setNextPurchasePaid(true); then it pays (returnCode 0) and records the purchase as owned.
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The paid flag is cleared on use, so each setNextPurchasePaid(true) pays once; the purchase's
 * token is a random UUID, returned with RESULT_OK.
 */
public class PurchaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        if (IapClient.nextPurchasePaid) {
            IapClient.nextPurchasePaid = false;
            Map<String, Object> purchase = new LinkedHashMap<>();
            purchase.put("productId", getIntent().getStringExtra(IapClient.EXTRA_PRODUCT_ID));
            purchase.put("purchaseToken", UUID.randomUUID().toString());
            purchase.put("developerPayload", getIntent().getStringExtra(IapClient.EXTRA_PAYLOAD));
            purchase.put("purchaseState", 0);
            purchase.put("consumptionState", 0);
            IapClient.PURCHASES.add(purchase);
            data.putExtra(IapClient.EXTRA_RETURN_CODE, 0)
                    .putExtra(IapClient.EXTRA_PURCHASE_DATA, new JSONObject(purchase).toString());
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED, data.putExtra(IapClient.EXTRA_RETURN_CODE, 60000));
        }
        finish();
    }
}
