/*
 * Provider contract, looked up through ARouter, whose single method returns a news Fragment.
 */
package cn.com.elrotor.mobile.common.router.xhnnews;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface INewsService extends IProvider {
    Fragment createFragment();
}
