/*
 * Holds no state; both constructors build an identical, empty instance.
 */
package cn.com.elrotor.mobile.common.basicdata.hotsearch;

public class HotSearchListUpdateEvent {
  public HotSearchListUpdateEvent() {}

  public HotSearchListUpdateEvent(int ignored) {
  }
}
