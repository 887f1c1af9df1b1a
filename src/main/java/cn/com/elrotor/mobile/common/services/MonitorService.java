/*
 * Declares analytics hooks: initialisation, user id, page views and events with string maps such
 * as MonitorParams, error messages, an app-resume notice and flush.
 */
package cn.com.elrotor.mobile.common.services;

import android.content.Context;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public interface MonitorService {

    void init(@Nullable Context context);

    void setUserId(@Nullable String userId);

    void trackPageView(
            @Nullable String pageName,
            @Nullable Map<String, String> params
    );

    void trackEvent(
            @Nullable String eventName,
            @Nullable Map<String, String> params
    );

    void trackError(@Nullable String errMsg);

    void onAppResume(@Nullable Context context);

    void flush();
}
