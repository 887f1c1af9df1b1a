// Stand-in for the Tencent LiteAV player SDK (com.tencent.liteav:LiteAVSDK_Professional: served, but it calls its native
// library, which the host can't load): called members only; nothing is decoded or played.
package com.tencent.rtmp;

/** Playback settings; the callers set none. */
public class TXVodPlayConfig {
}
