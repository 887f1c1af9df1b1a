/*
 * Exposes MonitorService through AutoService and passes every call, with its arguments unchanged,
 * to the single MonitorManagerImpl.INSTANCE. The class holds no state of its own. Nullable
 * arguments are forwarded as they are, so null handling and any required call order are decided by
 * the manager.
 */
package cn.com.elrotor.mobile.wxhn.statistical;

import android.content.Context;

import cn.com.elrotor.mobile.common.services.MonitorService;

import com.google.auto.service.AutoService;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * AutoService writes the service registration, so a ServiceLoader lookup of MonitorService finds
 * this class without a compile-time reference to the manager.
 */
@AutoService(MonitorService.class)
public final class MonitorServiceProvider implements MonitorService {
    @Override
    public void setUserId(@Nullable String user_id) {
        MonitorManagerImpl.INSTANCE.setUserId(user_id);
    }

    @Override
    public void flush() {
        MonitorManagerImpl.INSTANCE.flush();
    }

    @Override
    public void init(@Nullable Context context) {
        MonitorManagerImpl.INSTANCE.init(context);
    }

    @Override
    public void trackEvent(@Nullable String event_id, @Nullable Map<String, String> params) {
        MonitorManagerImpl.INSTANCE.trackEvent(event_id, params);
    }

    @Override
    public void trackPageView(@Nullable String event_id, @Nullable Map<String, String> map) {
        MonitorManagerImpl.INSTANCE.trackPageView(event_id, map);
    }

    @Override
    public void trackError(@Nullable String event_id) {
        MonitorManagerImpl.INSTANCE.trackError(event_id);
    }

    @Override
    public void onAppResume(@Nullable Context context) {
        MonitorManagerImpl.INSTANCE.onAppResume(context);
    }
}
