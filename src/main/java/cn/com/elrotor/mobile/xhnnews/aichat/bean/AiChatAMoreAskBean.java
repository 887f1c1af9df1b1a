/*
 * Response bean for the AI chat's follow-up questions. It adds to the base response a list of
 * strings read from the JSON key "data" through a generated Moshi adapter.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
public final class AiChatAMoreAskBean extends VocBaseResponse {
    public static final int stable = 8;

    /**
     * Has no initializer, so it stays null when the response carries no "data" key.
     */
    @Json(name = "data")
    @Nullable
    public List<String> data;

    @Nullable
    public final List<String> getData() {
        return data;
    }

    public final void setData(@Nullable List<String> list) {
        data = list;
    }
}
