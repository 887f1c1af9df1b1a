package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 网页设置是否显示分享按钮
 */
public class SetEnableShareEvent {
    public boolean enableShare;

    public SetEnableShareEvent(boolean enableShare) {
        this.enableShare = enableShare;
    }
}
