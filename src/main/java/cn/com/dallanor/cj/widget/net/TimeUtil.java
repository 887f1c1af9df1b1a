/*
 * Reads the current local hour of day, 0 to 23, as a long.
 */
package cn.com.dallanor.cj.widget.net;

import java.util.Calendar;

public class TimeUtil {
    public static long getCurrentHour() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY);
    }
}
