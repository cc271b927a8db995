// Stand-in for the ad SDK's shared checks: slot id validity and the error codes the stand-ins answer.
package com.huawei.openalliance.ad.inter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntConsumer;

public final class StandInAds {
    public static final int ERROR_INVALID_ID = 1;
    public static final int ERROR_LOAD_FAILED = 2;

    private StandInAds() {
    }

    // 0 when there are ids, all non-empty and not "****", and no failure is forced; else the error code.
    public static int errorFor(boolean fail, Collection<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return ERROR_INVALID_ID;
        }
        for (String id : ids) {
            if (TextUtils.isEmpty(id) || "****".equals(id)) {
                return ERROR_INVALID_ID;
            }
        }
        return fail ? ERROR_LOAD_FAILED : 0;
    }

    // Answers a loader's load on the main looper: the error code, or one ad per slot.
    static <A> void answerLoad(boolean fail, String[] adIds, Function<String, A> newAd,
                               IntConsumer onFailed, Consumer<Map<String, List<A>>> onLoaded) {
        final int error = errorFor(fail, Arrays.asList(adIds));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != 0) {
                onFailed.accept(error);
                return;
            }
            Map<String, List<A>> ads = new HashMap<>();
            for (String id : adIds) {
                ads.put(id, Collections.singletonList(newAd.apply(id)));
            }
            onLoaded.accept(ads);
        });
    }
}
