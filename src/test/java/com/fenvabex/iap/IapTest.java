/*
 * Drives purchases, unfinished-order recovery, catalogue sync and environment checks through
 * GameIap and HWGameIapModule on a launched game. SDK classes such as IapClient decide whether the
 * next purchase is paid or which environment error comes back, and a MockWebServer rule answers
 * the store sync. Results are read from the latest dialog, WJUtils messages, started activities,
 * logs and shared preferences. started() drains the queue of started activities, so a test calls
 * it once before an action to discard earlier launches. serve() has to run before a launch,
 * because it points the STORE_SERVER_ADDR meta-data at the mock server.
 */
package com.fenvabex.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.fenvabex.AppTestBase;
import com.fenvabex.ads.manager.AdManager;
import com.fenvabex.huaweigame.HWGameIapModule;
import com.fenvabex.libhuaweiappiap.support.IapRequestHelper;
import com.fenvabex.mdidsupport.MdidSupport;
import com.fenvabex.modules.ModuleProvider;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.PurchaseActivity;
import com.huawei.hms.support.account.SignInActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import wj.utils.WJUtils;

public class IapTest extends AppTestBase {

    /**
     * As a JUnit rule, the server starts before each test and shuts down after it, so queued
     * answers never carry over between tests.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Test
    public void paidPurchaseOfASplitIdTellsTheGameCommitsTheRuleAndConsumes() {
        launchAgreed();
        // Committing a rule with banners disabled turns banner ads off; the paid purchase below
        // must turn them back on and record the purchased flag.
        AbstractGameIapModule.PurchaseRule.read().setDisableBanner(true).commit();
        assertFalse(AdManager.get().isEnableBannerAd());
        // Drains earlier started activities so the lookup after the purchase sees only this
        // launch.
        started(PurchaseActivity.class);
        IapClient.setNextPurchasePaid(true);
        // Only the part before the comma becomes the product id, so diamond_60,extra starts the
        // purchase screen with diamond_60.
        GameIap.doPurchase("diamond_60,extra");
        host.advance(1000);
        assertEquals("diamond_60", started(PurchaseActivity.class).get(0).getStringExtra("productId"));
        assertEquals("您已经成功购买此产品", dialogText());
        assertEquals(List.of("diamond_60"), paid());
        assertTrue(AdManager.get().isEnableBannerAd());
        assertTrue(host.app().getSharedPreferences("purchase_rule", Context.MODE_PRIVATE).getBoolean("purchased", false));
        assertEquals(1, count("ConsumePurchase Success"));
    }

    @Test
    public void everyReturnCodeButZeroFailsThePurchase() {
        launchAgreed();
        // Without setNextPurchasePaid the purchase screen returns code 60000, and the module
        // treats it as a failure.
        GameIap.doPurchase("remove_ads");
        host.advance(1000);
        assertEquals(1, count("Pay failed. 60000"));
        assertEquals("请稍后重试", dialogText());
        HWGameIapModule module = ModuleProvider.get().getGameModule(HWGameIapModule.class);
        // Each further non-zero code fed straight into onActivityResult with request 4001 shows
        // the retry dialog and logs its own failure line exactly once.
        for (int code : new int[]{60051, 1}) {
            // Dismissing clears latestDialog, so each check sees only the dialog this code
            // produces.
            host.latestDialog().dismiss();
            module.onActivityResult(4001, -1, new Intent().putExtra("returnCode", code));
            assertEquals("请稍后重试", dialogText());
            assertEquals(1, count("Pay failed. " + code));
        }
        host.latestDialog().dismiss();
        // A null intent on 4001 and a zero code on a different request code both leave no dialog,
        // report nothing as paid and write no purchased flag.
        module.onActivityResult(4001, -1, null);
        module.onActivityResult(1003, -1, new Intent().putExtra("returnCode", 0));
        assertNull(host.latestDialog());
        assertEquals(List.of(), paid());
        assertFalse(host.app().getSharedPreferences("purchase_rule", Context.MODE_PRIVATE).contains("purchased"));
    }

    @Test
    public void withoutConnectionOnlyTheNetworkDialogShows() {
        launchAgreed();
        // Removing the active network makes the purchase stop at the network check.
        shadowOf((ConnectivityManager) host.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        started(PurchaseActivity.class);
        GameIap.doPurchase("diamond_60");
        host.advance(1000);
        assertEquals("支付失败，网络连接错误!", dialogText());
        assertEquals(List.of(), started(PurchaseActivity.class));
        assertEquals(0, count("Call CreatePurchaseIntent"));
    }

    @Test
    public void unfinishedOrdersAreReportedAndConsumedAndTheRecordComesBackOnlyWhenNoneIsOwned() {
        launchAgreed();
        IapClient.setNextPurchasePaid(true);
        GameIap.doPurchase("diamond_60");
        host.advance(1000);
        // Leaves remove_ads owned but unconsumed by building the purchase screen directly, without
        // going through GameIap.
        ownUnconsumed("remove_ads");
        GameIap.checkUnFinishOrder();
        host.advance(500);
        // The check reports remove_ads after diamond_60 and consumes it, giving two consume
        // successes together with the purchase's own.
        assertEquals(List.of("diamond_60", "remove_ads"), paid());
        assertEquals(2, count("ConsumePurchase Success"));
        // With nothing left owned, a second check reports both ids again, so the list grows to
        // four entries in the same order.
        GameIap.checkUnFinishOrder();
        host.advance(500);
        assertEquals(List.of("diamond_60", "remove_ads", "diamond_60", "remove_ads"), paid());
    }

    @Test
    public void storeSyncWritesTheCatalogueTheNextPurchaseReads() throws Exception {
        // The sync runs during launch, so the answer is queued before launchAgreed.
        serve("{\"rt\":0,\"products\":[" + product("starter_pack", 99) + "]}");
        launchAgreed();
        host.await(() -> count("sync product info success.") == 1);
        // The sync is a single POST to /get_product whose JSON body names the channel, the OAID as
        // device id and the package name as bundle id.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST /get_product HTTP/1.1", request.getRequestLine());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("HUAWEI_GAME", body.getString("channel"));
        assertEquals(MdidSupport.getOaid(), body.getString("device_id"));
        assertEquals(host.app().getPackageName(), body.getString("bundle_id"));
        // The synced product is written into store/productInfo.plist, and a later purchase of it
        // goes through.
        assertTrue(plist().contains("<string>starter_pack</string>"));
        IapClient.setNextPurchasePaid(true);
        GameIap.doPurchase("starter_pack");
        host.advance(1000);
        assertEquals(List.of("starter_pack"), paid());
    }

    @Test
    public void onlyAWellFormedRtZeroAnswerRewritesThePlist() throws Exception {
        // Prices arrive as integer hundredths and are written with two decimals, so 1299 becomes
        // 12.99, 5 becomes 0.05 and 100000 becomes 1000.00.
        serve("{\"rt\":0,\"products\":[" + product("a", 1299) + "," + product("b", 5) + "," + product("c", 100000) + "]}");
        launchAgreed();
        host.await(() -> count("sync product info success.") == 1);
        String written = plist();
        assertTrue(written.contains("<string>￥12.99</string>"));
        assertTrue(written.contains("<string>￥0.05</string>"));
        assertTrue(written.contains("<string>￥1000.00</string>"));
        // A non-zero rt, a body that is not JSON and an empty body are each rejected.
        String[] answers = {"{\"rt\":1,\"products\":[" + product("x", 1) + "]}", "not json", ""};
        for (int i = 0; i < answers.length; i++) {
            serve(answers[i]);
            // Each relaunch triggers one more sync, so the test waits for the failure count to
            // reach i + 1 before comparing the file.
            host.relaunch();
            int failures = i + 1;
            host.await(() -> count("sync product info failed") == failures);
            assertEquals(written, plist());
        }
        // An HTTP 500 is the fourth kind of failure, and it also leaves the file unchanged.
        server.enqueue(new MockResponse().setResponseCode(500));
        host.relaunch();
        host.await(() -> count("sync product info failed") == answers.length + 1);
        assertEquals(written, plist());
        assertEquals(answers.length + 1, count("sync product info failed"));
        assertEquals(1, count("sync product info success."));
        // Five requests in all: one success, three rejected bodies and the 500.
        assertEquals(answers.length + 2, server.getRequestCount());
    }

    @Test
    public void envFailureSignsInOrLogsOutsideHuaweiGameOnly() {
        // Outside the HUAWEI_GAME channel, environment error 60050 leads to sign-in screens.
        host.app().currentChannel = "MDPublish";
        IapClient.setEnvErrorCode(60050);
        launchAgreed();
        // the game's own sign-in (1001) and the store's (1003)
        assertEquals(2, started(SignInActivity.class).size());
        IapClient.setEnvErrorCode(60054);
        // isEnvReady can be called directly to rerun the check with a new error code.
        IapRequestHelper.Companion.isEnvReady();
        host.advance(500);
        assertEquals(1, count("The Country Not Support HuaWei Iap Server."));
        host.app().currentChannel = "HUAWEI_GAME";
        IapClient.setEnvErrorCode(60050);
        IapRequestHelper.Companion.isEnvReady();
        host.advance(500);
        // In the HUAWEI_GAME channel the same 60050 only logs a line about the game login, and no
        // sign-in screen starts.
        assertEquals(1, count("Because huawei game have game login"));
        assertEquals(List.of(), started(SignInActivity.class));
        // count matches by prefix, so this covers both the success and the failure sync lines.
        assertEquals(0, count("sync product info"));
    }

    private void serve(String body) {
        // Points the store address meta-data at the mock server's root, under which the sync posts
        // to /get_product.
        host.setMetaData("STORE_SERVER_ADDR", server.url("/").toString());
        server.enqueue(new MockResponse().setBody(body));
    }

    private static String product(String code, int price) {
        return "{\"product_name\":\"Gems & <more>\",\"description\":\"d\",\"product_code\":\"" + code + "\",\"price\":" + price + "}";
    }

    private void ownUnconsumed(String productId) {
        IapClient.setNextPurchasePaid(true);
        Robolectric.buildActivity(PurchaseActivity.class, new Intent().putExtra("productId", productId)).create();
    }

    private List<String> paid() {
        // Values of WJUtils messages with id 11, the ids the game was told were paid, in send
        // order.
        return WJUtils.getMessages().stream().filter(m -> m.id == 11).map(m -> m.value).collect(Collectors.toList());
    }

    private String dialogText() {
        // Reads the message text of the most recent dialog, and throws NullPointerException if no
        // dialog is showing.
        return ((TextView) host.latestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Counts lines under WJUtilsAndroid that start with the given text.
     */
    private long count(String start) {
        return ShadowLog.getLogsForTag("WJUtilsAndroid").stream().filter(l -> l.msg.startsWith(start)).count();
    }

    private List<Intent> started(Class<?> screen) {
        List<Intent> intents = new ArrayList<>();
        // Pops every started activity intent and keeps those for the given class, so a second call
        // returns only launches made since the first.
        for (Intent i; (i = shadowOf(host.app()).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(screen.getName())) {
                intents.add(i);
            }
        }
        return intents;
    }

    private String plist() throws Exception {
        // Reads the catalogue from the app's files directory as UTF-8.
        return new String(Files.readAllBytes(new File(host.app().getFilesDir(), "store/productInfo.plist").toPath()),
                StandardCharsets.UTF_8);
    }
}
