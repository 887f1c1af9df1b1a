/*
 * A mutable holder of an event id, timestamp and params; neither constructor sets any field.
 */
package cn.com.elrotor.mobile.wxhn.statistical;

import java.util.Map;

public class UmengEvent {
    public String eventId;
    public long timestamp;
    public Map<String,String> params;

    public UmengEvent() {}

    public UmengEvent(int i) {}
}
