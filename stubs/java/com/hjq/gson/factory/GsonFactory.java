/*
 * Stand-in for GsonFactory (com.github.getActivity:GsonFactory), which no registry here serves.
 * Only the members the app calls: one shared Gson instance (plain Gson: it skips no value of the wrong JSON type), and the
 * setter of the callback that the library tells of such values, which this stand-in keeps and never calls.
 */
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.hjq.gson.factory.callback.JsonCallback;

public final class GsonFactory {
    private static volatile Gson sGson;
    private static volatile JsonCallback sJsonCallback;

    private GsonFactory() {
    }

    public static void setJsonCallback(JsonCallback callback) {
        sJsonCallback = callback;
    }

    public static Gson getSingletonGson() {
        if (sGson == null) {
            synchronized (GsonFactory.class) {
                if (sGson == null) {
                    sGson = new Gson();
                }
            }
        }
        return sGson;
    }
}
