/*
 * Saves and loads one list of service items per key in a private preference file, creating a new
 * Gson for each call.
 */
package model.services.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import model.services.ServiceItem;

/**
 * 把服务项列表以 JSON 存进 SharedPreferences（文件名 preferenceName），按 tag 取回。
 */
public class ListDataSaveTools {
    private final SharedPreferences preferences;

    public ListDataSaveTools(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public void setDataList(String tag, List<ServiceItem> dataList) {
        // A null list is ignored and the old value stays. An empty list is stored as an empty JSON
        // array.
        if (dataList == null) {
            return;
        }
        preferences.edit().putString(tag, new Gson().toJson(dataList)).apply();
    }

    public List<ServiceItem> getDataList(String tag) {
        // The result is always a new mutable list, never null. It is empty when the key is
        // missing, blank, or parses to null.
        List<ServiceItem> dataList = new ArrayList<>();
        String json = preferences.getString(tag, null);
        if (TextUtils.isEmpty(json)) {
            return dataList;
        }
        List<ServiceItem> saved = new Gson().fromJson(json, new TypeToken<List<ServiceItem>>() {
        }.getType());
        if (saved != null) {
            dataList.addAll(saved);
        }
        return dataList;
    }
}
