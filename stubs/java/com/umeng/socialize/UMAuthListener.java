// Stand-in for the Umeng share/socialize SDK (com.umeng.umsdk:share-core / share-wx, not served by any registry):
// called members only. A plain stand-in that lets the code run: no platform app, no vendor server.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
