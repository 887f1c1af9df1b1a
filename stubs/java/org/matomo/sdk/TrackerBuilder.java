// Stand-in for the Matomo Android SDK (org.matomo.sdk:tracker, not served by any registry): called members only.
package org.matomo.sdk;

public class TrackerBuilder {
    private final String apiUrl;
    private final int siteId;
    private String applicationBaseUrl;

    public TrackerBuilder(String apiUrl, int siteId) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
    }

    public static TrackerBuilder createDefault(String apiUrl, int siteId) {
        return new TrackerBuilder(apiUrl, siteId);
    }

    public TrackerBuilder setApplicationBaseUrl(String applicationBaseUrl) {
        this.applicationBaseUrl = applicationBaseUrl;
        return this;
    }

    public Tracker build(Matomo matomo) {
        // Ignores matomo; the SDK builds its tracker around that instance.
        return new Tracker(apiUrl, siteId, applicationBaseUrl);
    }
}
