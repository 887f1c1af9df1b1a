/*
 * Network response bean that extends VocBaseResponse with a nullable banner string and a nullable
 * list of RealmEntity. Both fields stay null until their setters run, and the getters return the
 * stored list itself, so callers must check for null.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans;

import androidx.compose.runtime.internal.StabilityInferred;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.xiangwen.common.selectview.realm.RealmEntity;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

@NotProguard
@StabilityInferred(parameters = 0)
public final class XiangWenRealmDataBean extends VocBaseResponse {
    @Nullable
    private String banner;
    @Nullable
    private ArrayList<RealmEntity> list;

    @Nullable
    public final String getBanner() {
        return this.banner;
    }

    @Nullable
    public final ArrayList<RealmEntity> getList() {
        return this.list;
    }

    public final void setBanner(@Nullable String banner) {
        this.banner = banner;
    }

    public final void setList(@Nullable ArrayList<RealmEntity> list) {
        this.list = list;
    }
}
