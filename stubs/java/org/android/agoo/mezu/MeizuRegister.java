// Stand-in for Umeng push's Meizu vendor channel (com.umeng.umsdk:meizu-umengaccs, not served by any registry): called members only.
// Registering a vendor channel needs that vendor's device services and server; this one registers nothing.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
