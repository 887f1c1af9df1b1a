/*
 * Reads two cached JSON strings from SharedPreferences through the constructor's context and turns
 * them into Huodong and NewsTopBg beans with GsonUtils.
 */
package cn.com.elrotor.mobile.common.model;

import android.content.Context;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Huodong;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg;

public class NewsModel extends BaseModel {

    public NewsModel(Context context) {
        this.context = context;
    }

    /**
     * Returns null when nothing is stored or when parsing throws, so callers must null-check the
     * result.
     */
    public Huodong getHuodong() {
        final String json = SharedPreferencesTools.getHuodong(context);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonUtils.fromLocalJson(json, Huodong.class);
        } catch (Exception ignored) {

        }
        return null;
    }

    /**
     * With no stored JSON, returns a default NewsTopBg with isUsed set to true. Stored JSON is
     * parsed without a catch, so a parse exception reaches the caller.
     */
    public NewsTopBg getNewsTopBg() {
        NewsTopBg newsTopBg = new NewsTopBg();
        newsTopBg.isUsed = true;
        String result = SharedPreferencesTools.getNewsTopbg(context);
        if (TextUtils.isEmpty(result)) {
            return newsTopBg;
        }
        return GsonUtils.fromLocalJson(result, NewsTopBg.class);
    }
}
