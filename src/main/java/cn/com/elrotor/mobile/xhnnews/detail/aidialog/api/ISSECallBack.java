/*
 * Receives the callbacks of an OkHttp server-sent events stream: the open response, each event's
 * optional id and type with its non-null data, a failure with optional error or response, and the
 * close.
 */
package cn.com.elrotor.mobile.xhnnews.detail.aidialog.api;

import okhttp3.Response;
import okhttp3.sse.EventSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ISSECallBack {
    void onOpen(@NotNull EventSource eventSource, @NotNull Response response);

    void onEvent(@NotNull EventSource eventSource, @Nullable String id, @Nullable String type, @NotNull String data);

    void onFailure(@NotNull EventSource eventSource, @Nullable Throwable throwable, @Nullable Response response);

    void onClosed(@NotNull EventSource eventSource);
}
