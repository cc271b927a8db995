/*
 * Shows a native interstitial ad in a centered white frame that is added to the activity's root
 * view, with a close button gated by countdown timers. showInterstitial sets showStatus and starts
 * a fresh load. The load listener copies the ad's fields into the inflated views; if showing is
 * still wanted and the ad is valid and unexpired, intoView fetches the first image and
 * attachToWindow adds the frame, starts the timers and reports exposure. A failed load is retried
 * after a delay, and retryCount is shared between the retry path and the success callback. close,
 * reached from the close button, an ad click or an image error, removes the frame and clears the
 * show and load flags; onCreate has to run before showInterstitial, since the listener and display
 * path use the views it builds.
 */
package com.fenvabex.huaweigamead.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.huawei.openalliance.ad.views.AppDownloadButton;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.fenvabex.ads.CDCalculator;
import com.fenvabex.ads.IGameInterstitial;
import com.fenvabex.huaweigamead.R;
import com.fenvabex.utils.ActivityUtils;
import com.fenvabex.utils.AdsEventRecord;
import com.fenvabex.utils.AdsUtils;
import com.fenvabex.utils.BuildConfigUtils;
import com.fenvabex.utils.ConvertUtils;
import com.fenvabex.utils.LogUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

import wj.utils.WJUtils;

/**
 * 功 能：HWADS Interstitial
 */
public class HWGameNativeInterAd implements IGameInterstitial {

    private Activity mActivity;
    private String mPosId;
    private NativeAdLoader interAdLoader;

    /**
     * Created on the constructing thread, so retries posted through it run on that thread's
     * looper; onDestroy clears any pending retry.
     */
    private Handler mHandler;

    private TextView mCloseButton;

    // 重试加载次数
    private int retryCount = 1;

    private RelativeLayout interParent;
    private ViewGroup interGroup;
    private ImageView interIv;
    // ADS
    private View interView;
    private TextView interAdLogo;
    //标签广告
    private TextView interAdLabel;
    //标题广告
    private TextView interAdTitle;
    private AppDownloadButton interAdDownload;
    private PPSNativeView interPpsLayout;
    // isValid
    private boolean isValid;
    private boolean isExpired;

    // isShow
    private boolean showStatus;

    // isLoad
    private boolean isLoaded;
    /**
     * Image list of the last ad handled by the load callback; intoView reads only its first entry.
     */
    private List<ImageInfo> interImage;

    // Interstitial delay show params
    private CountDownTimer mShowCountDownTimer;
    // Interstitial Times
    private CountDownTimer mCountDownTimer;
    /**
     * mCount is the close countdown and mDelayShowCount the wait before it, both in milliseconds
     * because they go straight into CountDownTimer; a delay below 1 means no wait.
     */
    private long mCount;
    private long mDelayShowCount;

    // close button scale,in percent
    private int interCloseButtonScale;


    public HWGameNativeInterAd(Activity activity, final String posId, long count, long delayShowCount, int closeButtonScale) {
        this.mActivity = activity;
        this.mPosId = posId;

        this.mHandler = new Handler();

        mCount = count;
        mDelayShowCount = delayShowCount;
        interCloseButtonScale = closeButtonScale;
    }

    public void onCreate() {
        // When the slot id is not allowed, no close button, timers or views are built.
        if (!HWGameIdIsValid.isAllowCreate(mPosId)) return;
        // 关闭按钮
        createCloseButton();

        interView = mActivity.getLayoutInflater().inflate(R.layout.interview, null);
        interParent = new RelativeLayout(mActivity);
        interGroup = new FrameLayout(mActivity);
        interIv = interView.findViewById(R.id.inter_iv);
        // Ad
        interAdLogo = interView.findViewById(R.id.ad_logo);
        interAdLabel=interView.findViewById(R.id.ad_label);
        interAdTitle=interView.findViewById(R.id.ad_title);
        interAdDownload=interView.findViewById(R.id.ad_download);
        //插槽
        interPpsLayout = interView.findViewById(R.id.inter_pps_layout);
        //点击
        interPpsLayout.setOnNativeAdClickListener(new PPSNativeView.OnNativeAdClickListener() {
            @Override
            public void onClick(View view) {
                eventListener("CLICK");
                // An ad click reports the click and then closes the interstitial, which also
                // reports a close event.
                close();
            }
        });

        RelativeLayout.LayoutParams params;
        if (BuildConfigUtils.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            // The portrait size comes from the screen width. For 1080 px, getDefaultWidth gives
            // 745, so the width is 745 / 0.69 * 0.9 = 971 px; getDefaultHeight gives 418, so the
            // height is 418 * 1.6 = 668 px. Landscape uses a fixed size in dp.
            params = new RelativeLayout.LayoutParams((int) (getDefaultWidth()/0.69f *0.9f),
                    (int) (getDefaultHeight()*1.6f));

        } else
            params = new RelativeLayout.LayoutParams(ConvertUtils.dip2px(351.05002f),
                    ConvertUtils.dip2px(242.25f));

        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        interGroup.setBackgroundResource(R.color.hiad_emui_white);
        // The parent is only filled here; it joins the activity's root view in attachToWindow and
        // leaves it in close.
        interParent.addView(interGroup, params);
    }

