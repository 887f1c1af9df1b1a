/*
 * Receives requestText's raw body string on success, or the failure.
 */
package cn.com.dallanor.cj.widget.net;

public interface StringCallback2 {
    void onSuccess(String secondData);

    void onError(Throwable error);
}
