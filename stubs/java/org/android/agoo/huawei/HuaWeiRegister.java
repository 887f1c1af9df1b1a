// Stand-in for Umeng push's Huawei vendor channel (com.umeng.umsdk:huawei-umengaccs, not served by any registry): called members only.
// Registering a vendor channel needs that vendor's device services and server; this one registers nothing.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(android.app.Application application) {
    }
}
