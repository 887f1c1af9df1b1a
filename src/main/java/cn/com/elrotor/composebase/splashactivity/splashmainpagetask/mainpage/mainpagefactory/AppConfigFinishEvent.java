/*
 * Empty event whose type is the whole message; the int constructor ignores its argument.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory;

public class AppConfigFinishEvent {
    public AppConfigFinishEvent() {}

    public AppConfigFinishEvent(int marker) {}
}
