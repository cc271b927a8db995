package com.fenvabex.huaweigamead.support;

import java.util.Calendar;

/**
 * Whether the local time lies in a daily window. The window may cross midnight, and hour 24 is the
 * next day's hour 0: 23:59 to 24:01 holds 23:59, 00:00 and 00:01.
 */
public class CurrentTimeScope {

    private static final int DAY_MINUTES = 24 * 60;

    public static boolean isCurrentInTimeScope(int beginHour, int beginMinute, int endHour, int endMinute) {
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int begin = beginHour * 60 + beginMinute;
        int end = endHour * 60 + endMinute;
        if (end < begin) {
            end += DAY_MINUTES;
        }
        return (current >= begin && current <= end)
                || (current + DAY_MINUTES >= begin && current + DAY_MINUTES <= end);
    }
}
