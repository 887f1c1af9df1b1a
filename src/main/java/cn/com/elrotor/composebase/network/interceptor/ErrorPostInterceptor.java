/*
 * OkHttp interceptor that lets each request proceed, checks the response, and reports failures to
 * an error-report service obtained through VocServiceLoader; the response itself is returned
 * unchanged. A report is sent for non-2xx responses and for 2xx bodies whose parsed stateCode and
 * oldStateCode both differ from 1. Exceptions are also reported, then rethrown.
 */
package cn.com.elrotor.composebase.network.interceptor;

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.composebase.utils.GsonUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 适用于全app的，公共的(host没变path也没变)，api请求失败，要上报的拦截器
 */
public class ErrorPostInterceptor implements Interceptor {
    public final static String TAG = "PointsInterceptor";
    public IApiErrorReportService apiErrorReportService;

    public ErrorPostInterceptor() {
        this.apiErrorReportService = VocServiceLoader.load(IApiErrorReportService.class);
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        String responseBody = null;
        try {
            Response resp = chain.proceed(chain.request());
            // peekBody reads a copy, so the body can still be read by callers further up the
            // chain.
            responseBody = resp.peekBody(Long.MAX_VALUE).string();

            VocBaseResponse vocBaseResponse = GsonUtils.fromJson(responseBody, VocBaseResponse.class);
            if (resp.isSuccessful()) {
                // Example: stateCode 0 with oldStateCode 1 counts as success and is not reported;
                // 0 with 0 is reported. A null parse result is not reported.
                if (vocBaseResponse != null &&
                        !(vocBaseResponse.stateCode == 1 || vocBaseResponse.oldStateCode == 1)) {
                    reportError(chain.request(), responseBody);
                }
            } else {
                reportError(chain.request(), responseBody);
            }
            return resp;
        } catch (Exception e) {
            // If the failure happens before the body is read, responseBody is still null and the report has
            // no body.
            reportError(chain.request(), responseBody);
            throw (e);
        }
    }

    public final void reportError(Request request, String bodyStr) {
        try {
            apiErrorReportService.report(request.url().host(), request.url().pathSegments(), request.method(), bodyStr);
        } catch (Exception e) {

        }
    }


}
