/*
 * Feeds a ViewPager with one TouSuFragment per WZType, each titled by its type. instantiateItem
 * records each live page under its position as a weak reference and destroyItem drops it. This
 * lets getPage return the fragment now shown at a position without keeping it alive.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_gongkai.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.elrotor.mobile.zhengwu.db.table.WZType;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.TouSuFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TouSuBaoLiaoTabLayoutAdapter extends FragmentStatePagerAdapter {

    private Context context;

    private final ArrayList<WZType> types;

    /**
     * Position-to-fragment map filled by instantiateItem and cleared by destroyItem; the weak
     * references let the fragment manager free pages.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> pageRefs;

    public TouSuBaoLiaoTabLayoutAdapter(FragmentManager fm, Context context,ArrayList<WZType> types) {
        super(fm);
        this.context= context;
        this.types = types;
        // types must be non-null here; its size at construction only sets the map's starting
        // capacity.
        this.pageRefs = new SparseArrayCompat<>(types.size());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pageRefs.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        TouSuFragment page=null;
        if (types!=null&&types.size()>0){
            page=new TouSuFragment();
            Bundle bundle=new Bundle();
            WZType type=types.get(position);
            // Each page gets its type id, its own index and the type's org id from these
            // arguments.
            bundle.putInt("type_id", type.getId());
            bundle.putInt("position", position);
            bundle.putString("org_id",type.getOrg_id());
            page.setArguments(bundle);
        }

        return  page;
    }

    public Fragment getPage(int position) {
        WeakReference<Fragment> weakRef = pageRefs.get(position);
        // Null when the position was never instantiated, has been destroyed, or its fragment was
        // already collected.
        return weakRef != null ? weakRef.get() : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return  types.get(position).getTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Object item = super.instantiateItem(container, position);

        if (item instanceof Fragment) {
            // The superclass returns either a fragment it restored or one from getItem, so
            // recording here covers both.
            pageRefs.put(position, new WeakReference<>((Fragment)item));
        }

        return item;
    }
}
