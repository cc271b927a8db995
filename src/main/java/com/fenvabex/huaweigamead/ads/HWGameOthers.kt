/*
 * Holds shared constants for the Huawei ad wrappers and turns ad events into numbered messages
 * sent to the game engine through WJUtils. DEVICE_TYPE and the mutable testOrFormal flag are the
 * two arguments that both loaders here pass to loadAds.
 */
package com.fenvabex.huaweigamead.ads

import wj.utils.WJUtils

class HWGameOthers {
    companion object {
        const val DEVICE_TYPE = 4
        const val BANNER = "banner"
        const val INTERSTITIAL = "interstitial"
        const val VIDEO = "video"
        const val EXPOSURE = "EXPOSURE"
        const val CLICK = "CLICK"
        const val CLOSE = "CLOSE"

        /**
         * It is read at each loadAds call, so changing it affects the next load of both wrappers.
         */
        @JvmField
        var testOrFormal = false
        const val START = "START"
        const val REWARDED = "REWARDED"

        /**
         * Banner events send the same message whatever the type. Interstitials go through
         * sendMessageToCppOnlyUnity and videos through sendMessageToCpp. A type not listed for its
         * ad type, or an unknown ad type, sends nothing.
         */
        fun eventListener(adType: String, type: String) {
            when (adType) {
                BANNER -> WJUtils.sendMessageToCppOnlyUnity(122, "1")
                INTERSTITIAL -> when (type) {
                    EXPOSURE -> WJUtils.sendMessageToCppOnlyUnity(119, "2")
                    CLOSE -> WJUtils.sendMessageToCppOnlyUnity(
                        120,
                        "2"
                    )

                    CLICK -> WJUtils.sendMessageToCppOnlyUnity(122, "2")
                }

                VIDEO -> when (type) {
                    CLOSE -> WJUtils.sendMessageToCpp(
                        55,
                        "3"
                    )

                    START -> WJUtils.sendMessageToCpp(
                        54,
                        "3"
                    )

                    REWARDED -> WJUtils.sendMessageToCpp(
                        53,
                        "3"
                    )

                    CLICK -> WJUtils.sendMessageToCpp(
                        122,
                        "3"
                    )
                }
            }
        }
    }
}
