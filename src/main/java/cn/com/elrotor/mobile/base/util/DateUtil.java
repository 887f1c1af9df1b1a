/*
 * Turns server timestamps into display text: fixed date patterns, the weekday, relative "ago"
 * phrases and a comparison of two dates. Every path goes through toMillis, so callers can pass
 * seconds or milliseconds. String inputs go through parse, where anything unreadable becomes 0,
 * and the formatters turn 0 into an empty string.
 */
package cn.com.elrotor.mobile.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示。时间戳可以是秒或毫秒（大于 10^11 的按毫秒算）。
 */
public final class DateUtil {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because Sunday is 1 and Saturday is 7.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private DateUtil() {
    }

    private static long toMillis(long time) {
        // Values above 10^11 are taken as milliseconds. For example, 1700000000 is read as seconds
        // and multiplied by 1000, while 1700000000000 is kept as it is.
        return time > 100000000000L ? time : time * 1000;
    }

    private static long parse(String time) {
        try {
            // Null, blank or non-numeric text all become 0, which the public methods then turn
            // into "".
            return Long.parseLong(time == null ? "" : time.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String format(String pattern, long time) {
        // Each call makes a new SimpleDateFormat, because that class is not thread-safe and the
        // methods are static.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(toMillis(time)));
    }

    /** 当前时间戳，秒 */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** yyyy-MM-dd HH:mm */
    public static String getStrTime(long time) {
        return time <= 0 ? "" : format("yyyy-MM-dd HH:mm", time);
    }

    public static String getStrTime(String time) {
        return getStrTime(parse(time));
    }

    /** yyyy-MM-dd HH:mm */
    public static String getDateToString(long time) {
        return time <= 0 ? "" : format("yyyy-MM-dd HH:mm", time);
    }

    /** MM-dd */
    public static String getDateToDayString(long time) {
        return time <= 0 ? "" : format("MM-dd", time);
    }

    /** HH:mm */
    public static String getDateToHorString(long time) {
        return time <= 0 ? "" : format("HH:mm", time);
    }

    public static String getWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(toMillis(time));
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** 刚刚、x分钟前、x小时前、x天前，一个月以上显示日期 */
    public static String getTimeAgo(long time) {
        if (time <= 0) return "";
        // The difference is in whole seconds. A time in the future gives a negative difference and
        // so shows "刚刚".
        long diff = (System.currentTimeMillis() - toMillis(time)) / 1000;
        if (diff < 60) return "刚刚";
        if (diff < 3600) return diff / 60 + "分钟前";
        // Integer division truncates: a difference of 7199 seconds gives "1小时前". Thirty days is
        // 2592000 seconds; from there on the date is shown.
        if (diff < 86400) return diff / 3600 + "小时前";
        if (diff < 86400L * 30) return diff / 86400 + "天前";
        return format("yyyy-MM-dd", time);
    }

    public static String getTimeAgo(String time) {
        return getTimeAgo(parse(time));
    }

    /** 24 小时内显示“x分钟前/x小时前”，更早显示日期 MM-dd HH:mm（跨年 yyyy-MM-dd） */
    public static String getTimeAgoLimit24Hours(long time) {
        if (time <= 0) return "";
        long diff = (System.currentTimeMillis() - toMillis(time)) / 1000;
        if (diff < 60) return "刚刚";
        if (diff < 3600) return diff / 60 + "分钟前";
        if (diff < 86400) return diff / 3600 + "小时前";
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(toMillis(time));
        // The current year and the year of the timestamp decide the pattern, so a post from the
        // previous year shows its full date even if it is only a few days old.
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) ? format("MM-dd HH:mm", time) : format("yyyy-MM-dd", time);
    }

    /** 搜索结果用：24 小时内同 getTimeAgoLimit24Hours，更早显示 yyyy-MM-dd */
    public static String getTimeAgo2Search(long time) {
        if (time <= 0) return "";
        long diff = (System.currentTimeMillis() - toMillis(time)) / 1000;
        // Under a day this delegates, so the minute and hour wording matches
        // getTimeAgoLimit24Hours exactly.
        if (diff < 86400) return getTimeAgoLimit24Hours(time);
        return format("yyyy-MM-dd", time);
    }

    /** 两个 yyyy-MM-dd 日期，date2 晚于 date1 时为 true */
    public static boolean isDate2Bigger(String date1, String date2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            // Equal dates give false. A null or unparseable date is caught and also gives false.
            return sdf.parse(date2).getTime() > sdf.parse(date1).getTime();
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }
}
