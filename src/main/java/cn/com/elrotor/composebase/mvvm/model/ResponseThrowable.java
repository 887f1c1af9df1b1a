/*
 * Exception carrying a numeric code from its constructor and a separately assignable public
 * subCode.
 */
package cn.com.elrotor.composebase.mvvm.model;

public class ResponseThrowable extends Exception {
    public int code;

    public int subCode ;

    public ResponseThrowable(String description, Throwable throwable,int code) {
        super(description, throwable);
        this.code = code;
    }
}
