/*
 * Registers this class under the route "/zhengwu/wenzhengfragment" and as a
 * WenZhengFragmentService implementation for service lookup. It reports XZZWZFragment as its
 * fragment class and ServiceFragment as its target class.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.FragmentService;

import android.content.Context;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.common.router.zhengwu.WenZhengFragmentService;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.ServiceFragment;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.XZZWZFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.auto.service.AutoService;

@Route(path = "/zhengwu/wenzhengfragment")
@AutoService(cn.com.elrotor.mobile.common.services.zhengwu.WenZhengFragmentService.class)
public class XZZWZFragmentService implements WenZhengFragmentService,
        cn.com.elrotor.mobile.common.services.zhengwu.WenZhengFragmentService {
    @Override
    public void init(Context context) {

    }

    @Override
    public Fragment createFragment(Context context) {
        // Returns null, so a caller that needs a fragment must build one from getFragmentClass.
        return null;
    }

    @Override
    public Class<? extends Fragment> getFragmentClass() {
        return XZZWZFragment.class;
    }

    @Override
    public Class getTargetClass() {
        return ServiceFragment.class;
    }
}
