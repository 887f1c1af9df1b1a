/*
 * Small stateless helpers: the max and min of boxed integers, the distance between two points,
 * duration formatting as mm:ss or hh:mm:ss, and degree/radian conversion.
 */
package cn.com.elrotor.mobile.qiniu.common;

import android.graphics.PointF;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Utils {

    /**
     * 获取最大值
     */
    public static int max(Integer... in) {
        // Arrays.asList is backed by the caller's array, so sorting reorders the array passed in.
        // Empty input throws on get, and a null element throws during sorting.
        List<Integer> list = Arrays.asList(in);
        Collections.sort(list);
        return list.get(list.size() - 1);
    }

    /**
     * 获取最小值
     */
    public static int min(Integer... in) {
        List<Integer> list = Arrays.asList(in);
        Collections.sort(list);
        return list.get(0);
    }

    /**
     * 计算两个点之间的距离
     */
    public static float distance(PointF p1, PointF p2) {
        float x = p2.x - p1.x;
        float y = p2.y - p1.y;
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 格式化视频时长
     */
    public static String formatDuration(long duration) {
        long hour, minute, second;

        // Splits a count of seconds into parts. For example, 3725 gives hour 1, minute 2, second
        // 5, so the result is "01:02:05". 125 gives "02:05", because the hour is left out when it
        // is zero.
        hour = duration / 3600;
        minute = (duration - hour * 3600) / 60;
        second = duration - hour * 3600 - minute * 60;

        String strHour, strMinute, strSecond;

        if (hour < 10) {
            strHour = "0" + hour;
        } else {
            strHour = "" + hour;
        }

        if (minute < 10) {
            strMinute = "0" + minute;
        } else {
            strMinute = "" + minute;
        }


        if (second < 10) {
            strSecond = "0" + second;
        } else {
            strSecond = "" + second;
        }

        String time = strMinute + ":" + strSecond;

        if (hour > 0) {
            time = strHour + ":" + time;
        }

        return time;
    }

    /**
     * Converts degrees to radians
     */
    public static double toRadians(double degrees) {
        return degrees * Math.PI / 180;
    }

    /**
     * Converts radians to degrees
     */
    public static double toDegrees(double radians) {
        return radians * 180 / Math.PI;
    }


}