    private int getDefaultHeight(){
        return (int) (getDefaultWidth() / 1.78f);
    }

    private int getDefaultWidth(){
        return (int) (ActivityUtils.getScreenMetrics().widthPixels * 0.69f);
    }

    private void createInter() {
        HiAd.getInstance(mActivity).enableUserInfo(true);
        // Each call creates a new loader for the single slot id and requests ads at once; both
        // showInterstitial and the delayed retry use it.
        interAdLoader = new NativeAdLoader(mActivity, new String[]{mPosId});
        interAdLoader.setListener(new NativeAdLoadListener());
        interAdLoader.loadAds(HWGameOthers.DEVICE_TYPE, HWGameOthers.testOrFormal);
    }

    private void onDestroy() {
        if (null != interAdLoader) {
            interAdLoader = null;
        }
        // Removing all callbacks drops a pending retry, and cancelling both timers stops the
        // close-button updates; the frame is not removed here.
        mHandler.removeCallbacksAndMessages(null);
        if (null != mShowCountDownTimer) {
            mShowCountDownTimer.cancel();
        }
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }
    }

    private void close() {
        eventListener("CLOSE");
        // Clearing showStatus keeps a load that finishes after closing from displaying the ad, and
        // clearing isLoaded makes isInterstitialReady false.
        isLoaded = false;
        showStatus=false;
        hideBottomUIMenu();
        AdsUtils.getActivityRootViewGroup(mActivity).removeView(interParent);
    }

    private void createCloseButton() {
        // Close Button
        mCloseButton = new TextView(mActivity);
        mCloseButton.setBackgroundResource(R.drawable.ad_close_background);
        mCloseButton.setTextColor(Color.WHITE);
        mCloseButton.setTextSize(12);
        mCloseButton.setGravity(Gravity.CENTER);//居中显示
        mCloseButton.setVisibility(View.GONE);
        //加粗设置 注意TypeFace.NORMAL是作为Style的另外一个取值的
        mCloseButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The button side is interCloseButtonScale percent of 30 dp: a scale of 100 gives 30 dp
        // and 50 gives 15 dp.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ConvertUtils.dip2px((interCloseButtonScale * 30f) / 100), ConvertUtils.dip2px((interCloseButtonScale * 30f) / 100));
        params.gravity = Gravity.END | Gravity.TOP;
        mCloseButton.setLayoutParams(params);
        mCloseButton.setPadding(8, 8, 8, 8);
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
                AdsEventRecord.get().recordAdLastExposureTime("interstitial");
            }
        });

        // With a delay of at least 1 ms, a silent first timer runs before the countdown and
        // reveals the button only when it finishes; otherwise attachToWindow starts the countdown
        // directly.
        if (mDelayShowCount >= 1) {
            mShowCountDownTimer = new CountDownTimer(mDelayShowCount + 500, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (null != mCountDownTimer) {
                        mCountDownTimer.start();
                        if (null != mCloseButton) {
                            mCloseButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            };
        }

        // The countdown runs 500 ms past mCount with 1 s ticks. Each tick shows the remaining
        // seconds, rounded, on a non-clickable button, so 4499 ms left shows 4.
        mCountDownTimer = new CountDownTimer(mCount + 500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (null != mCloseButton) {
                    mCloseButton.setText(String.valueOf(Math.round((float) millisUntilFinished / 1000)));
                    mCloseButton.setBackgroundResource(R.drawable.ad_close_background);
                    mCloseButton.setClickable(false);
                }
            }

            @Override
            public void onFinish() {
                if (null != mCloseButton) {
                    mCloseButton.setText("");
                    mCloseButton.setBackgroundResource(R.drawable.ad_close);
                    mCloseButton.setClickable(true);
                }
                cancel();
            }
        };
    }

    private void intoView() {
        // Nothing is displayed when the ad has no image or a null first entry. The frame is
        // attached only after Picasso reports success, and a failed download closes the
        // interstitial instead.
        if (null != interImage && interImage.size() > 0) {
            final ImageInfo imageInfo = interImage.get(0);
            if (null != imageInfo) {
                Picasso.get().load(imageInfo.getUrl()).into(interIv, new Callback() {
                    @Override
                    public void onSuccess() {
                        LogUtils.D("Interstitial ImageInfo:" + imageInfo.getUrl());
                        attachToWindow();
                    }

                    @Override
                    public void onError(Exception e) {
                        close();
                    }
                });

            }
        }
    }

    private void attachToWindow() {
        // A frame that is already shown is removed from the root first, so it is re-added as a
        // fresh child.
        if (interParent.isShown()) {
            AdsUtils.getActivityRootViewGroup(mActivity)
                    .removeView(interParent);
        }

        AdsUtils.getActivityRootViewGroup(mActivity).addView(
                interParent);
        // With a delay timer, the button stays hidden until that timer finishes and starts the
        // countdown; without one, the countdown starts now and the button shows at once.
        if (mShowCountDownTimer != null) {
            mShowCountDownTimer.start();
            mCloseButton.setVisibility(View.GONE);
        } else {
            mCountDownTimer.start();
            mCloseButton.setVisibility(View.VISIBLE);
        }

        if (null != interView) {
            // Clearing the group before adding the ad view and button keeps repeated shows from
            // stacking duplicate children.
            interGroup.removeAllViews();
            interGroup.addView(interView);
            interGroup.addView(mCloseButton);
        }
        eventListener("EXPOSURE");
    }

    /**
     * 隐藏底部虚拟按钮
     */
    private void hideBottomUIMenu() {
        mActivity.getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 重试加载 inter
     */
    private void retryLoadInter() {
        // retryCount starts at 1. The first failure retries after 1000 ms and sets it to 2. The
        // next failure, or a load, resets it to 1, so each failure run gets one retry.
        if (retryCount >= 2) {
            retryCount = 1;
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                createInter();
            }
        }, retryCount * 1000L);
        retryCount = retryCount + 1;
    }

    @Override
    public void doCacheCheck() {

    }

    @Override
    public void showInterstitial() {
        showStatus=true;
        createInter();
    }

    @Override
    public void destroyInterstitial() {
        onDestroy();
    }

    @Override
    public boolean isInterstitialReady() {
        return isLoaded;
    }

    @Override
    public void setCDCalculator(CDCalculator value) {

    }

    private void eventListener(String eventKey) {
        // Only the three known keys send a message to the native side, each with its own message
        // code and "2" as argument; any other key is ignored.
        switch (eventKey) {
            // 点击
            case "CLICK":
                WJUtils.sendMessageToCppOnlyUnity(122, "2");
                break;
            // 关闭
            case "CLOSE":
                WJUtils.sendMessageToCppOnlyUnity(120, "2");
                break;
            // 展示
            case "EXPOSURE":
                WJUtils.sendMessageToCppOnlyUnity(119, "2");
                break;
            default:
                break;
        }
    }


    private class NativeAdLoadListener implements NativeAdListener {

        @Override
        public void onAdsLoaded(Map<String, List<INativeAd>> map) {

            LogUtils.D("OnAdsLoaded, Ad.Size:" + map.size());
            retryCount = 1;
            isLoaded = true;
            for (String key : map.keySet()) {
                List<INativeAd> nativeAds = map.get(key);
                if (null == nativeAds || nativeAds.isEmpty()) {
                    continue;
                }
                // Every returned ad is bound in turn to the same views, so interImage, isValid and
                // isExpired end up from the last one, and that ad alone decides whether anything
                // is displayed.
                for (INativeAd nativeAd : nativeAds) {
                    interImage = nativeAd.getImageInfos();
                    isValid = nativeAd.isValid();
                    isExpired = nativeAd.isExpired();
                    interAdLogo.setText(R.string.ad_mark);
                    interAdLogo.setBackgroundResource(R.drawable.ad_native_tag);


                    //标签广告
                    interAdLabel.setBackgroundResource(R.drawable.ad_native_tag);
                    interAdLabel.setText(nativeAd.getLabel());
                    //标题广告  为空直接展示空字符串
                    interAdTitle.setText(nativeAd.getTitle()==null?"":nativeAd.getTitle());

                    interPpsLayout.register(nativeAd);
                    // The download button is shown and pinned at 200 x 20 dp to the bottom end
                    // only when registering it with the native view succeeds; otherwise it is
                    // hidden.
                    if(interPpsLayout.register(interAdDownload)){
                        interAdDownload.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ConvertUtils.dip2px(200),ConvertUtils.dip2px(20));
                        params.addRule(RelativeLayout.ALIGN_PARENT_END);
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        interAdDownload.setLayoutParams(params);
                        interAdDownload.refreshStatus();
                    }else{
                        interAdDownload.setVisibility(View.GONE);
                    }

                }
            }

            LogUtils.D("Interstitial:" + isExpired + "|" + isValid);
            // Display needs a pending show request and a valid, unexpired last ad. isLoaded stays
            // true either way, so isInterstitialReady reflects only the load.
            if (showStatus && (!isExpired && isValid)) {
                intoView();
            }
        }

        @Override
        public void onAdFailed(int errorCode) {
            LogUtils.E("OnAdFailed:" + errorCode);
            // A failed load clears readiness before handing off to retryLoadInter.
            isLoaded = false;
            retryLoadInter();
        }
    }
}
