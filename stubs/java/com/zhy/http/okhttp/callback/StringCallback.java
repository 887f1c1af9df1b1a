// Stand-in for okhttputils by zhy (com.zhy:okhttputils, not served by any registry): called members only.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        // okhttputils reads the body with no null check.
        return response.body() == null ? "" : response.body().string();
    }
}
