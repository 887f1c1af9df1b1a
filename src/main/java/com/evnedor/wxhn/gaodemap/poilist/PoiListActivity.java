/*
 * Screen that shows a search keyword as its title and, after the coarse location permission check
 * succeeds, hosts one POI list fragment in content_fl. With no store id it shows a Gaode keyword
 * search; with a store id it logs a "life_service_view" event and shows the local list for that
 * id. Both values arrive as intent extras through the ARouter autowired injector.
 */
package com.evnedor.wxhn.gaodemap.poilist;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.DexterExt;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.evnedor.wxhn.gaodemap.R;
import com.evnedor.wxhn.gaodemap.databinding.ActivityPoiListBinding;
import com.evnedor.wxhn.gaodemap.poilist.gaode.GaodelPoiListFragment;
import com.evnedor.wxhn.gaodemap.poilist.local.LocalPoiListFragment;

@Route(path = "/gaodemap/gaode_poi_list")
public class PoiListActivity extends BaseSlideBackActivity {

    ActivityPoiListBinding binding;
    @Autowired
    String keyword;
    //life_service_view事件的参数，为空时显示高德检索结果
    @Autowired
    String storeId;

    /**
     * The whole method depends on the news list fragment service lookup; if that lookup returns
     * null, no fragment is added.
     */
    private void addPoiListFragment() {
        INewsListFragmentService service = RouteServiceManager.getProvider(INewsListFragmentService.class, "/newslist/news_list_fragment_service");
        if (service != null) {
            Fragment fragment;
            // TextUtils.isEmpty treats both null and "" as empty, so a missing "searchId" extra
            // selects the Gaode branch.
            if (TextUtils.isEmpty(storeId)) {
                fragment = new GaodelPoiListFragment();
                Bundle bundle = new Bundle();
                // This key must match GaodelPoiListFragment.SEARCH_KEYWORD_KEY, which that
                // fragment reads in onAttach.
                bundle.putString("search_keyword", keyword);
                fragment.setArguments(bundle);
            } else {
                // The keyword is sent both as the title and as the store name.
                Monitor.instance().onEvent("life_service_view", Monitor.getParamMap(
                        new Pair<>("title", keyword),
                        new Pair<>("store_id", storeId),
                        new Pair<>("store_name", keyword)
                ));
                fragment = new LocalPoiListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("search_id", storeId);
                fragment.setArguments(bundle);
            }
            FragmentTransaction transaction =getSupportFragmentManager().beginTransaction();
            // replace removes whatever fragment is already in content_fl, so a second call swaps
            // the fragment instead of stacking another.
            transaction.replace(R.id.content_fl, fragment);
            // A plain commit throws if it runs after the activity has saved its state.
            transaction.commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_poi_list);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, binding.getRoot());

        binding.commonTitle.findViewById(R.id.common_left).setOnClickListener(v->finish());
        ((FontTextView) binding.commonTitle.findViewById(R.id.common_center)).setText(keyword);
        // The fragment is added only from checkSuccess; this callback overrides nothing else, so
        // after a denial the content area stays empty.
        DexterExt.checkMethodPermission(this,  Manifest.permission.ACCESS_COARSE_LOCATION,
                new DexterExt.CheckPermissionCallback() {
                    @Override
                    public void checkSuccess() {
                        addPoiListFragment();
                    }
                });
    }
}
