// Stand-in for FileLogger (com.bosphere.android:filelogger, not served by any registry): called members only.
package com.bosphere.filelogger;

import android.content.Context;
import java.io.File;

/** The logger's settings. */
public class FLConfig {
    public final Context context;
    public final String defaultTag;
    public final int minLevel;
    public final boolean logToFile;
    public final File dir;
    public final FileFormatter formatter;
    public final int retentionPolicy;
    public final int maxFileCount;
    public final long maxTotalSize;

    private FLConfig(Builder b) {
        context = b.context;
        defaultTag = b.defaultTag;
        minLevel = b.minLevel;
        logToFile = b.logToFile;
        dir = b.dir;
        formatter = b.formatter;
        retentionPolicy = b.retentionPolicy;
        maxFileCount = b.maxFileCount;
        maxTotalSize = b.maxTotalSize;
    }

    public static class Builder {
        private final Context context;
        private String defaultTag;
        private int minLevel;
        private boolean logToFile;
        private File dir;
        private FileFormatter formatter;
        private int retentionPolicy;
        private int maxFileCount;
        private long maxTotalSize;

        public Builder(Context context) { this.context = context.getApplicationContext(); }
        public Builder defaultTag(String tag) { defaultTag = tag; return this; }
        public Builder minLevel(int level) { minLevel = level; return this; }
        public Builder logToFile(boolean value) { logToFile = value; return this; }
        public Builder dir(File value) { dir = value; return this; }
        public Builder formatter(FileFormatter value) { formatter = value; return this; }
        public Builder retentionPolicy(int value) { retentionPolicy = value; return this; }
        public Builder maxFileCount(int value) { maxFileCount = value; return this; }
        public Builder maxTotalSize(long value) { maxTotalSize = value; return this; }
        public FLConfig build() { return new FLConfig(this); }
    }
}
