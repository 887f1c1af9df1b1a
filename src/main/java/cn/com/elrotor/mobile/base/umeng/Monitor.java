/*
 * A singleton front for Umeng's MobclickAgent. Count events are sent at once. Timed events store
 * their start time and parameters, keyed by event id, from beginEvent until endEvent reports the
 * elapsed milliseconds. The maps are concurrent, so begin and end may run on different threads.
 * Events are dropped silently when the application instance is null.
 */
package cn.com.elrotor.mobile.base.umeng;

import android.content.Context;
import android.os.SystemClock;
import android.util.Pair;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.com.elrotor.composebase.ComposeBaseApplication;

/**
 * 友盟统计埋点：计数事件（onEvent）与计时事件（beginEvent / endEvent，时长毫秒）。
 */
public final class Monitor {

    private static final Monitor INSTANCE = new Monitor();

    /** 计时事件开始的时刻与参数 */
    private final Map<String, Long> beginTimes = new ConcurrentHashMap<>();
    /**
     * Holds parameters only for ids whose beginEvent got a non-null map.
     */
    private final Map<String, Map<String, String>> beginParams = new ConcurrentHashMap<>();

    private Monitor() {
    }

    /**
     * Both accessors return the same instance.
     */
    public static Monitor instance() {
        return INSTANCE;
    }

    public static Monitor getInstance() {
        return INSTANCE;
    }

    /** 由键值对构建事件参数；值为 null 的不放入 */
    @SafeVarargs
    public static Map<String, String> getParamMap(Pair<String, ?>... pairs) {
        // For example, pairs ("id", 5) and ("x", null) give {"id": "5"}. When keys repeat, the
        // later value wins.
        Map<String, String> map = new HashMap<>();
        if (pairs != null) {
            for (Pair<String, ?> pair : pairs) {
                if (pair != null && pair.first != null && pair.second != null) {
                    map.put(pair.first, String.valueOf(pair.second));
                }
            }
        }
        return map;
    }

    private static Context context() {
        return ComposeBaseApplication.instance;
    }

    public void onEvent(String eventId) {
        Context context = context();
        // A null context or id drops the event with no report.
        if (context == null || eventId == null) return;
        MobclickAgent.onEvent(context, eventId);
    }

    public void onEvent(String eventId, Map<String, String> params) {
        Context context = context();
        if (context == null || eventId == null) return;
        if (params == null) {
            MobclickAgent.onEvent(context, eventId);
        } else {
            MobclickAgent.onEvent(context, eventId, params);
        }
    }

    public void beginEvent(String eventId, Map<String, String> params) {
        if (eventId == null) return;
        // Calling beginEvent again for the same id restarts its timing, so only one timing per id
        // runs at a time.
        beginTimes.put(eventId, SystemClock.elapsedRealtime());
        if (params != null) {
            beginParams.put(eventId, params);
        } else {
            // Clears parameters left by an earlier beginEvent for this id.
            beginParams.remove(eventId);
        }
    }

    /** 没有对应的 beginEvent 时不上报 */
    public void endEvent(String eventId) {
        if (eventId == null) return;
        // Both entries are removed before the context check, so a dropped report leaves no stale
        // start time.
        Long begin = beginTimes.remove(eventId);
        Map<String, String> params = beginParams.remove(eventId);
        Context context = context();
        if (begin == null || context == null) return;
        // Clamped to Integer.MAX_VALUE milliseconds, about 24.8 days, before narrowing to int.
        int duration = (int) Math.min(Integer.MAX_VALUE, SystemClock.elapsedRealtime() - begin);
        // An empty map is sent when beginEvent had no parameters.
        MobclickAgent.onEventValue(context, eventId, params == null ? new HashMap<>() : params, duration);
    }
}
