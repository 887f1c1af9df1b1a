/*
 * Bus event for a dislike; the no-argument constructor leaves both witnessId and data null.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 不感兴趣 / 屏蔽：witnessId 为目击者内容 id；data 为需要刷新的列表数据（为空时不刷新）
 */
public class DislikeEvent {
    public String witnessId;
    public Object data;

    public DislikeEvent() {
    }

    public DislikeEvent(String witnessId) {
        this.witnessId = witnessId;
    }
}
