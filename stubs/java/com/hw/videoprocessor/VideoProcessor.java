// Stand-in for VideoProcessor (com.hw.videoprocessor; served by no Maven registry): see the class comment.
package com.hw.videoprocessor;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for VideoProcessor (com.hw.videoprocessor, yellowcath; served by no Maven registry): its
 * MediaCodec re-encoder needs a device. process() writes the input video to the output unchanged.
 * Called members only.
 */
public class VideoProcessor {

    public static Processor processor(Context context) {
        return new Processor(context);
    }

    public static class Processor {
        private String input;
        private String output;

        public Processor(Context context) {
        }

        public Processor input(String input) {
            this.input = input;
            return this;
        }

        public Processor output(String output) {
            this.output = output;
            return this;
        }

        public void process() throws IOException {
            try (InputStream in = new FileInputStream(input); OutputStream out = new FileOutputStream(output)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }
}
