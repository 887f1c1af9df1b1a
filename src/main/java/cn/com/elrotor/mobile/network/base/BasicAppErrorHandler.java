/*
 * Builds an RxJava mapping function that rejects empty or failed responses by throwing
 * ResponseThrowable, and otherwise passes the response through unchanged. A null response or an
 * empty String fails with a fixed message and code 0. A VocBaseResponse fails with its own message
 * and errorID, and its stateCode goes into subCode.
 */
package cn.com.elrotor.mobile.network.base;

import android.text.TextUtils;

import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.composebase.network.beans.VocBaseResponse;

import io.reactivex.functions.Function;

public final class BasicAppErrorHandler {
    // 当数据为空时，认为是网络错误
    public final static String emptyResponseMessage = "网络错误，返回为空！";

    public static <T> Function<T, T> createErrorHandler() {
        return  new Function<T, T>() {
                @Override
                public T apply(T response) throws Exception {

                    //网络层的判空。针对Response<T>这种返回的判空
                    if (response == null || (response instanceof String && TextUtils.isEmpty((String) response))) {
                        ResponseThrowable responseThrowable = new ResponseThrowable(emptyResponseMessage, new Exception(), 0);
                        throw responseThrowable;
                    }

                    if (response instanceof VocBaseResponse) {
                        VocBaseResponse vocBaseResponse = ((VocBaseResponse) response);

                        // Either code being 1 counts as success; for example, stateCode 0 with
                        // oldStateCode 1 passes.
                        if (vocBaseResponse.stateCode != 1 && vocBaseResponse.oldStateCode != 1) {
                            ResponseThrowable responseThrowable = new ResponseThrowable(vocBaseResponse.message, new Exception(), vocBaseResponse.errorID);
                            responseThrowable.subCode = vocBaseResponse.stateCode;
                            throw responseThrowable;
                        }
                    }

                    // Responses of any other type are never checked.
                    return response;

                }
            };
        }
}
