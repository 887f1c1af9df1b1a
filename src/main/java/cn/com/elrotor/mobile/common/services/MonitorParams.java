/*
 * Builds an insertion-ordered string map of monitoring parameters that starts with channel_id set
 * to android. Callers chain addParam and addParams, which skip empty keys and null values and
 * store each value as its String.valueOf text.
 */
package cn.com.elrotor.mobile.common.services;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 监控参数构造器
 */
public final class MonitorParams extends LinkedHashMap<String, String> {
    public MonitorParams() {
        super();
        // Put first, so channel_id iterates before any later key; addParam("channel_id", "ios")
        // replaces the value but keeps that position.
        put(channelIdKey, defaultPlatform);
    }

    public static MonitorParams create() {
        return new MonitorParams();
    }

    public MonitorParams addParam(
            String key,
            Object value
    ) {
        if ((key != null && !key.isEmpty()) && value != null) {
            put(key, String.valueOf(value));
        }
        return this;
    }

    public MonitorParams addParams(Map<String, ?> params) {
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if ((entry.getKey() != null && !entry.getKey().isEmpty()) && entry.getValue() != null) {
                    put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return this;
    }

    public static final String defaultPlatform = "android";
    public static final String channelIdKey = "channel_id";
}
