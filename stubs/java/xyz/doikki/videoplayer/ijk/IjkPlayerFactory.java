// Stand-in for DKPlayer's IjkPlayerFactory (xyz.doikki.android.dkplayer:player-ijk, not served; ijkplayer is native code):
// creates the served dkplayer-java AndroidMediaPlayer instead of an ijk player.
package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

public class IjkPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {
    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }

    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        return new AndroidMediaPlayer(context);
    }
}
