// Stand-in for Umeng push's vivo vendor channel (com.umeng.umsdk:vivo-umengaccs, not served by any registry): called members only.
// Registering a vendor channel needs that vendor's device services and server; this one registers nothing.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
