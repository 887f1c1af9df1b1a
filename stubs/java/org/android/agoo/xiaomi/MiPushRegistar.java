// Stand-in for Umeng push's Xiaomi vendor channel (com.umeng.umsdk:xiaomi-umengaccs, not served by any registry): called members only.
// Registering a vendor channel needs that vendor's device services and server; this one registers nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
