/*
 * Carries one needUpdate flag; the boolean constructor sets it, while the no-argument and int
 * constructors leave it at false.
 */
package cn.com.elrotor.mobile.common.services.loginutil;

/**
 * 是否需要更新用户信息事件
 */

public class UpdateInfoEvent {

    public boolean needUpdate;

    public UpdateInfoEvent() {

    }

    public UpdateInfoEvent(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public boolean getNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    // 忽略参数，保持默认值
    public UpdateInfoEvent(int unused) {
    }
}
