/*
 * Runs the app's main screen: it inflates the main layout, builds a BottomBarManager over the
 * bottom bar and the child fragment manager, and wires up tab switching, an optional home-tab
 * refresh button, a clipboard check and message notification setup. onCreateView inflates the view
 * and registers with RxBus. onViewCreated then runs init(), so bottomBarManager and
 * tuiGuangManager exist only after that, and onResume, onDestroy and the handlers depend on it. A
 * tab can be chosen through the "index" argument on resume, through selectTab, or by the back key,
 * which returns to tab 0 before a second press within two seconds closes the activity.
 */
package cn.com.elrotor.mobile.wxhn.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.fragment.fragmentbackhandler.BackHandlerHelper;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.autoservice.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.rxbusevent.AiRefreshButtonUpdateEvent;
import cn.com.elrotor.mobile.common.rxbusevent.NoAiRefreshEvent;
import cn.com.elrotor.mobile.common.rxbusevent.VideoPlayEvent;
import cn.com.elrotor.mobile.common.rxbusevent.message.MessageRefreshEvent;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;
import cn.com.elrotor.mobile.common.views.TabRefreshView;
import cn.com.elrotor.mobile.wxhn.main.message.MessageNotifyManager;
import cn.com.elrotor.mobile.wxhn.main.utils.AppThemeUtil;
import cn.com.elrotor.mobile.wxhn.main.utils.BottomBarManager;
import cn.com.elrotor.mobile.wxhn.main.utils.NotificationTipsDialog;
import cn.com.elrotor.mobile.xhnnews.main.NewsIndicatorFragment;

import com.evnedor.wxhn.activity.databinding.ActivityMainBinding;

public class MainFragment extends Fragment {
    private ActivityMainBinding binding;
    private TabRefreshView tabRefreshView;
    private BottomBarManager bottomBarManager;
    private TuiGuangManager tuiGuangManager;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. Starting at 0 makes
     * the first press always show the hint, because currentTimeMillis minus 0 is far above 2000.
     */
    private long lastBackTime = 0;

    private void initMessageNotify() {
        MessageNotifyManager.Companion.getMessageDialogInfo(getContext());
    }

    /**
     * Reads bottomBarManager, so it must run after the manager is built in init. The filler's
     * weight is the tab count minus one, so five tab classes give it a weight of 4.
     */
    private void updateTabLayout() {
        // When the tabs resource is false, both the tab strip and the refresh row are hidden, and
        // the weight is left alone.
        if (!getResources().getBoolean(R.bool.tabs)) {
            binding.mBottomBarLayout.findViewById(android.R.id.tabs).setVisibility(View.GONE);
            binding.refreshLlMain.setVisibility(View.GONE);
            return;
        }

        binding.refreshLlMain.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParamsRefresh = (LinearLayout.LayoutParams) this.binding.gotopLlFill.getLayoutParams();
        layoutParamsRefresh.weight = (float) (bottomBarManager.getFragmentClasses().length - 1);
        this.binding.gotopLlFill.setLayoutParams(layoutParamsRefresh);
    }

    private void setupTabListener() {
        // Only a real change of tab acts. Going to tab 0 turns refreshing on, while any other tab
        // re-enables the refresh tab. Every switch also resets the status bar to non-immersed and
        // posts VideoPlayEvent(false).
        binding.mBottomBarLayout.setOnItemSelectedListener((item, position, newPosition) -> {
            if (position != newPosition) {
                bottomBarManager.switchFragment(position, newPosition);
                if (newPosition == 0) {
                    updateRefreshState(true);
                } else {
                    setRefreshTabEnabled(true);
                }
                setStatusBarImmersed(false);
                RxBus.getDefault().post(new VideoPlayEvent(false));
            }
        });

        // Called after the listener is attached, so selections made while the tab config loads
        // also pass through it.
        bottomBarManager.loadTabConfig();
    }

