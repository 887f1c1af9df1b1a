/* Stand-in for GsonFactory's JSON-error callback (com.github.getActivity:GsonFactory, not served by any registry). */
package com.hjq.gson.factory.callback;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

public interface JsonCallback {
    void onTypeException(TypeToken<?> typeToken, String fieldName, JsonToken jsonToken);
}
