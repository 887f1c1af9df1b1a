/*
 * Moshi-bound holder for one grouped list: a tag, an id, a list style, a count and BaseNewsItem
 * entries. @JsonClass asks Moshi for a generated adapter. The empty static ...$annotations methods
 * carry the @Json names Tag, ID, list_style, Cnt and data for the properties, and every property
 * is public and mutable through both the field and its setter.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import cn.com.elrotor.mobile.common.beans.NewsListBeanKt.BaseNewsItem;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public final class XhnCloudZhuantiData {
    public static final int $stable = 8;
    @Nullable
    public String tag = null;
    @Nullable
    public List<BaseNewsItem> data = null;
    @Nullable
    public String id = null;
    /**
     * Starts at 0 yet is a nullable Integer, so after setCnt(null) getCnt returns null and
     * unboxing that value throws NullPointerException.
     */
    @Nullable
    public Integer cnt = 0;
    @Nullable
    public String listStyle = null;

    /**
     * JSON keys are matched exactly, so the key must be Cnt, not cnt; the same holds for ID and
     * Tag below.
     */
    @Json(name = "Cnt")
    public static void getCnt$annotations() {
    }

    @Json(name = "data")
    public static void getData$annotations() {
    }

    @Json(name = "ID")
    public static void getID$annotations() {
    }

    @Json(name = "list_style")
    public static void getList_style$annotations() {
    }

    @Json(name = "Tag")
    public static void getTag$annotations() {
    }

    @Nullable
    public final Integer getCnt() {
        return this.cnt;
    }

    @Nullable
    public final List<BaseNewsItem> getData() {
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

    public final void setCnt(@Nullable Integer cnt) {
        this.cnt = cnt;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getData; null is stored as is.
     */
    public final void setData(@Nullable List<BaseNewsItem> data) {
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
