// Stand-in for the Matomo Android SDK (org.matomo.sdk:tracker, not served by any registry): called members only.
// It keeps what it is given and sends nothing (the tracking server is a vendor's).
package org.matomo.sdk;

public class Tracker {
    private final String apiUrl;
    private final int siteId;
    private final String applicationBaseUrl;
    private String userId;

    Tracker(String apiUrl, int siteId, String applicationBaseUrl) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
        this.applicationBaseUrl = applicationBaseUrl;
    }

    public Tracker setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }
}
