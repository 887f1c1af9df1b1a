// Stand-in for the Tencent LiteAV player SDK (com.tencent.liteav:LiteAVSDK_Professional: served, but it calls its native
// library, which the host can't load): called members only; nothing is decoded or played.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
