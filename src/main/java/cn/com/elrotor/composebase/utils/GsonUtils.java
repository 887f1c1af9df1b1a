/*
 * Static JSON helpers that all share one Gson instance, so every caller gets the same settings:
 * HTML characters are written unescaped and @Exclude fields are skipped in both directions. The
 * plain fromJson overloads let Gson's exceptions reach the caller. fromJsonOrNull and
 * fromLocalJson catch any Exception, log a warning under TAG and return null. A null result from
 * those helpers can therefore mean either null input or unparsable text.
 */
package cn.com.elrotor.composebase.utils;

import android.util.Log;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cn.com.elrotor.composebase.mvvm.composablemodel.Exclude;

import java.lang.reflect.Type;

/**
 * One shared Gson for turning beans into JSON text and back.
 */
public final class GsonUtils {

    private static final String TAG = "GsonUtils";

    /** Fields marked @Exclude (UI state of models) are neither written nor read. */
    public static final Gson gson = new GsonBuilder()
            .disableHtmlEscaping()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    // Only the annotation's presence matters; any field carrying @Exclude is
                    // skipped, whatever its type or value.
                    return f.getAnnotation(Exclude.class) != null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    // No class is skipped as a whole; exclusion is decided field by field.
                    return false;
                }
            })
            .create();

    /**
     * Private constructor: the class is used only through its static members.
     */
    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Null text gives null; malformed text throws JsonSyntaxException.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    /**
     * Use this overload for generic targets such as a list of beans, where a Class would lose the
     * element type.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    /**
     * Like fromJson, but malformed text gives null instead of throwing.
     */
    public static <T> T fromJsonOrNull(String json, Class<T> classOfT) {
        // Catching Exception rather than only JsonSyntaxException also swallows runtime errors
        // raised inside type adapters.
        try {
            return gson.fromJson(json, classOfT);
        } catch (Exception e) {
            // Only the message is logged, not the stack trace.
            Log.w(TAG, "fromJsonOrNull: " + e.getMessage());
            return null;
        }
    }

    /**
     * For JSON kept on the device (preferences, database): malformed text gives null.
     */
    public static <T> T fromLocalJson(String json, Class<T> classOfT) {
        try {
            return gson.fromJson(json, classOfT);
        } catch (Exception e) {
            Log.w(TAG, "fromLocalJson: " + e.getMessage());
            return null;
        }
    }

    /**
     * Type counterpart of fromLocalJson for generic targets, with the same catch, log and
     * return-null handling.
     */
    public static <T> T fromLocalJson(String json, Type typeOfT) {
        try {
            return gson.fromJson(json, typeOfT);
        } catch (Exception e) {
            Log.w(TAG, "fromLocalJson: " + e.getMessage());
            return null;
        }
    }
}
