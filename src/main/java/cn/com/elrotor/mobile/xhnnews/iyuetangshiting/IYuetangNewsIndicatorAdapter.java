/*
 * Supplies the pages of a tabbed channel pager, turning each Dingyue_list channel into one
 * fragment. Three specific class ids get dedicated fragments when the app_type string is "0", and
 * every other channel gets a routed news list fragment. instantiateItem and destroyItem keep weak
 * references to the live page fragments by position, so the host can reach the current page
 * through getPage. The channel list is the caller's own list object, so the caller changes the
 * tabs by mutating it and calling notifyDataSetChanged.
 */
package cn.com.elrotor.mobile.xhnnews.iyuetangshiting;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xhnh.ui.XinHuNanHaoFragment;
import cn.com.elrotor.mobile.xhnnews.xiangying.ui.XiangYingFragment;
import cn.com.elrotor.mobile.xiangwen.home.XiangwenHomeFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class IYuetangNewsIndicatorAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private ArrayList<Dingyue_list> channels = new ArrayList<>();
    /**
     * Weak references avoid keeping page fragments alive after the state adapter releases them; an
     * entry exists only between instantiateItem and destroyItem for that position.
     */
    private SparseArrayCompat<WeakReference<Fragment>> fragmentRefs;
    private String tabTag;

    public IYuetangNewsIndicatorAdapter(Context context, FragmentManager fragmentManager, ArrayList<Dingyue_list> channels, String tabTag) {
        super(fragmentManager);
        this.context = context;
        this.channels = channels;
        // channels must be non-null here, since its size sets the sparse array's initial capacity.
        fragmentRefs = new SparseArrayCompat<>(channels.size());
        this.tabTag = tabTag;
    }

    public ArrayList<Dingyue_list> getChannels() {
        return channels;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the entry before the parent destroys the item keeps getPage from handing out a
        // fragment that is being torn down.
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {

        return channels.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null and is returned as is when the channel list is empty.
        Fragment fragment = null;
        if (channels != null && channels.size() > 0) {
            Bundle bundle = new Bundle();
            int classid = channels.get(position).getClassid();

            // The three dedicated fragments receive the position and tabTag arguments; only the
            // third also receives goTop set to true.
            if ((classid == 2638) && context.getString(R.string.app_type).equals("0")) {
                fragment = new XiangwenHomeFragment();
                bundle.putInt("position", position);
                bundle.putString("tabTag", tabTag);
                fragment.setArguments(bundle);
            } else if ((classid == 2736) && context.getString(R.string.app_type).equals("0")) {
                fragment = new XiangYingFragment();
                bundle.putInt("position", position);
                bundle.putString("tabTag", tabTag);
                fragment.setArguments(bundle);
            } else if ((classid == 3) && context.getString(R.string.app_type).equals("0")) {
                fragment = new XinHuNanHaoFragment();
                bundle.putInt("position", position);
                bundle.putString("tabTag", tabTag);
                bundle.putBoolean("goTop", true);
                fragment.setArguments(bundle);
            } else {
                // Every other channel becomes NewsListParams of the News list type, marked as
                // shown inside a tab, and the router service builds the fragment from them.
                Dingyue_list dingyue_list = channels.get(position);
                NewsListParams newsListParams = new NewsListParams();
                newsListParams.classType = dingyue_list.class_type;
                newsListParams.url = dingyue_list.url;
                newsListParams.title = dingyue_list.getTitle();
                newsListParams.classId = String.valueOf(dingyue_list.getClassid());
                newsListParams.lbo = dingyue_list.getLbo();
                newsListParams.listType = NewsListType.News.getValue();
                newsListParams.inTab = true;
                INewsListFragmentService newsListFragmentService = RouteServiceManager.getProvider(INewsListFragmentService.class, "/newslist/news_list_fragment_service");
                fragment = newsListFragmentService.newNewsListFragment(newsListParams);
            }

        }
        return fragment;
    }

    public Fragment getPage(int position) {
        // Returns null when the position was never instantiated, has been destroyed, or its
        // fragment has been garbage-collected.
        WeakReference<Fragment> weakReference = fragmentRefs.get(position);
        return (weakReference != null) ? weakReference.get() : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The parent may return a fragment restored from saved state without calling getItem, so
        // the reference is recorded here to cover both paths.
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            Fragment fragment = (Fragment) obj;
            fragmentRefs.put(position, new WeakReference<>(fragment));
        }
        return obj;
    }
}
