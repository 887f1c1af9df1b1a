// Stand-in for the Tencent LiteAV player SDK (com.tencent.liteav:LiteAVSDK_Professional: served, but it calls its native
// library, which the host can't load): called members only; nothing is decoded or played.
package com.tencent.liteav.basic.util;

public class TXCCommonUtil {
    /** The SDK's version as {major, minor, patch, build}; the stand-in has none. */
    public static int[] getSDKVersion() {
        return new int[0];
    }
}
