/*
 * Turns timestamps, dates and durations into display strings for a Chinese-language UI, and
 * answers calendar questions such as same day, same week or today. Most entry points take seconds
 * since the epoch and multiply by 1000 before building a Date. The relative-time helpers take a
 * Date, measure the gap to the current clock, and bucket it into seconds, minutes, hours, days,
 * months or years using the MILLIS_PER_* constants and the to* division chain. The long-based
 * wrappers near the end format a seconds value with the shared dateTimeFormat, parse it back into
 * a Date and pass it to getFriendlyTimeText, getRelativeTimeText or getTimeUntilText. All
 * formatting uses the default time zone and default locale.
 */
package cn.com.elrotor.mobile.common.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Every method is static, and any method that needs the current time reads the clock itself, so
 * results depend on when they are called. Inputs are seconds unless the method takes a Date. The
 * exceptions are formatTimestamp, isSameDayByMillis, isInCurrentWeek and daysBetween, which take
 * milliseconds, and formatDuration, which takes a length in seconds.
 */
public class DateUtil {

    // 时间计算常量
    public static final long MILLIS_PER_MINUTE = 60 * 1000;
    /**
     * 60 × 60,000 = 3,600,000 ms. Each larger unit is built from the one before it, so the buckets
     * stay consistent with each other.
     */
    public static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    /**
     * 86,400,000 ms. The relative-time methods stop counting hours at this boundary and switch to
     * a date or day count.
     */
    public static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;
    public static final long MILLIS_PER_WEEK = 7 * MILLIS_PER_DAY;

    // 相对时间后缀
    public static final String SECONDS_AGO_SUFFIX = "秒前";
    /**
     * Suffixes are appended straight after the number with no space, so 5 + MINUTES_AGO_SUFFIX
     * gives "5分钟前".
     */
    public static final String MINUTES_AGO_SUFFIX = "分钟前";
    public static final String HOURS_AGO_SUFFIX = "小时前";
    public static final String DAYS_AGO_SUFFIX = "天前";
    public static final String MONTHS_AGO_SUFFIX = "月前";
    public static final String YEARS_AGO_SUFFIX = "年前";

    /**
     * These future-direction counterparts are used by getRelativeTimeText when the date is ahead
     * of now. That method switches to month-day text after one day, so it never needs a months or
     * years form.
     */
    public static final String SECONDS_LATER_SUFFIX = "秒后";
    public static final String MINUTES_LATER_SUFFIX = "分钟后";
    public static final String HOURS_LATER_SUFFIX = "小时后";
    public static final String DAYS_LATER_SUFFIX = "天后";

    // 日期格式模式
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Each pattern has a matching shared formatter below, but several methods build a fresh
     * SimpleDateFormat from these patterns or from equal literals instead.
     */
    public static final String MONTH_DAY_PATTERN = "MM月dd日";
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String YEAR_MONTH_DAY_PATTERN = "yyyy年MM月dd日";
    public static final String SHORT_DATE_PATTERN = "MM-dd";
    public static final String TIME_PATTERN = "HH:mm";
    public static final String SHORT_DATE_TIME_PATTERN = "MM-dd HH:mm";
    public static final String DATE_MINUTE_PATTERN = "yyyy-MM-dd HH:mm";

    // 共享的日期格式实例（避免重复创建）
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(DATE_TIME_PATTERN);
    /**
     * These formatters are created once at class load with the default locale and time zone. They
     * are public, static and reassignable. getRelativeTimeText, getFriendlyTimeText,
     * formatSmartDateTime, formatDateTime, formatDate and the long-based wrappers read them.
     */
    public static SimpleDateFormat monthDayFormat = new SimpleDateFormat(MONTH_DAY_PATTERN);
    public static SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
    public static SimpleDateFormat yearMonthDayFormat = new SimpleDateFormat(YEAR_MONTH_DAY_PATTERN);
    public static SimpleDateFormat shortDateFormat = new SimpleDateFormat(SHORT_DATE_PATTERN);
    public static SimpleDateFormat timeFormat = new SimpleDateFormat(TIME_PATTERN);
    public static SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat(SHORT_DATE_TIME_PATTERN);
    public static SimpleDateFormat dateMinuteFormat = new SimpleDateFormat(DATE_MINUTE_PATTERN);

