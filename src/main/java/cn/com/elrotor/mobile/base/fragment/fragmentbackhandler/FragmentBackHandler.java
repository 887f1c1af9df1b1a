package cn.com.elrotor.mobile.base.fragment.fragmentbackhandler;

/**
 * 能处理返回键的 Fragment。
 */
public interface FragmentBackHandler {
    /** @return true 表示已处理，Activity 不再处理 */
    boolean onBackPressed();
}
