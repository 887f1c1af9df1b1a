/*
 * Flattens an OkHttp request into one text of its path and parameters, which AppPointsInfo
 * searches for rule URLs. A GET yields "encodedPath:/p+get_query:a=1". A POST with a form body
 * yields "encodedPath:/p+post_request_body:a=1&b=2&". Other methods yield only the path part.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig;

import okhttp3.FormBody;
import okhttp3.Request;

public class RequestUtil {
    private static String getGetQuery(Request request) {
        String query = "";
        if (request != null) {
            if (request.url() != null) {
                if ("get".equalsIgnoreCase(request.method())) {
                    // HttpUrl.query() returns null when the URL has no query, so the result then
                    // ends in "get_query:null".
                    query = request.url().query();
                }
            }
        }
        return query;
    }

    public static String buildRequestParams(Request request) {
        String requestParams = "";
        if (request != null) {
            if(request.url() != null) {
                requestParams += "encodedPath:" + request.url().encodedPath();
            }
        }
        if (request != null) {
            if (request.method() != null) {
                if(request.method().equalsIgnoreCase("get")) {
                    requestParams += "+get_query:" + getGetQuery(request);
                } else if(request.method().equalsIgnoreCase("post")) {
                    requestParams += "+post_request_body:" + getPostBody(request);
                }
            }
        }
        return requestParams;
    }

    private static String getPostBody(Request request) {
        String postBody = "";
        if (request != null && request.body() != null) {
            if ("post".equalsIgnoreCase(request.method())) {
                // Only form bodies are read. Other body types, such as JSON, add nothing after
                // "post_request_body:".
                if(request.body() instanceof FormBody) {
                    FormBody body = (FormBody) request.body();
                    for (int i = 0; i < body.size(); i++) {
                        // Names and values stay URL-encoded, and every pair, including the last,
                        // ends with "&".
                        postBody += body.encodedName(i) + "=" + body.encodedValue(i) + "&";
                    }
                }
            }
        }
        return postBody;
    }
}
