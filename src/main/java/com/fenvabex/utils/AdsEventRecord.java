package com.fenvabex.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Per ad type: how many exposures there were and when the last one ended, for this run of the app.
 */
public class AdsEventRecord {

    private static final AdsEventRecord INSTANCE = new AdsEventRecord();

    private final Map<String, Integer> exposureCounts = new HashMap<>();
    private final Map<String, Long> lastExposureTimes = new HashMap<>();

    public static AdsEventRecord get() {
        return INSTANCE;
    }

    public void recordAdExposureCount(String adType) {
        exposureCounts.put(adType, getAdExposureCount(adType) + 1);
    }

    public int getAdExposureCount(String adType) {
        Integer count = exposureCounts.get(adType);
        return count == null ? 0 : count;
    }

    public void recordAdLastExposureTime(String adType) {
        lastExposureTimes.put(adType, System.currentTimeMillis());
    }

    /**
     * 0 until an exposure of this type is recorded.
     */
    public long getAdLastExposureTime(String adType) {
        Long time = lastExposureTimes.get(adType);
        return time == null ? 0 : time;
    }
}