    // 中文数字和单位定义
    public static final String[] CHINESE_DIGITS = {"〇", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /**
     * A CHINESE_DIGITS index equals the digit's value. A CHINESE_UNITS index is the decimal
     * position counted from the ones place (0 = ones, 1 = tens), and positions 5 to 7 use compound
     * units such as "十万" rather than reusing "万".
     */
    public static final String[] CHINESE_UNITS = {"", "十", "百", "千", "万", "十万", "百万", "千万", "亿"};

    /**
     * 月日（MM月dd日）
     *
     * @param dateInSeconds 以秒为单位的时间戳
     */
    public static String getMonAndDay(long dateInSeconds) {
        // The input is seconds. The output is zero-padded, the same as the shared monthDayFormat,
        // e.g. 03月05日.
        return new SimpleDateFormat(MONTH_DAY_PATTERN).format(new Date(dateInSeconds * 1000));
    }

    /**
     * 获取指定日期是星期几
     *
     * @param dateInSeconds 以秒为单位的时间戳
     * @return 中文星期标识
     */
    public static String getWeekdayName(long dateInSeconds) {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(dateInSeconds * 1000);
        calendar.setTime(date);

        // Calendar.DAY_OF_WEEK counts 1 = Sunday through 7 = Saturday, which is why case 1 maps to
        // 星期日. The default branch only covers values outside that range.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        switch (dayOfWeek) {
            case 1:
                return "星期日";
            case 2:
                return "星期一";
            case 3:
                return "星期二";
            case 4:
                return "星期三";
            case 5:
                return "星期四";
            case 6:
                return "星期五";
            case 7:
                return "星期六";
            default:
                return "星期六";
        }
    }

