/*
 * Wraps HMS game services for one activity: sign-in, real-name certification, update checks and
 * the floating buoy window. gameLogin tries a silent sign-in first. On success it connects an API
 * client and asks for a certification intent; on an ApiException failure it falls back to the
 * interactive sign-in screen. Both the sign-in and the certification screens are started with
 * startActivityForResult, so their outcomes come back only through the activity's
 * onActivityResult.
 */
package com.fenvabex.huaweigamead.support;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.game.CertificateIntentResult;
import com.huawei.hms.support.api.game.HuaweiGame;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.huawei.updatesdk.service.otaupdate.UpdateKey;
import com.fenvabex.libhuaweigameservice.support.ConnectClientSupport;
import com.fenvabex.libhuaweigameservice.support.Constants;
import com.fenvabex.utils.LogUtils;

import java.io.Serializable;

/**
 * @desc： HMS游戏相关接口.
 *
 */
public class HmsGameManager {

    private Activity mActivity;

    /**
     * The activity is kept for the manager's lifetime and serves as the context for every HMS
     * client and as the target of both startActivityForResult calls.
     */
    public HmsGameManager(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 游戏登录
     **/
    public void gameLogin() {
        // signInNewWay builds the same game default auth params again, so silent and interactive
        // sign-in request the same parameters.
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
        final HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(mActivity, authParams);
        Task<AuthHuaweiId> task = authService.silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId authHuaweiId) {
                LogUtils.D("Game Login Successful.");
                // The returned account is not read; success alone moves on to the certification
                // check.
                startCertificationIntent();
            }

        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failures that are not an ApiException are dropped without logging and without
                // falling back to the sign-in screen.
                if (e instanceof ApiException) {
                    LogUtils.E("Game Login Failed." + ((ApiException) e).getStatusCode());
                    signInNewWay();
                }
            }
        });
    }

    private void signInNewWay() {
        HuaweiIdAuthParams params = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
        HuaweiIdAuthService service = HuaweiIdAuthManager.getService(mActivity, params);
        Intent intent = service.getSignInIntent();
        // The result comes back through the activity's onActivityResult with REQUEST_SIGN_IN_LOGIN, so
        // the activity must handle that code.
        mActivity.startActivityForResult(intent, Constants.REQUEST_SIGN_IN_LOGIN);

    }

    /**
     * 更新检查
     */
    public void checkUpdate() {
        // The client is final so that the anonymous callback can reuse it to show the dialog.
        final AppUpdateClient client = JosApps.getAppUpdateClient(mActivity);
        client.checkAppUpdate(mActivity, new CheckUpdateCallBack() {
            @Override
            public void onUpdateInfo(Intent data) {
                // A null intent is ignored silently. A missing extra, or one of another type under
                // UpdateKey.INFO, is only logged as a failure and no dialog appears.
                if (data != null) {
                    Serializable info = data.getSerializableExtra(UpdateKey.INFO);
                    if (info instanceof ApkUpgradeInfo) {
                        LogUtils.D("Check Update Successful");
                        client.showUpdateDialog(mActivity, (ApkUpgradeInfo) info, true);
                    } else {
                        LogUtils.E("Check Update Failed");
                    }
                }
            }

            // Market install info and both store errors are ignored, so none of these outcomes
            // shows anything to the player.
            @Override
            public void onMarketInstallInfo(Intent intent) {
            }

            @Override
            public void onMarketStoreError(int responseCode) {
            }

            @Override
            public void onUpdateStoreError(int responseCode) {
            }
        });
    }

    /**
     * 显示游戏浮窗
     */
    public void showFloatWindow() {
        // A buoy client is fetched from Games on every call rather than kept in a field.
        Games.getBuoyClient(mActivity).showFloatWindow();
    }

    /**
     * 隐藏游戏浮窗
     */
    public void hideFloatWindow() {
        Games.getBuoyClient(mActivity).hideFloatWindow();
    }

    /**
     * 实名认证,已认证玩家不进行任何处理
     */
    private void startCertificationIntent() {
        // The connection result arrives later through StartCertificationIntentCallBack rather than
        // being returned here.
        ConnectClientSupport.get().connect(mActivity, new StartCertificationIntentCallBack());
    }

    private class StartCertificationIntentCallBack implements ConnectClientSupport.IConnectCallBack {

        @Override
        public void onResult(HuaweiApiClient client) {
            // The callback can arrive after the activity has begun finishing, so no intent is
            // started on a finishing activity or without a client.
            if (client == null || mActivity == null || mActivity.isFinishing()) {
                return;
            }

            HuaweiGame.HuaweiGameApi.getPlayerCertificationIntent(client).setResultCallback(new ResultCallback<CertificateIntentResult>() {
                @Override
                public void onResult(CertificateIntentResult certificateIntentResult) {
                    // A missing result or status is treated as nothing to do rather than as a
                    // failure, and nothing is logged.
                    if (certificateIntentResult == null) {
                        return;
                    }
                    if (certificateIntentResult.getStatus() == null) {
                        return;
                    }

                    // Status code 0 is the only case that starts the certification screen; any
                    // other code is logged as already certified.
                    if (certificateIntentResult.getStatus().getStatusCode() == 0) {
                        LogUtils.D("Check Certification Success,Player Not Certification,Start Intent");
                        // The outcome returns through onActivityResult with REQUEST_CERTIFICATION,
                        // which is kept apart from REQUEST_SIGN_IN_LOGIN.
                        mActivity.startActivityForResult(certificateIntentResult.getCertificationIntent(), Constants.REQUEST_CERTIFICATION);
                    } else {
                        LogUtils.D("Check Certification Success,Player Already Certification.");
                    }
                }
            });
        }
    }
}
