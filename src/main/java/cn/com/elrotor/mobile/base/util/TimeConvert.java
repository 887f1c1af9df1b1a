/*
 * Formats a timestamp with a caller-supplied SimpleDateFormat pattern, using the Locale.CHINA
 * formatting locale.
 */
package cn.com.elrotor.mobile.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳按格式转成文字。时间戳可以是秒或毫秒（大于 10^11 的按毫秒算）。
 */
public final class TimeConvert {

    private TimeConvert() {
    }

    public static String getStrTime(long time, String pattern) {
        // Zero or negative input gives "" instead of a date.
        if (time <= 0) return "";
        // Uses the same 10^11 threshold as DateUtil: 1700000000 is treated as seconds and
        // multiplied by 1000.
        long millis = time > 100000000000L ? time : time * 1000;
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
