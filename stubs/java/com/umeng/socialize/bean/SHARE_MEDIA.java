// Stand-in for the Umeng share/socialize SDK (com.umeng.umsdk:share-core / share-wx, not served by any registry):
// called members only. A plain stand-in that lets the code run: no platform app, no vendor server.
package com.umeng.socialize.bean;

import java.util.Locale;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, MORE;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
