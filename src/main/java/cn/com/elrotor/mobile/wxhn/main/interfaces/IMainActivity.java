/*
 * Contract for a host screen whose main bottom tab bar can be shown or hidden on request.
 */
package cn.com.elrotor.mobile.wxhn.main.interfaces;

public interface IMainActivity {

    public void showMainTabs();
    public void hideMainTabs();
}
