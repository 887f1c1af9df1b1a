// Stand-in for Umeng push's OPPO vendor channel (com.umeng.umsdk:oppo-umengaccs, not served by any registry): called members only.
// Registering a vendor channel needs that vendor's device services and server; this one registers nothing.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
