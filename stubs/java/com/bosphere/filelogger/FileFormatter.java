// Stand-in for FileLogger (com.bosphere.android:filelogger, not served by any registry): called members only.
package com.bosphere.filelogger;

/** Formats a log line and names the log file. */
public interface FileFormatter {
    String formatLine(long timeInMillis, String level, String tag, String log);

    String formatFileName(long timeInMillis);
}
