/*
 * Callback contract for reacting to a tap on a video by its integer id.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

public interface IVideoClicked {

    void onVideoClicked(int id);
}
