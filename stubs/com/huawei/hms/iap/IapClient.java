// Stand-in for the HMS IAP client: an in-memory store, shared by all clients, of purchases made through PurchaseActivity.
// It has no product catalogue: obtainProductInfo always fails with STAND_IN_ERROR (query not supported).
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.account.SignInActivity;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IapClient {
    public static final class PriceType {
        public static final int IN_APP_CONSUMABLE = 0;
    }

    // Code of this stand-in's own failures: unsupported query, unknown purchase token, intent that is no purchase result.
    public static final int STAND_IN_ERROR = -1;

    static final String EXTRA_PRODUCT_ID = "productId";
    static final String EXTRA_PAYLOAD = "developerPayload";
    static final String EXTRA_RETURN_CODE = "returnCode";
    static final String EXTRA_PURCHASE_DATA = "inAppPurchaseData";

    // Paid purchases in the order they were made; each map is the purchase's JSON fields.
    static final List<Map<String, Object>> PURCHASES = new ArrayList<>();
    static boolean nextPurchasePaid;
    private static int envErrorCode;

    private final Activity activity;

    IapClient(Activity activity) {
        this.activity = activity;
    }

    // Test knob: a non-zero code makes isEnvReady fail with that code (resolution: the sign-in screen).
    public static void setEnvErrorCode(int code) {
        envErrorCode = code;
    }

    // Test knob: the next PurchaseActivity pays instead of cancelling.
    public static void setNextPurchasePaid(boolean paid) {
        nextPurchasePaid = paid;
    }

    public static void reset() {
        envErrorCode = 0;
        nextPurchasePaid = false;
        PURCHASES.clear();
    }

    public Task<Void> isEnvReady() {
        if (envErrorCode != 0) {
            Status status = new Status(envErrorCode, "store not ready", new Intent(activity, SignInActivity.class));
            return Task.completeLater(null, new IapApiException(status));
        }
        return Task.completeLater(null, null);
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        Intent intent = new Intent(activity, PurchaseActivity.class)
                .putExtra(EXTRA_PRODUCT_ID, req.getProductId())
                .putExtra(EXTRA_PAYLOAD, req.getDeveloperPayload());
        return Task.completeLater(new PurchaseIntentResult(new Status(0, "ok", intent)), null);
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(data.getIntExtra(EXTRA_RETURN_CODE, STAND_IN_ERROR),
                data.getStringExtra(EXTRA_PURCHASE_DATA));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        return Task.completeLater(new OwnedPurchasesResult(purchases(0)), null);
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchaseRecord(OwnedPurchasesReq req) {
        return Task.completeLater(new OwnedPurchasesResult(purchases(1)), null);
    }

    public Task<Void> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        for (Map<String, Object> p : PURCHASES) {
            if (p.get("purchaseToken").equals(req.getPurchaseToken()) && p.get("consumptionState").equals(0)) {
                p.put("consumptionState", 1);
                return Task.completeLater(null, null);
            }
        }
        Status status = new Status(STAND_IN_ERROR, "no owned purchase with this token", null);
        return Task.completeLater(null, new IapApiException(status));
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        Status status = new Status(STAND_IN_ERROR, "product query not supported", null);
        return Task.completeLater(null, new IapApiException(status));
    }

    // JSON of the paid purchases in the given consumption state (0 owned, 1 consumed).
    private static List<String> purchases(int consumptionState) {
        List<String> list = new ArrayList<>();
        for (Map<String, Object> p : PURCHASES) {
            if (p.get("consumptionState").equals(consumptionState)) {
                list.add(new JSONObject(p).toString());
            }
        }
        return list;
    }
}
