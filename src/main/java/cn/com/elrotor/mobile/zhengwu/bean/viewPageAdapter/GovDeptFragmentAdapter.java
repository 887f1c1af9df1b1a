/*
 * Feeds a ViewPager with one GovDeptFragment per department type. getItem builds the fragment and
 * its argument bundle from the type at that position, getCount and getPageTitle read the same
 * list, and isBaoLiao is copied into every page's arguments.
 */
package cn.com.elrotor.mobile.zhengwu.bean.viewPageAdapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptTypePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.GovDeptFragment;

import java.util.List;

/**
 * 单位分类的分页：每个分类一页 GovDeptFragment（参数 type = 分类 id，titile = 分类名，isBaoLiao）。
 * 分类列表按引用保存，调用方重新填充后再设一次 adapter 即可。
 */
public class GovDeptFragmentAdapter extends FragmentStatePagerAdapter {
    private final List<DeptTypePackage.DataListBean> types;
    private final boolean isBaoLiao;

    public GovDeptFragmentAdapter(FragmentManager fm, List<DeptTypePackage.DataListBean> types, boolean isBaoLiao) {
        // With this behavior only the current page is resumed. Pages the pager drops are
        // destroyed, with their state saved.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.types = types;
        this.isBaoLiao = isBaoLiao;
    }

    @Override
    public Fragment getItem(int position) {
        DeptTypePackage.DataListBean type = types.get(position);
        // A new fragment is built on every call. The pager calls this only when it has no saved
        // fragment for the position.
        GovDeptFragment fragment = new GovDeptFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type.getType_id());
        // The key is spelled titile, so the fragment has to read it under that spelling.
        bundle.putString("titile", type.getTitle());
        // Every page starts at level "0".
        bundle.putString("level", "0");
        bundle.putBoolean("isBaoLiao", isBaoLiao);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // Read from the list on each call, so it follows changes to the list. The pager still has
        // to be told, through notifyDataSetChanged or a new adapter.
        return types.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return types.get(position).getTitle();
    }
}
