/*
 * Carries the tapped service item to the subscriber that records it, passed as given in a public
 * field.
 */
package cn.com.elrotor.mobile.zhengwu.events;

import model.services.ServiceItem;

/**
 * 点击了一个服务项：服务页把它记入"最近使用"
 */
public class ServiceRecordEvent {
    public ServiceItem serviceItem;

    public ServiceRecordEvent(ServiceItem serviceItem) {
        this.serviceItem = serviceItem;
    }
}
