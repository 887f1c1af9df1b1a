/*
 * Provider contract, looked up through ARouter, that builds a Fragment from a Context and exposes
 * two related Class objects.
 */
package cn.com.elrotor.mobile.common.router.zhengwu;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

//需要在其他模块使用的fragment,采用此方式
public interface WenZhengFragmentService extends IProvider {
    Fragment createFragment(Context context);
    Class getFragmentClass();
    Class getTargetClass();
}
