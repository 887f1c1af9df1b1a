// Stand-in for the Matomo Android SDK (org.matomo.sdk:tracker, not served by any registry): called members only.
// It collects the variables and sends nothing (the tracking server is a vendor's).
package org.matomo.sdk.extra;

import org.matomo.sdk.Tracker;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrackHelper {
    private final Map<Integer, String[]> visitVariables = new LinkedHashMap<>();

    public static TrackHelper track() {
        return new TrackHelper();
    }

    public TrackHelper visitVariables(int index, String name, String value) {
        visitVariables.put(index, new String[]{name, value});
        return this;
    }

    public static class Screen {
        private final TrackHelper baseBuilder;
        private final String path;
        private final Map<Integer, String[]> variables = new LinkedHashMap<>();

        public Screen(TrackHelper baseBuilder, String path) {
            this.baseBuilder = baseBuilder;
            this.path = path;
        }

        public Screen variable(int index, String name, String value) {
            variables.put(index, new String[]{name, value});
            return this;
        }

        public void with(Tracker tracker) {
        }
    }
}
