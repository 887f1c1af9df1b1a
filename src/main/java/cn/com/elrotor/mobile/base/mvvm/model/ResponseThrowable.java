/*
 * Exception adding a numeric code to its message and cause; errorcode is never set here.
 */
package cn.com.elrotor.mobile.base.mvvm.model;

public class ResponseThrowable extends Exception{
    public int code;
    public int errorcode;

    public ResponseThrowable(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
    }
}
