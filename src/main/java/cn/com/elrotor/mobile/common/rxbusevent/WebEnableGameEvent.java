/*
 * Bus event carrying the gameEnabled flag, set by its constructor.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 秒报状态通知
 */
public class WebEnableGameEvent {
    public boolean gameEnabled;
    public WebEnableGameEvent(boolean gameEnabled){
        this.gameEnabled = gameEnabled;
    }
}
