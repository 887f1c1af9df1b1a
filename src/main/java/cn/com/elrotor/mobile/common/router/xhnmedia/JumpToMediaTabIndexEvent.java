/*
 * Event carrying the index of the media tab to switch to.
 */
package cn.com.elrotor.mobile.common.router.xhnmedia;

public class JumpToMediaTabIndexEvent {


    public JumpToMediaTabIndexEvent(int tabIndex) {

        this.tabIndex = tabIndex;
    }

    public int tabIndex;
}
