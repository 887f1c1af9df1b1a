/*
 * Bus event with a package-private publish flag that stays false until setPublish is called.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 通知首页发布成功
 */
public class PublishEvent {
    boolean publish;
    public boolean isPublish() {
        return publish;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }
}