    /**
     * 判断日期先后
     *
     * @return 如果date1早于date2返回true，否则返回false
     */
    public static boolean isBeforeDate(String date1, String date2) {
        // Both strings are read as yyyy-MM-dd. SimpleDateFormat is lenient by default, so an
        // out-of-range month such as 13 rolls into the next year instead of failing.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date_1 = null;
        Date date_2 = null;

        try {
            date_1 = format.parse(date1);
            date_2 = format.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Each parsed Date is midnight of its day in the default zone, so comparing millis orders
        // calendar days. The test is strict, so equal dates return false.
        if (date_1.getTime() < date_2.getTime()) {
            if (date_1.getTime() < date_2.getTime()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断两个时间是否是同一天
     *
     * @return 如果是同一天返回true，否则返回false
     */
    public static boolean isSameDayByMillis(Long day1, Long day2) {
        Calendar calendar1 = null;
        Calendar calendar2 = null;
        try {
            calendar1 = Calendar.getInstance();
            calendar2 = Calendar.getInstance();

            // Each millis value is formatted to a second-precision string and parsed back, which
            // drops the milliseconds but not the day. Both sides use the same double-space
            // pattern, so the round trip matches. A null argument makes format throw, and the
            // catch turns that into false.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");

            String d1 = dateFormat.format(day1);
            String d2 = dateFormat2.format(day2);

            Date date1 = dateFormat.parse(d1);
            Date date2 = dateFormat2.parse(d2);

            calendar1.setTime(date1);
            calendar2.setTime(date2);

        } catch (Exception e1) {
            e1.printStackTrace();
            return false;
        }
        return isSameDayOfCalendar(calendar1, calendar2);
    }

    /**
     * 判断日历时间是否为同一天
     *
     * @return boolean 是否同一天
     */
    public static boolean isSameDayOfCalendar(Calendar calendar1, Calendar calendar2) {
        boolean issameday = false;
        // Era, year and day-of-year together identify one calendar day in each Calendar's own time
        // zone. If either calendar is null, the result stays false.
        if (calendar1 != null && calendar2 != null) {
            issameday = calendar1.get(Calendar.ERA) == calendar2.get(Calendar.ERA) &&
                    calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                    calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
        }
        return issameday;
    }

    public static boolean isInCurrentWeek(Long time) {
        try {
            // The input is milliseconds. The format-and-parse round trip only drops sub-second
            // precision.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            String d1 = dateFormat.format(time);
            Date date1 = dateFormat.parse(d1);
            if (date1 == null) {
                return false;
            }
            Calendar current = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();
            current.setTime(new Date());
            calendar.setTime(date1);
            // Only the WEEK_OF_YEAR numbers are compared, so the year is not part of the test.
            // Week boundaries follow the default locale's first day of the week.
            int currentWeek = current.get(Calendar.WEEK_OF_YEAR);
            int week = calendar.get(Calendar.WEEK_OF_YEAR);
            return currentWeek == week;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * date类型时间，与当前时间的比较。
     */
    public static boolean isToday(Date date) {
        Date now = new Date();
        // Both dates are rendered as yyyyMMdd in the default time zone, so equal strings mean the
        // same calendar day regardless of time of day.
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        String nowText = f.format(now);
        return f.format(date).equals(nowText);
    }


    /**
     * 将毫秒转为天
     */
    public static long toDays(long millis) {
        // Each step truncates with integer division, e.g. 90,061,000 ms → 90,061 s → 1,501 min →
        // 25 h → 1 day.
        return toHours(millis) / 24;
    }

    /**
     * 将毫秒转为小时
     */
    public static long toHours(long millis) {
        return toMinutes(millis) / 60;
    }

    /**
     * 将毫秒转为分钟
     */
    public static long toMinutes(long millis) {
        return toSeconds(millis) / 60;
    }

    /**
     * 将毫秒转为月
     */
    public static long toMonths(long millis) {
        // A month is a fixed 30 days and a year a fixed 365 days, e.g. 45 days → 1 month and 400
        // days → 1 year.
        return toDays(millis) / 30;
    }

    /**
     * 将毫秒转为秒
     */
    public static long toSeconds(long millis) {
        return millis / 1000;
    }

    /**
     * 将毫秒转为年
     */
    public static long toYears(long millis) {
        return toDays(millis) / 365;
    }

    public static int daysBetween(long day1, long day2) {
        // Inputs are milliseconds and their order does not matter. The difference is truncated
        // toward zero before abs, so a 36-hour gap in either direction gives 1 and a 23-hour gap
        // gives 0, however many midnights lie between.
        long difference = (day2 - day1) / (24 * 60 * 60 * 1000);
        return (int) Math.abs(difference);
    }

    public static String formatDuration(Integer duration){
        // Duration is in seconds. Null, zero and negative values all show the minimum "00:01".
        if(null == duration||duration<1){
            return "00:01";
        }
        // For example, 3725 gives hh = 1, mm = 2, ss = 5 → "01:02:05", while 125 has hh = 0 and
        // takes the short form "02:05".
        int hh= duration/3600;
        int mm= duration%3600/60;
        int ss =duration%3600%60;
        if(hh<=0){
            return  String.format("%02d:%02d",mm,ss);
        }else {
            return  String.format("%02d:%02d:%02d",hh,mm,ss);
        }
    }

    /**
     * 将数字转换为中文表示
     *
     * @param number 需要转换的数字
     * @return 数字的中文表示
     */
    public static String toChineseNumber(int number) {
        // Digits are taken from the ones place leftward, and each one is inserted at the front, so
        // the string grows toward the most significant digit. Zero and negative input skip the
        // loop and return an empty string.
        StringBuilder chineseNumber = new StringBuilder();
        boolean needZero = false;
        int unitIndex = 0;

        // 从个位开始处理每一位数字
        while (number > 0) {
            // needZero is true when a non-zero digit already sits to the right. A zero then writes
            // one 〇 and clears the flag, so runs of zeros collapse. For example, 1005 builds 五 →
            // 〇五 → (nothing) → 一千〇五. Trailing zeros write nothing, so 100 → 一百 and 10 → 一十.
            int digit = number % 10;

            if (digit == 0) {
                // 处理零的情况
                if (needZero) {
                    chineseNumber.insert(0, CHINESE_DIGITS[digit]);
                }
                needZero = false;
            } else {
                // 处理非零数字
                chineseNumber.insert(0, CHINESE_DIGITS[digit] + CHINESE_UNITS[unitIndex]);
                // Setting the flag here lets the next zero to the left, if any, write its single
                // 〇.
                needZero = true;
            }

            number /= 10;
            unitIndex++;
        }

        return chineseNumber.toString();
    }

    /**
     * 相对当前时间显示为“xx秒前/后”“xx分钟前/后”“xx小时前/后”，超过一天显示月日
     */
    public static String getRelativeTimeText(Date date) {
        String showTime = "";
        Date now = new Date();
        // A positive value means the date is in the past and a negative value means it is in the
        // future.
        long between = (now.getTime() - date.getTime());// 得到两者的毫秒数
        if (between < 0) {
            //未来
            if (between > -MILLIS_PER_MINUTE) {
                // For example, a date 30.5 s ahead gives -between = 30,500 → 30 → "30秒后". Anything
                // under one second truncates to 0 and is raised to 1.
                long longSeconds = toSeconds(-between);
                if (longSeconds <= 0) {
                    longSeconds = 1;
                }
                showTime = longSeconds + SECONDS_LATER_SUFFIX;
            } else if (between > -MILLIS_PER_HOUR) {
                long longMinutes = toMinutes(-between);
                if (longMinutes <= 0) {
                    longMinutes = 1;
                }
                showTime = longMinutes + MINUTES_LATER_SUFFIX;
            } else if (between > -MILLIS_PER_DAY) {
                long longHours = toHours(-between);
                if (longHours <= 0) {
                    longHours = 1;
                }
                showTime = longHours + HOURS_LATER_SUFFIX;
            } else {
                // More than a day ahead falls back to MM月dd日 with no direction word.
                showTime = DateUtil.monthDayFormat.format(date);
            }
            return showTime;
        }
        // For example, 90 s ago skips this branch, and toMinutes gives 1 → "1分钟前". A date equal to
        // now gives 0 seconds, shown as "1秒前".
        if (between < MILLIS_PER_MINUTE) {
            long longSeconds = toSeconds(between);
            if (longSeconds <= 0) {
                longSeconds = 1;
            }
            showTime = longSeconds + SECONDS_AGO_SUFFIX;
        } else if (between < MILLIS_PER_HOUR) {
            long longMinutes = toMinutes(between);
            if (longMinutes <= 0) {
                longMinutes = 1;
            }
            showTime = longMinutes + MINUTES_AGO_SUFFIX;
        } else if (between < MILLIS_PER_DAY) {
            long longHours = toHours(between);
            if (longHours <= 0) {
                longHours = 1;
            }
            showTime = longHours + HOURS_AGO_SUFFIX;
        } else {
            // A day or more in the past is shown as MM月dd日 with no year.
            showTime = DateUtil.monthDayFormat.format(date);
        }
        return showTime;
    }

    /**
     * 一分钟内显示“刚刚”，一天内显示“xx分钟前”或“xx小时前”，更早的按参数显示
     * @param time 要显示的时间
     * @param ignoreOld 为true时超过一天返回空字符串
     * @param dateOutputWithoutYear 为true时超过一天显示yyyy-MM-dd，否则显示MM月dd日
     * @return 格式化后的字符串
     */
    public static String getFriendlyTimeText(Date time, boolean ignoreOld, boolean dateOutputWithoutYear) {
        String showTime = "";
        // A future time gives a negative gap, which falls into the first branch and shows 刚刚.
        long between = new Date().getTime() - time.getTime();// 得到两者的毫秒数
        Integer timeYear = Integer.valueOf((new SimpleDateFormat("yyyy").format(time)));
        Integer nowYear = Integer.valueOf((new SimpleDateFormat("yyyy").format(new Date())));
        if (between < MILLIS_PER_MINUTE) {
            showTime = "刚刚";
        }
        else if (between < MILLIS_PER_HOUR) {
            long longMinutes = toMinutes(between);
            if (longMinutes <= 0) {
                longMinutes = 1;
            }
            showTime = longMinutes + MINUTES_AGO_SUFFIX;
        } else if (between < MILLIS_PER_DAY) {
            long longHours = toHours(between);
            if (longHours <= 0) {
                longHours = 1;
            }
            showTime = longHours + HOURS_AGO_SUFFIX;
        }
        else {
            // For times a day or older, ignoreOld takes precedence. Otherwise,
            // dateOutputWithoutYear true selects yyyy-MM-dd through dateFormat and false selects
            // MM月dd日 through monthDayFormat.
            if(ignoreOld){
                showTime  = "";
            }else if (dateOutputWithoutYear) {
                String strDate = DateUtil.dateFormat.format(time);
                showTime =  strDate;
            }else {
                    String strDate = DateUtil.monthDayFormat.format(time);
                    showTime =  strDate;
            }
        }
        return showTime;
    }

    /*
     * 按时间差显示时间
     * 1天内 “HH:mm”
     * 较近且同年 “MM-dd HH:mm”
     * 其余 “yyyy-MM-dd HH:mm”
     * */
    public static String formatSmartDateTime(Date date) {
        String showTime = "";
        Date now = new Date();
        //得到两者的毫秒数
        long between = now.getTime() - date.getTime();
        int timeYear = Integer.valueOf((new SimpleDateFormat("yyyy").format(date)));
        int nowYear = Integer.valueOf((new SimpleDateFormat("yyyy").format(new Date())));
        //当天时间直接显示时间
        if (between < MILLIS_PER_DAY) {
            // Any future date or one less than 24 hours old shows only HH:mm, even when it fell on
            // the previous calendar day.
            showTime += timeFormat.format(date);
        }
        else if (between < 29030400000L) {
            //同年不需要显示年
            if (timeYear == nowYear) {
                // Below the fixed millisecond bound, a date in the current year drops the year
                // (MM-dd HH:mm) and other years keep it. Beyond the bound, the year is always
                // shown.
                showTime += shortDateTimeFormat.format(date);
            }
            //不同年需要显示年
            else {
                showTime += dateMinuteFormat.format(date);
            }
        } else {
            showTime += dateMinuteFormat.format(date);
        }
        return showTime;
    }


    /**
     * 根据用户与当前时间的时间差，格式化显示为多久后的形式，如“75分钟”、“26小时”、“3天”等。
     * @param time 要格式化的目标时间，用户选择的时间
     * @return 例如，"50秒钟", "75分钟", "26小时"，"3天", "1年"等格式化字符串
     */
    public static String getTimeUntilText(Date time) {
        // 初始化结果字符串
        String showTime = "";

        // 计算目标时间与当前时间的毫秒差值
        long between = time.getTime() - new Date().getTime();

        // 根据时间差的大小，格式化时间显示
        // 1分钟内
        if (between < MILLIS_PER_MINUTE) {
            // The gap is target minus now, so a target now or in the past gives zero or less,
            // which is raised to 1 → "1秒钟".
            long longSeconds = toSeconds(between);
            showTime = (longSeconds <= 0 ? 1 : longSeconds) + "秒钟";
        }
        // 1小时内
        else if (between < MILLIS_PER_HOUR) {
            long longMinutes = toMinutes(between);
            showTime = (longMinutes <= 0 ? 1 : longMinutes) + "分钟";
        }
        // 1天内
        else if (between < MILLIS_PER_DAY) {
            long longHours = toHours(between);
            showTime = (longHours <= 0 ? 1 : longHours) + "小时";
        }
        // 30天内
        else if (between < 2592000000L) {
            // 2,592,000,000 ms is 30 days. For example, 3.5 days truncates to "3天".
            long longDays = toDays(between);
            showTime = (longDays <= 0 ? 1 : longDays) + "天";
        }
        else if (between < 365 * MILLIS_PER_DAY) {
            // From 30 to 365 days, months = days / 30, e.g. 100 days → "3月" and 364 days → "12月".
            long longMonths = toMonths(between);
            showTime = (longMonths <= 0 ? 1 : longMonths) + "月";
        }
        // 其余按年显示
        else {
            // From 365 days up, years = days / 365, e.g. 800 days → "2年".
            long longYears = toYears(between);
            showTime = (longYears <= 0 ? 1 : longYears) + "年";
        }
        return showTime;
    }

    /**
     * 获取当前日期的中文表示（月/日格式）
     *
     * @param date 未使用
     * @return 中文月日表示，如"九月五日"
     * @throws Exception 数字解析失败时抛出
     */
    public static String getChineseMonthDay(String date) throws Exception {
        // The result comes from System.currentTimeMillis. Month and day are read as zero-padded
        // strings, parsed to ints and spelled by toChineseNumber, e.g. month 11 → 一十一 and day 30 →
        // 三十.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
        long currentMillis = System.currentTimeMillis();
        Date dateObj = new Date(currentMillis);

        SimpleDateFormat monthFormatter = new SimpleDateFormat("MM");
        int monthInt = Integer.parseInt(monthFormatter.format(dateObj));
        String monthChinese = toChineseNumber(monthInt);

        SimpleDateFormat dayFormatter = new SimpleDateFormat("dd");
        int dayInt = Integer.parseInt(dayFormatter.format(dateObj));

        return monthChinese + "月" + toChineseNumber(dayInt) + "日";
    }

    /**
     * 将数字（1-9）转中文数字
     *
     * @param num 要转换的数字，范围1到9
     * @return 中文数字，如"一"
     */
    public static String toChineseDigit(int num) {
        // Returns an empty string for 0 and for any value outside 0–9, since there is no default
        // branch. Unlike CHINESE_DIGITS, 0 does not map to 〇.
        String digit = "";
        switch (num) {
            case 0:
                break;
            case 1:
                digit = "一";
                break;
            case 2:
                digit = "二";
                break;
            case 3:
                digit = "三";
                break;
            case 4:
                digit = "四";
                break;
            case 5:
                digit = "五";
                break;
            case 6:
                digit = "六";
                break;
            case 7:
                digit = "七";
                break;
            case 8:
                digit = "八";
                break;
            case 9:
                digit = "九";
                break;
        }
        return digit;
    }


    /**
     * 指定时间戳指定格式格式化
     *
     * @return String
     */
    public static String formatTimestamp(long time, String format) {
        // Unlike most methods here, time is in milliseconds. An invalid pattern makes the
        // constructor throw IllegalArgumentException, which is not caught here.
        String result;
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        result = simpleDateFormat.format(date);
        return result;
    }


   /**
    * 日期格式化（含相对日期）
    * @param date　秒级时间戳
    * @return 格式化后的日期字符串
    */
    public static String formatDateWithRelativeDay(long date) {
        // The input is seconds. The year, month and day of the target and of now are each read as
        // ints through separate formatters.
        long current = System.currentTimeMillis();
        Date currentDate = new Date(current);

        Date date2 = new Date(date * 1000);
        int yearpublish = Integer.valueOf((new SimpleDateFormat("yyyy").format(date2)));
        int monthpublish = Integer.valueOf((new SimpleDateFormat("MM").format(date2)));
        int datepublish = Integer.valueOf((new SimpleDateFormat("dd").format(date2)));

        Date date3 = new Date(System.currentTimeMillis());
        int nowYear = Integer.valueOf(new SimpleDateFormat("yyyy").format(date3));
        int nowMonth = Integer.valueOf(new SimpleDateFormat("MM").format(date3));
        int nowDay = Integer.valueOf(new SimpleDateFormat("dd").format(date3));

        String today2 = "";
        // In the same year, 昨天 needs either the same month with a day difference of 1, or the
        // previous month with today being day 1 and the target on that month's last day (31, 30,
        // or 29/28 for February).
        if (nowYear == yearpublish) {
            int i = nowMonth - monthpublish;
            if (i == 1) {
                if (nowDay == 1) {
                    if (monthpublish == 1 || monthpublish == 3 || monthpublish == 5 || monthpublish == 7 || monthpublish == 8 || monthpublish == 10 || monthpublish == 12) {
                        if (datepublish == 31) {
                            today2 = "昨天";
                        }
                    } else if (monthpublish == 4 || monthpublish == 6 || monthpublish == 9 || monthpublish == 11) {
                        if (datepublish == 30) {
                            today2 = "昨天";
                        }
                    } else if (yearpublish % 400 == 0) {
                        if (datepublish == 29) {
                            today2 = "昨天";
                        }
                    } else if (yearpublish % 4 == 0 && yearpublish % 100 != 0) {
                        if (datepublish == 29) {
                            today2 = "昨天";
                        }
                    } else {
                        if (datepublish == 28) {
                            today2 = "昨天";
                        }
                    }
                }
            } else if (nowMonth == monthpublish) {
                // Within the same month, a difference of 0 gives 今天 and 1 gives 昨天. A later day in
                // the month gives a negative code and no label.
                int code = nowDay - datepublish;
                if (code == 1) {
                    today2 = "昨天";
                } else if (code == 0) {
                    today2 = "今天";
                }
            }
            if (!today2.equals("")) {
                return today2;
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(MONTH_DAY_PATTERN);
            String strtime = simpleDateFormat.format(date2);
            // 只有月份以0开头时才返回月日形式，否则落到下方的年月日形式
            if (strtime.indexOf("0") == 0) {
                // replaceFirst removes only the month's leading zero, so the day keeps its
                // padding: 03月05日 becomes 3月05日.
                return strtime.replaceFirst("0", "");
            }
        } else {
            int i = nowYear - yearpublish;
            // Across years, 昨天 applies only when today is 1 January and the target is 31 December
            // of the year before.
            if (i == 1) {
                if (nowMonth == 1 && monthpublish == 12 && nowDay == 1 && datepublish == 31) {
                    today2 = "昨天";
                    return today2;
                }
            }
        }
        // Reached for other years, and for same-year dates in months 10–12 that got no label.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(YEAR_MONTH_DAY_PATTERN);
        return simpleDateFormat.format(date2);
    }

    public static String formatHourMinute(long unixTime) {
        // The input is seconds, formatted as a 24-hour HH:mm in the default zone.
        Date currentDate = new Date(unixTime * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_PATTERN);
        return sdf.format(currentDate);
    }

    /**
     * 按时间段格式化时间（含相对日期）
     * @param date　秒级时间戳
     * @return 格式化后的日期字符串
     */
    public static String formatDateTimeWithDay(long date) {
        // Uses the same yesterday/today rules as formatDateWithRelativeDay, but starts from 昨天 and
        // clears it whenever a condition fails. The cross-year branch with an empty body is what
        // keeps 昨天 for the 31 December → 1 January case.
        long current = System.currentTimeMillis();
        Date currentDate = new Date(current);

        Date date2 = new Date(date * 1000);
        int yearpublish = Integer.valueOf((new SimpleDateFormat("yyyy").format(date2)));
        int monthpublish = Integer.valueOf((new SimpleDateFormat("MM").format(date2)));
        int datepublish = Integer.valueOf((new SimpleDateFormat("dd").format(date2)));
        Date date3 = new Date(System.currentTimeMillis());
        int nowYear = Integer.valueOf(new SimpleDateFormat("yyyy").format(date3));
        int nowMonth = Integer.valueOf(new SimpleDateFormat("MM").format(date3));
        int nowDay = Integer.valueOf(new SimpleDateFormat("dd").format(date3));

        String today2 = "昨天";
        if(nowYear == yearpublish){
            int i = nowMonth - monthpublish;
            if(i==1){
                if(nowDay==1) {
                    if(monthpublish == 1 || monthpublish == 3
                            || monthpublish == 5 || monthpublish == 7
                            || monthpublish == 8 || monthpublish == 10
                            || monthpublish == 12){
                        if(datepublish != 31)
                            today2 = "";
                    }else if(monthpublish==4||monthpublish==6||monthpublish==9||monthpublish==11){
                        if(datepublish != 30)
                            today2 = "";
                    }else if(yearpublish%400==0){
                        if(datepublish != 29)
                            today2 = "";
                    }else if((yearpublish%4==0)&&(yearpublish%100!=0)){
                        if(datepublish != 29)
                            today2 = "";
                    }else{
                        if(datepublish != 28)
                            today2 = "";
                    }

                }else{
                    today2 = "";
                }
            }else if(nowMonth == monthpublish){
                int code = nowDay-datepublish;
                if(code==1){
                    today2 = "昨天";
                }else if(code==0){
                    today2 = "今天";
                }else{
                    today2 = "";
                }
            }else{
                today2 = "";
            }
        }else{
            int i = nowYear - yearpublish;
            if(i==1){
                if(nowMonth==1&&monthpublish==12&&nowDay==1&&datepublish==31) {
                }else{
                    today2 = "";
                }
            }else{
                today2 = "";
            }
        }
        String strTime;
        // With no label, the result is the full yyyy-MM-dd HH:mm. Otherwise it is the label, a
        // space and HH:mm, e.g. "今天 08:30".
        if (TextUtils.isEmpty(today2)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            strTime = simpleDateFormat.format(date2);
            return strTime;
        }
        SimpleDateFormat st = new SimpleDateFormat("HH:mm");
        strTime =  today2 + " " +st.format(date2);
        return strTime;

    }

    /**
     * 格式化为“MM月dd日”
     * @param date 秒级时间戳
     * @return 例如，12月23日
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatMonthDay(long date){
        // format(Object) receives a boxed Long and treats it as milliseconds, hence the
        // multiplication by 1000.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
        return simpleDateFormat.format(date*1000);
    }

    /**
     * Produces exactly the same output as formatMonthDay for the same seconds value.
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatMonthDayShort(long date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
        return simpleDateFormat.format(date * 1000);
    }

    /**
     * 格式化时间戳
     * @param date 时间戳(单位：秒)
     * @return 格式化后结果（yyyy-MM-dd HH:mm:ss 格式）
     */
    public static String formatDateTime(long date){
        String strTime = null;
        try{
            // The input is seconds. The result stays null if formatting throws, unlike
            // formatWithPattern, which returns an empty string.
            strTime = dateTimeFormat.format(new Date(date*1000));
        }catch(Exception e){
            e.printStackTrace();
        }
        return strTime;
    }

    /**
     * 自定义格式化样式
     * @param dateStamp 时间戳(单位：秒)
     * @param pattern 格式模式
     * @return 格式化后结果，失败时为空字符串
     */
    public static String formatWithPattern(long dateStamp, String pattern) {
        String time = "";
        try {
            // An invalid pattern makes the constructor throw IllegalArgumentException, which is
            // swallowed so the caller gets an empty string.
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
            time = dateFormat.format(new Date(dateStamp * 1000));
        } catch (Exception e) {

        }
        return time;
    }

    /**
     * 格式化日期
     * @param date 时间戳(单位：秒)
     * @return 格式化后结果（yyyy-MM-dd 格式）
     */
    public static String formatDate(long date) {
        String strTime = null;
        try {
            // The input is seconds. It is formatted through the shared dateFormat, and the result
            // is null on failure.
            strTime = dateFormat.format(new Date(date * 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strTime;
    }

    /**
     * 获取当前时间戳
     * @return 毫秒时间戳字符串
     */
    public static String getCurrentTimestamp() {
        // Milliseconds, not the seconds most methods here take.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 智能获取时间
     * @param date 时间戳(单位：秒)
     * @return 格式化后的字符串
     */
    public static String getFriendlyTime(long date){
        String showTime = "";
        try{
            // Zero or negative input returns an empty string without formatting.
            if(date>0){
                SimpleDateFormat currentSdf = dateTimeFormat ;
                // Formatting and re-parsing with the same shared pattern yields a Date at the same
                // second. A ParseException leaves the result empty.
                String strTime = formatDateTime(date);
                Date dataDate = currentSdf.parse(strTime);
                showTime = getFriendlyTimeText(dataDate, false, false);
            }
        }catch(ParseException e){
            e.printStackTrace();
        }
        return showTime;
    }

    public static String getFriendlyTimeOrDate(long date){
        String showTime = "";
        try{
            if(date>0){
                SimpleDateFormat currentSdf = dateTimeFormat ;
                String strTime = formatDateTime(date);
                Date dataDate = currentSdf.parse(strTime);
                // With flags false and true, anything a day or older comes back as yyyy-MM-dd.
                showTime = getFriendlyTimeText(dataDate, false, true);
            }
        }catch(ParseException e){
            e.printStackTrace();
        }
        return showTime;
    }

    public static String getRelativeTime(long date){
        String showTime = "";
        try{
            if(date>0){
                SimpleDateFormat currentSdf = dateTimeFormat ;
                String strTime = formatDateTime(date);
                Date dataDate = currentSdf.parse(strTime);
                showTime = getRelativeTimeText(dataDate);
            }
        }catch(ParseException e){
            e.printStackTrace();
        }
        return showTime;
    }

    /**
     * 时间长短 多久后
     * @param date 时间戳(单位：秒)
     * @return 格式化后的字符串
     */
    public static String getTimeUntil(long date){
        String showTime = "";
        try{
            if(date>0){
                SimpleDateFormat currentSdf = dateTimeFormat ;
                String strTime = formatDateTime(date);
                Date dataDate = currentSdf.parse(strTime);
                showTime = getTimeUntilText(dataDate);
            }
        }catch(ParseException e){
            e.printStackTrace();
        }
        return showTime;
    }

    public static String getRecentTimeOnly(long date){
        String showTime = "";
        try{
            if(date>0){
                SimpleDateFormat currentSdf = dateTimeFormat ;
                String strTime = formatDateTime(date);
                Date dataDate = currentSdf.parse(strTime);
                // With ignoreOld true, anything a day or older comes back as an empty string, so
                // only recent times are shown.
                showTime = getFriendlyTimeText(dataDate, true, false);
            }
        }catch(ParseException e){
            e.printStackTrace();
        }
        return showTime;
    }

    public static String getFriendlyTimeWithDate(long date){
        String showTime = "";
        try{
            if(date>0){
                SimpleDateFormat currentSdf = dateTimeFormat ;
                String strTime = formatDateTime(date);
                Date dataDate = currentSdf.parse(strTime);
                // Passes the same flags as getFriendlyTimeOrDate, so the two return identical
                // text.
                showTime = getFriendlyTimeText(dataDate, false, true);
            }
        }catch(ParseException e){
            e.printStackTrace();
        }
        return showTime;
    }


    /**
     * 获取星期
     * @param date 时间戳(单位：秒)
     * @return 例如，周一
     */
    public static String getWeekName(long date) {
        Calendar calendar = Calendar.getInstance();
        Date dataDate = new Date(date * 1000);
        calendar.setTime(dataDate);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Uses the same 1 = Sunday numbering as getWeekdayName, with the shorter 周 names. The
        // final return covers values outside 1–7.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case 1:
                return "周日";
            case 2:
                return "周一";
            case 3:
                return "周二";
            case 4:
                return "周三";
            case 5:
                return "周四";
            case 6:
                return "周五";
            case 7:
                return "周六";
        }
        return "周六";
    }


    /** 音频栏目的更新时间: 同 base DateUtil.getTimeAgoLimit24Hours */
    public static String getTimeAgoLimit24HoursToAudio(int time) {
        // Passes the int unchanged to the base package's getTimeAgoLimit24Hours and returns its
        // result as is.
        return cn.com.elrotor.mobile.base.util.DateUtil.getTimeAgoLimit24Hours(time);
    }
}
