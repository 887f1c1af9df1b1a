/*
 * Moshi-bound holder shaped like XhnCloudZhuantiData, but its items are XhnRmtNewsItem and its
 * count is a primitive int. @JsonClass asks for a generated adapter. The static ...$annotations
 * methods carry the @Json names Tag, ID, list_style, Cnt and data for the properties.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean.xhnrmt;

import androidx.compose.runtime.internal.StabilityInferred;

import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
public final class XhnRmtZhuantiData {
    public static final int $stable = 8;
    @Nullable
    public String tag = null;
    @Nullable
    public List<XhnRmtNewsItem> data = null;
    @Nullable
    public String id = null;
    /**
     * Primitive int, so unlike XhnCloudZhuantiData.cnt it can never be null; it reads 0 until it
     * is set.
     */
    public int cnt = 0;
    @Nullable
    public String listStyle = null;

    @Json(name = "Cnt")
    public static void getCnt$annotations() {
    }

    @Json(name = "data")
    public static void getData$annotations() {
    }

    @Json(name = "ID")
    public static void getID$annotations() {
    }

    /**
     * Maps the snake_case key list_style onto the camelCase listStyle property.
     */
    @Json(name = "list_style")
    public static void getList_style$annotations() {
    }

    @Json(name = "Tag")
    public static void getTag$annotations() {
    }

    public final int getCnt() {
        return this.cnt;
    }

    @Nullable
    public final List<XhnRmtNewsItem> getData() {
        return this.data;
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getListStyle() {
        return this.listStyle;
    }

    @Nullable
    public final String getTag() {
        return this.tag;
    }

    public final void setCnt(int cnt) {
        this.cnt = cnt;
    }

    /**
     * Keeps the caller's list reference, so changes made to that list afterwards are visible
     * through getData; null is allowed and stored as is.
     */
    public final void setData(@Nullable List<XhnRmtNewsItem> data) {
        this.data = data;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    public final void setListStyle(@Nullable String listStyle) {
        this.listStyle = listStyle;
    }

    public final void setTag(@Nullable String tag) {
        this.tag = tag;
    }
}
