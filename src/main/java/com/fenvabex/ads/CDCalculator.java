package com.fenvabex.ads;

/**
 * Cool-down of an ad: it restarts when an ad has finished playing.
 */
public class CDCalculator {

    private long lastPlayFinishTime;

    public void refreshOnPlayFinish() {
        lastPlayFinishTime = System.currentTimeMillis();
    }

    public long getLastPlayFinishTime() {
        return lastPlayFinishTime;
    }
}
