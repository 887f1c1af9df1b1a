/*
 * Home screen for witness videos: a data-bound layout with a banner, a channel tab strip over a
 * ViewPager, an order toggle, avatar and search entry points, and a floating button that opens
 * video submission after a permission check. init sets up views and asks the presenter to load,
 * and the presenter answers through showBanner, hideBanner, showChannels and showLoadError. Banner
 * auto-scroll runs only while this fragment and every parent are visible and resumed, and stops on
 * pause. Login events reload the avatar.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.util.CircleTransform;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.DexterExt;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentWitnessHomeBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class WitnessHomeFragment extends BaseMvpFragment<WitnessHomePresenter> implements WitnessHomePresenter.IWitnessHomeView, View.OnClickListener {

    /**
     * Assigned in getDataBindingView and used by every other method, so it is null before
     * inflation.
     */
    FragmentWitnessHomeBinding binding;

    private WitnessChannelAdapter channelAdapter;

    @Override
    protected int setContentView() {
        // No layout id is given; the view is inflated in getDataBindingView instead, with
        // isUserDataBinding returning true.
        return 0;
    }

    /**
     * Example: this fragment resumed and visible inside a hidden parent returns false, because the
     * loop moves to the parent and its isVisible check fails.
     */
    private boolean isPageVisible() {
        Fragment fragmentT = this;     // 当前执行生命周期方法的fragment
        // 逐层向上检查，有一层不可见或不在活动状态，则直接不可见
        while (fragmentT.isVisible() && fragmentT.isResumed()) {
            fragmentT = fragmentT.getParentFragment();
            if (fragmentT == null) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("CheckResult")
    private void loadProfileAvatar() {
        // Only the sIsXinhunan build shows the avatar; otherwise logoImage keeps the visibility
        // the layout gives it.
        if (BaseApplication.sIsXinhunan) {
            binding.logoImage.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.video_profile);
            options.error(R.mipmap.video_profile);
            //设置为圆形
            options.transform(new Transformation[]{new CircleTransform(getContext())});

            // Logged-in users get their stored photo, with the default profile image as
            // placeholder and on error; logged-out users get that default image, also cropped to a
            // circle.
            if (SharedPreferencesTools.isLogin()) {
                String photo = SharedPreferencesTools.getUserInfo("photo");
                Glide.with(this).load(photo).apply(options).into(binding.logoImage);
            } else {
                Glide.with(this).load(Integer.valueOf(R.mipmap.video_profile)).apply(options).into(binding.logoImage);
            }
        }

    }

    @Override
    public View getDataBindingView(ViewGroup container) {
        binding = (FragmentWitnessHomeBinding) DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.fragment_witness_home, container, false);
        return binding.getRoot();
    }

    @Override
    public boolean isUserDataBinding() {
        return true;
    }

    @Override
    public void init() {
        // An empty adapter exists from the start, so showLoadError can call getCount before any
        // channels arrive.
        channelAdapter = new WitnessChannelAdapter(getChildFragmentManager(), new ArrayList<>());
        binding.tabLayout.setChangeTitleStyleEnable(true);
        if (BaseApplication.sIsXinhunan) {
            binding.tabLayout.setCustomTabView(R.layout.item_witness_tab_layout_xhn, R.id.custom_tab_title);
        } else {
            binding.tabLayout.setCustomTabView(R.layout.item_witness_tab_layout, R.id.custom_tab_title);
        }
        // Tabs are spread evenly in every build except sIsXinhunan.
        binding.tabLayout.setDistributeEvenly(!BaseApplication.sIsXinhunan);

        binding.fab.attachToScrollView(binding.scrollLayout);
        binding.fab.setOnClickListener(v -> {
            // The submit screen opens only after storage, microphone and camera permissions pass
            // the check.
            DexterExt.checkPermissions(mContext, DexterExt.putPermissionCollection(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA), new DexterExt.CheckPermissionCallback() {
                @Override
                public void checkSuccess() {
                    ARouter.getInstance().build("/video/witness/submit").navigation();
                }
            });
        });
        binding.scrollLayout.setScrollDetector(binding.fab.getScrollDetector());
        // The error tips' retry calls reloadBanner, which reloads channels too.
        initTips(binding.scrollLayout, () -> presenter.reloadBanner());
        binding.topLayout.setOnClickListener(this);
        binding.logoImage.setOnClickListener(this);
        binding.bottomLayout.setOnClickListener(this);

        // The avatar comes from local data first; the presenter then fetches remote data, and
        // bindRxBus lets onLoginEvent receive login events.
        loadProfileAvatar();
        presenter.loadData();
        bindRxBus();
    }

    @Override
    public void hideBanner() {
        binding.bannerView.setVisibility(View.GONE);
    }

    @Override
    public void showChannels() {
        // An empty tag list leaves the current adapter in place; otherwise a new adapter is bound
        // and the pager returns to the first tab.
        if (presenter.getTags().size() > 0) {
            channelAdapter = new WitnessChannelAdapter(getChildFragmentManager(), presenter.getTags());
            binding.viewPager.setAdapter(channelAdapter);
            binding.tabLayout.setViewPager(binding.viewPager);
            binding.viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id, so a view without one of these ids does nothing.
        if (v.getId() == R.id.order_id) {
            presenter.toggleOrder();
            CommonTools.setEnableDelay(v, 2000);
        } else if (v.getId() == R.id.personal_center) {
            Log.d("Witness:", "Personal avatar clicked.");
            ARouter.getInstance().build("/witness/personal_home_page").withString("title", "个人作品集").withBoolean("isShowPersonalLayout", true).navigation();
        } else if (v.getId() == R.id.search_bar) {
            startActivity(new Intent().setClassName(getActivity(), "cn.com.elrotor.mobile.xhnmedia.witness.search.WitnessSearchActivity"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the presenter's RxBus binding once the view is gone.
        presenter.unregisterRxBus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // binding is null if the view was never inflated, hence the checks before stopping
        // auto-scroll.
        if (binding != null && binding.bannerView != null) {
            binding.bannerView.setAutoScrollStatus(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads like states for video view models held by the presenter before restarting the
        // banner.
        presenter.resumeVideos();

        // A resumed fragment inside a hidden parent tab keeps its banner still.
        if (isPageVisible()) {
            binding.bannerView.setAutoScrollStatus(true);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pager visibility hints can come before the view exists, so the binding is checked first.
        if ((binding != null) && (binding.bannerView != null)) {
            binding.bannerView.setAutoScrollStatus(isVisibleToUser);
        }
    }

    @Override
    public void showLoadError(String msg) {
        // 显示错误信息
        if (channelAdapter.getCount() <= 0 && (!BaseApplication.sIsXinhunan || binding.bannerView.getData().size() <= 0)) {
            getTips().showError(true);
        }
    }

    @Override
    public void setOrderTitle(int orders) {
        // orders is a string resource id, e.g. R.string.most_hot, so setText(int) resolves it.
        binding.titleText.setText(orders);
    }

    @Override
    protected WitnessHomePresenter createPresenter() {
        return new WitnessHomePresenter();
    }

    @Override
    public void showBanner(BaseViewModel viewModel) {
        binding.bannerView.setData(viewModel);
        binding.bannerView.setVisibility(View.VISIBLE);
    }

    /**
     * Delivered through the RxBus binding made in init, keeping the avatar in step with login
     * state.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        loadProfileAvatar();
    }
}
