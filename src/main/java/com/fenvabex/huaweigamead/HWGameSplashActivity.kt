/*
 * Shows a splash ad before starting the app activity. After a 300 ms delay it reads the splash
 * priority from AdManager and creates either the SDK splash or the native splash; if that one
 * reports a load failure, the other type is tried. Every exit path ends in next(), which starts
 * the app activity and finishes this one at most once, and only while the activity is not stopped.
 * onStop blocks next(), and onRestart allows it again and calls it.
 */
package com.fenvabex.huaweigamead

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.widget.FrameLayout

import com.fenvabex.ads.manager.AdManager
import com.fenvabex.huaweigamead.ads.HWGameGenSplashAd
import com.fenvabex.huaweigamead.ads.HWGameIds
import com.fenvabex.huaweigamead.ads.HWGameNativeSplashAd
import com.fenvabex.utils.GameUtils
import com.fenvabex.utils.LogUtils

class HWGameSplashActivity : Activity() {
    private var hwSplashAd: HWGameGenSplashAd? = null
    private var hwGameNativeSplashAd: HWGameNativeSplashAd? = null
    var splashPriority: String? = null
    private var hasPause = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
        Handler().postDelayed({ create() }, 300)
    }

    private fun create(){
        if (!AdManager.get().isEnableSplashAd) {
            LogUtils.W("Ads Is Close")
            next()
        } else {
            splashPriority = AdManager.get().splashRules.splashPriority
            if ("SDK" == splashPriority) {
                createSdkSplash()
            } else if ("NATIVE" == splashPriority) {
                createNativeSplash()
            } else {
                next()
            }
        }
    }

    private fun next() {
        if (!hasPause && !isFinishing) {
            // Set before the app activity starts, so a second call from a failure listener or a
            // configuration change does nothing.
            hasPause = true
            GameUtils.startAppActivity(this)
            finish()
        }
    }

    override fun onStop() {
        if (hwSplashAd != null) {
            hwSplashAd!!.onStop()
        }
        // While stopped, next() does nothing; onRestart clears this flag and calls next(), so the
        // app starts when the user returns.
        hasPause = true
        if (hwGameNativeSplashAd != null) {
            hwGameNativeSplashAd!!.onStop()
        }
        super.onStop()
    }

    override fun onRestart() {
        super.onRestart()
        hasPause = false
        next()
    }

    private fun createSdkSplash() {
        hwSplashAd = HWGameGenSplashAd(this, HWGameIds.GEN_SPLASH, SdkSplashError())
        if (hwSplashAd != null) {
            hwSplashAd!!.onCreate()
        }
    }

    private fun createNativeSplash() {
        hwGameNativeSplashAd = HWGameNativeSplashAd(
            this, HWGameIds.NAT_SPLASH, NativeSplashError()
        )
        if (hwGameNativeSplashAd != null) {
            hwGameNativeSplashAd!!.onCreate()
        }
    }

    private val isMultiWin: Boolean
        private get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // In multi-window mode, which is only checked on API 24 and later, any configuration
        // change skips the splash by calling next().
        if (isMultiWin) {
            next()
        }
    }

    inner class SdkSplashError : HWGameGenSplashAd.ErrorListener {
        override fun loadFailed() {
            // With priority "SDK", a failed SDK splash falls back to the native splash. If that
            // also fails, NativeSplashError sees a priority other than "NATIVE" and calls next(),
            // so each ad type is tried at most once.
            if ("SDK" == splashPriority) {
                createNativeSplash()
            } else {
                next()
            }
        }

    }

    inner class NativeSplashError : HWGameNativeSplashAd.ErrorListener {
        override fun loadFailed() {
            // Mirrors SdkSplashError: with priority "NATIVE", a failed native splash falls back to
            // the SDK splash, and that splash's failure then ends in next().
            if ("NATIVE" == splashPriority) {
                createSdkSplash()
            } else {
                next()
            }
        }

    }
}
