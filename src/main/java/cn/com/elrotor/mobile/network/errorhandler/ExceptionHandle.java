/*
 * Converts any Throwable from a network call into a ResponeThrowable that carries a user-facing
 * Chinese message and a numeric code. handle checks the exception type in a fixed order: Retrofit
 * HTTP errors, the ServerException defined here, JSON parse errors, then connection, SSL and
 * timeout failures, then IllegalStateException, and finally a catch-all. ServerException carries
 * errors that the server returns and keeps its own code; every other branch takes its code from
 * ERROR.
 */
package cn.com.elrotor.mobile.network.errorhandler;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * description.
 * 统一处理异常
 */
public class ExceptionHandle {

    /**
     * These HTTP statuses get their own message in handle; any other status falls through to the
     * generic 网络错误 text.
     */
    private static final int HTTP_UNAUTHORIZED = 401;//未授权
    private static final int HTTP_FORBIDDEN = 403;//forbidden--禁止
    private static final int HTTP_NOT_FOUND = 404;//页面未找到
    private static final int HTTP_TIMEOUT = 408;//请求超时
    private static final int HTTP_SERVER_ERROR = 500;//服务器内部错误
    private static final int HTTP_BAD_GATEWAY = 502;//错误网关
    private static final int HTTP_UNAVAILABLE = 503;//服务不可用
    private static final int HTTP_GATEWAY_TIMEOUT = 504;//网关超时

    /**
     * These are the codes placed in ResponeThrowable.code for client-side failures; a
     * ServerException's code is passed through instead.
     */
    public class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORK_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;

        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 1006;

    }

    public static final int APP_ERROR_CODE = 888;
    public static final String ILLEGAL_STATE_MESSAGE = "这个消息不应该在示例平台中调用，请取消相应请求。";

    public static ResponeThrowable handle(Throwable e) {
        ResponeThrowable ex;
        if (e instanceof HttpException) {             //HTTP错误
            HttpException httpException = (HttpException) e;
            String errorMsg = "";
            int code = httpException.code();
            // The status only chooses the message, and the code is always ERROR.HTTP_ERROR. For
            // example, a 503 yields the message 503（服务不可用） with code 1003, and a 418 yields 网络错误,
            // also with code 1003.
            switch (code) {
                case HTTP_UNAUTHORIZED:
                    errorMsg = "401（未授权）";
                    break;
                case HTTP_FORBIDDEN:
                    errorMsg = "403（禁止）";
                    break;
                case HTTP_NOT_FOUND:
                    errorMsg = "404（未找到相应页面）";
                    break;
                case HTTP_TIMEOUT:
                    errorMsg = "408（请求超时）";
                    break;
                case HTTP_SERVER_ERROR:
                    errorMsg = "500（服务器内部错误）";
                    break;
                case HTTP_BAD_GATEWAY:
                    errorMsg = "502（错误网关）";
                    break;
                case HTTP_UNAVAILABLE:
                    errorMsg = "503（服务不可用）";
                    break;
                case HTTP_GATEWAY_TIMEOUT:
                    errorMsg = "504（网关超时）";
                    break;

                default:
                    errorMsg = "网络错误";
                    break;
            }
            ex = new ResponeThrowable(errorMsg, e, ERROR.HTTP_ERROR);
            return ex;

        } else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            // The server's own code and message pass through unchanged, and the ServerException
            // itself becomes the cause.
            ex = new ResponeThrowable(resultException.message, resultException, resultException.code);
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Gson, org.json and android.net parse failures all share PARSE_ERROR and the same
            // retry message.
            ex = new ResponeThrowable("网络不稳定，请稍后重试", e, ERROR.PARSE_ERROR);
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ResponeThrowable("网络连接不可用，请检查手机网络信号", e, ERROR.NETWORK_ERROR);
            return ex;
        } else if (e instanceof javax.net.ssl.SSLHandshakeException) {
            ex = new ResponeThrowable("数据验证失败！", e, ERROR.SSL_ERROR);
            return ex;
        } else if (e instanceof ConnectTimeoutException) {
            ex = new ResponeThrowable("无法连接到服务器，请稍后重试", e, ERROR.TIMEOUT_ERROR);
            return ex;
        } else if (e instanceof java.net.SocketTimeoutException) {
            ex = new ResponeThrowable("无法连接到服务器，请稍后重试", e, ERROR.TIMEOUT_ERROR);
            return ex;
        } else if (e instanceof java.net.UnknownHostException) {
            // An unresolved host gets the network-unavailable message but the TIMEOUT_ERROR code
            // 1006.
            ex = new ResponeThrowable("网络连接不可用，请检查手机网络信号", e, ERROR.TIMEOUT_ERROR);
            return ex;
        } else if (e instanceof IllegalStateException) {
            ex = new ResponeThrowable(ILLEGAL_STATE_MESSAGE, e, ERROR.UNKNOWN);
            return ex;
        } else {
            // Anything not matched above gets UNKNOWN with a generic apology. This includes a null
            // e, since instanceof is false for null.
            ex = new ResponeThrowable("抱歉，出错了...", e, ERROR.UNKNOWN);
            return ex;
        }
    }

    /**
     * 约定异常
     */
    public static class ServerException extends RuntimeException {
        /**
         * message holds the same text as getMessage().
         */
        public int code;
        public String message;

        public ServerException(int code, String message) {
            // The cause is a new Throwable holding the same message, not an earlier exception.
            super(message, new Throwable(message));
            this.code = code;
            this.message = message;
        }
    }

    /**
     * 封装异常
     */
    public static class ResponeThrowable extends Exception {
        /**
         * code is whichever ERROR constant or server code handle chose.
         */
        public int code;
        public String message;

        public ResponeThrowable(String message, Throwable throwable, int code) {
            super(message, throwable);
            // The public message field hides Throwable's message; it holds the same text as
            // getMessage().
            this.code = code;
            this.message = message;
        }
    }
}
