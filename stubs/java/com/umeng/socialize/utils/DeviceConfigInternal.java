// Stand-in for the Umeng share/socialize SDK (com.umeng.umsdk:share-core / share-wx, not served by any registry):
// called members only. A plain stand-in that lets the code run: no platform app, no vendor server.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfigInternal {
    public static Context context;
}
