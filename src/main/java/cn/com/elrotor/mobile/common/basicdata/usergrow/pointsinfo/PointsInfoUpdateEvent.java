/*
 * Event carrying an optional points value; the no-argument form leaves points at 0.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo;

/**
 * 用户积分信息已更新（读 UserPointsInfo / PointsInfo 取最新值）
 */
public class PointsInfoUpdateEvent {
    public int points;

    public PointsInfoUpdateEvent() {
    }

    public PointsInfoUpdateEvent(int points) {
        this.points = points;
    }
}
