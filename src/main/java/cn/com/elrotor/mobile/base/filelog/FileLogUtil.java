/*
 * Sets up file logging through the FL library and can check external-storage write permission.
 * init builds one FLConfig that sends every line to files under an "xhn" folder on external
 * storage. Lines and file names are shaped by the nested VocLogFormatter. Output is then switched
 * on or off by the caller's flag.
 */
package cn.com.elrotor.mobile.base.filelog;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import com.bosphere.filelogger.FL;
import com.bosphere.filelogger.FLConfig;
import com.bosphere.filelogger.FileFormatter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileLogUtil {

    /**
     * Only PERMISSION_GRANTED gives true; a denied check gives false.
     */
    public static boolean haveWritePermission(String packageName) {
        return BaseApplication.INSTANCE.getPackageManager().checkPermission(
                "android.permission.WRITE_EXTERNAL_STORAGE", packageName) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * 日志初始化配置
     *
     * @param debug 传给 FL 的开关
     */
    public static void init(Boolean debug) {
        // Unboxing the Boolean here throws NullPointerException when null is passed.
        boolean debugLevel = debug ;
        // Retention is capped at 7 * 24 = 168 files and 32 * 1024 * 1024 = 33,554,432 bytes in
        // total.
        FL.init(new FLConfig.Builder(BaseApplication.INSTANCE).defaultTag("xhn").minLevel(0).logToFile(true)
                .dir(new File(Environment.getExternalStorageDirectory() + File.separator + "xhn"))
                .formatter(new VocLogFormatter()).retentionPolicy(1)
                .maxFileCount(7 * 24).maxTotalSize(32 * 1024 * 1024L).build());
        // The flag is applied only after FL.init has built the config, so a false value turns off
        // output.
        FL.setEnabled(debugLevel);
    }

    public static class VocLogFormatter implements FileFormatter {
        /**
         * SimpleDateFormat is not thread-safe, so each logging thread gets its own formatter
         * instance.
         */
        private final ThreadLocal<SimpleDateFormat> mTimeFmt = new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
            }
        };
        private final ThreadLocal<SimpleDateFormat> mFileNameFmt = new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("MM_dd_HH", Locale.ENGLISH);
            }
        };
        /**
         * One Date per thread is reused and reset with setTime for each line, so no new Date is
         * made per line.
         */
        private final ThreadLocal<Date> mDate = new ThreadLocal<Date>() {
            @Override
            protected Date initialValue() {
                return new Date();
            }
        };
        /**
         * Example: pid 1234, tid 1250, level "D", tag "xhn" and message "hi" give the time string
         * followed by "1234-1250 D/xhn: hi".
         */
        private final String mLineFmt = "%s %d-%d %s/%s: %s";
        @Override
        public String formatFileName(long timestamp) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(new Date());
            return date + ".txt";
        }
        @Override
        public String formatLine(long timestamp, String level, String aTag, String message) {
            // The thread's Date is set to the entry's timestamp before formatting, so the line
            // shows when the entry was logged rather than when it is written.
            mDate.get().setTime(timestamp);
            String timestampStr = mTimeFmt.get().format(mDate.get());
            int pid = Process.myPid();
            int tid = Process.myTid();
            return String.format(Locale.ENGLISH, mLineFmt, timestampStr, pid, tid, level, aTag, message);
        }
    }
}