    private void setupGoTopButton() {
        // tabRefreshView is created only inside this branch, which is why every other use of it
        // checks for null.
        if (getResources().getBoolean(R.bool.isOpenGoTopStatus)) {
            View homeTabView = binding.mBottomBarLayout.getBottomItem(0);
            tabRefreshView = new TabRefreshView(getContext(), homeTabView, binding.refreshLl, binding.refreshImageview, binding.refreshIndicator);
            // The cast requires the host context to be a LifecycleOwner.
            ThemeManager.getInstance().bindThemeTextColor((LifecycleOwner) getContext(), binding.tabTv);
            if (homeTabView != null) {
                homeTabView.setOnClickListener(v -> {
                    try {
                        // Tapping the home tab while already on tab 0 with the refresh view hidden
                        // posts NoAiRefreshEvent, but only if that tab holds a
                        // NewsIndicatorFragment. In every other case, including tab 0 with the
                        // refresh view showing, tab 0 is selected.
                        if (bottomBarManager.getCurrentIndex() == 0 && !tabRefreshView.isShowing()) {
                            Fragment currentFragment = bottomBarManager.getFragments().get(bottomBarManager.getCurrentIndex());
                            if (currentFragment instanceof NewsIndicatorFragment) {
                                RxBus.getDefault().post(new NoAiRefreshEvent());
                            }
                        } else {
                            binding.mBottomBarLayout.setCurrentItem(0);
                        }
                    } catch (Exception e) {
                        // Any exception from the tap handling is printed and ignored, so a tap
                        // never crashes the screen.
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    private void initTuiGuangManager() {
        this.tuiGuangManager = new TuiGuangManager(getContext());
    }

    @Subscribe
    public void onMessageRefresh(MessageRefreshEvent event) {
    }

    private void setRefreshTabEnabled(boolean enabled) {
        if (tabRefreshView != null) {
            tabRefreshView.setEnabled(enabled);
        }
        // Runs whether enabled is true or false, and runs even when tabRefreshView is null.
        CommonTools.setEnableDelay(binding.refreshLl);
    }

    private void setStatusBarImmersed(boolean immersed) {
        // The status bar is changed only when the isDeepBackground resource is true. Otherwise
        // this does nothing.
        if (getResources().getBoolean(R.bool.isDeepBackground)) {
            ImmersedStatusbarUtils.init(getActivity(), immersed, false, false);
        }
    }

    /**
     * Order matters here: the manager must exist before the tab listener and layout read it.
     * setupGoTopButton runs after loadTabConfig has been called.
     */
    private void init() {
        bottomBarManager = new BottomBarManager(getContext(), binding.mBottomBarLayout, getChildFragmentManager());
        setupTabListener();
        updateTabLayout();
        setupGoTopButton();
        initTuiGuangManager();
        initMessageNotify();
    }

    public void selectTab(int index) {
        // Ignored unless sIsXinhunan is set, the index is non-negative and the view exists.
        if (!BaseApplication.sIsXinhunan || index < 0 || binding == null) {
            return;
        }
        binding.mBottomBarLayout.setCurrentItem(index);
    }

    public void selectTabWithXiangWen(int index) {
        if (!BaseApplication.sIsXinhunan || index < 0 || binding == null) {
            return;
        }
        binding.mBottomBarLayout.setCurrentItem(index);
        // Same as selectTab, but it also loads XiangWenService and initializes it after switching
        // tabs.
        VocServiceLoader.load(XiangWenService.class).initialize();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set to true here and cleared in onDestroy.
        BaseApplication.isMainActivityInTask = true;
        binding = DataBindingUtil.inflate(inflater, com.evnedor.wxhn.activity.R.layout.activity_main, container, false);
        // The fragment stays registered with RxBus until onDestroyView.
        RxBus.getDefault().register(this);

        // Shown every time the view is created.
        NotificationTipsDialog.show(getActivity());

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Matches the register call in onCreateView, so events stop arriving once the view is
        // gone.
        RxBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.isMainActivityInTask = false;
        // Expects init to have run, since bottomBarManager is only set there.
        bottomBarManager.unregister();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only an index above 0 acts, so an index of 0 or the -1 reset value leaves the current
        // tab as it is.
        if (getArguments() != null
                && getArguments().containsKey("index")
                && getArguments().getInt("index") > 0) {
            // The "tousu" flag sends the request through selectTabWithXiangWen, so the service is
            // also initialized.
            if (getArguments().getBoolean("tousu", false)) {
                selectTabWithXiangWen(getArguments().getInt("index", -1));
            } else {
                selectTab(getArguments().getInt("index"));
            }
            // Resetting to -1 keeps the same request from being replayed on the next resume.
            getArguments().putInt("index", -1);
        }

        // Runs on every resume and needs init to have built tuiGuangManager.
        tuiGuangManager.checkClipboard();

        if (BaseApplication.sIsXinhunan && binding != null) {
            AppThemeUtil.applyMainTabTheme(binding.mBottomBarLayout);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs only while the fragment is attached.
        if (isAdded()) {
            init();
        }
    }

    private void updateRefreshState(boolean showRefresh) {
        // Changes the refresh state only when the button exists and the home tab is current.
        if (tabRefreshView != null && bottomBarManager.getCurrentIndex() == 0) {
            tabRefreshView.setRefreshing(showRefresh);
        }
    }

    @Subscribe
    public void onAiRefreshButtonUpdate(AiRefreshButtonUpdateEvent eventRefreshUpdate) {
        // tabRefreshView is non-null only when the go-top option is on.
        if (tabRefreshView != null) {
            tabRefreshView.updateButton(eventRefreshUpdate);
        }
        // A visible-button event stops after the first update. A hidden one changes the refresh
        // state and then updates the button a second time so it shows the new state.
        if (eventRefreshUpdate.visible) {
            return;
        }
        if (eventRefreshUpdate.enabled) {
            updateRefreshState(false);
        } else {
            setRefreshTabEnabled(false);
        }
        if (tabRefreshView != null) {
            tabRefreshView.updateButton(eventRefreshUpdate);
        }
    }

    /**
     * Returns true when the key is consumed. Any other key, or a detached fragment, returns false.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if (!isAdded()) {
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Child fragments with their own back handling get the key first.
            if (BackHandlerHelper.handleBackPress(this)) {
                return true;
            }
            //判断当前是否为首页
            if (bottomBarManager.getCurrentIndex() != 0) {
                binding.mBottomBarLayout.setCurrentItem(0);
            } else {
                //判断上一次点击是否在2秒内
                if (System.currentTimeMillis() - lastBackTime > 2000) {
                    //弹出提示
                    MyToast.show(getContext(), "再按一次退出" + getContext().getString(R.string.application_name));
                    //更新点击时间
                    lastBackTime = System.currentTimeMillis();
                } else {
                    //退出当前Activity
                    getActivity().finish();
                }
            }
            return true;
        }
        return false;
    }
}
