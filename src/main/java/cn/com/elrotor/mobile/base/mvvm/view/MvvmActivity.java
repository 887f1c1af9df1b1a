/*
 * Base screen that inflates a data-binding layout, sets up the status bar, creates the subclass's
 * view model and routes its LiveData to a tips helper and to onNetworkResponded. onCreate binds
 * the layout, pads the top view, then creates the view model. It registers the view model as a
 * lifecycle observer and subscribes this activity to both dataList and viewStatusLiveData.
 * onViewCreated runs last. A single onChanged receives both streams and tells them apart by type:
 * status values drive the loading, empty, error and toast feedback, while list values go to
 * onNetworkResponded as a success. initTips must run before statuses arrive, because status
 * updates are ignored while the tips helper is null.
 */
package cn.com.elrotor.mobile.base.mvvm.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.ViewStatus;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.MyCircleHeader;
import cn.com.elrotor.mobile.base.widget.MyToast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseSlideBackActivity结合Mvvm
 */
public abstract class MvvmActivity<V extends ViewDataBinding, VM extends MvvmBaseViewModel, D> extends BaseSlideBackActivity implements Observer {

    /**
     * Assigned once in onCreate from createViewModel; when it is null, no LiveData is observed and
     * nothing reaches onChanged.
     */
    protected VM viewModel;
    /**
     * Set in onCreate from the layout that getLayoutId names; it is null before that, so
     * getImmersedTopView must not run earlier.
     */
    protected V viewDataBinding;


    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Used only as the tag of the lifecycle log lines.
     */
    protected abstract String getFragmentTag();

    public abstract VM createViewModel();

    /**
     * ViewModel binding xml 中的id
     */
    public int getBindingVariable() {
        // The default 0 leaves the view model off the layout; a subclass returns a positive
        // binding variable id to have onCreate set it.
        return 0;
    }

    /** The view that the status bar's height pads (the whole layout unless a page names its top view). */
    public View getImmersedTopView() {
        return viewDataBinding.getRoot();
    }

    /**
     * Passed unchanged to showEmpty when an EMPTY status arrives; 0 unless a subclass overrides
     * it.
     */
    protected int getNoDataResID(){
        return 0;
    }



    private void initCoverView(View coverView){
        // 下拉刷新、上拉加载 部分业务定制
        if(coverView instanceof SmartRefreshLayout){

            // The adjustments are posted to the cover view, so they run on a later main-thread
            // pass rather than inside initTips. Any non-null footer is cast to ClassicsFooter and
            // its finish duration set to 0, so a footer of another type would throw there.
            coverView.post(new Runnable() {
                @Override
                public void run() {
                    // 适配信湖南定制
                    if(((SmartRefreshLayout)coverView).getRefreshHeader() instanceof MyCircleHeader){
                        // A MyCircleHeader is recoloured only when BaseApplication.sIsXinhunan is
                        // set; other headers are left as they are.
                        if(BaseApplication.sIsXinhunan) {
                            ((MyCircleHeader) ((SmartRefreshLayout) coverView).getRefreshHeader()).setBackgroundColor(getResources().getColor(R.color.red));
                        }
                    }

                    // 上拉加载，改全局设置
                    if(((SmartRefreshLayout)coverView).getRefreshFooter() != null) {
                        ((ClassicsFooter) ((SmartRefreshLayout) coverView).getRefreshFooter())
                                .setFinishDuration(0);
                    }
                }
            });

        }
    }

    /**
     * 配置TipsHelper
     *
     * @param coverView     遮盖在内容View上的View.
     * @param isForNewsList refresh组件是否需要特殊配置
     */
    public void initTips(View coverView, DefaultTipsHelper.RefreshListener refreshListener, boolean... isForNewsList) {
        // Replaces any earlier helper. Only the first isForNewsList value is used; with none
        // given, setForNewsList is not called at all.
        this.tips = new DefaultTipsHelper(this, coverView, refreshListener);
        if (isForNewsList != null && isForNewsList.length > 0) {
            tips.setForNewsList(isForNewsList[0]);
        }
        initCoverView(coverView);
    }

    public void initTips(View coverView, DefaultTipsHelper.RefreshListener refreshListener,
                         DefaultTipsHelper.NoDataListener noDataListener, DefaultTipsHelper.ToLoginListener toLoginListener,
                         boolean... isForNewsList) {
        this.tips = new DefaultTipsHelper(this, coverView, refreshListener, noDataListener, toLoginListener);
        if (isForNewsList != null && isForNewsList.length > 0) {
            tips.setForNewsList(isForNewsList[0]);
        }
        initCoverView(coverView);
    }

    @Override
    public void initTips(View coverView, DefaultTipsHelper.RefreshListener refreshListener,
                         DefaultTipsHelper.NoDataListener noDataListener) {
        // Takes no isForNewsList flag, but still applies the same header and footer adjustments
        // through initCoverView.
        this.tips = new DefaultTipsHelper(this, coverView, refreshListener, noDataListener);
        initCoverView(coverView);
    }


    /**
     * 重写此方法格式化网络请求过来的数据，并更新到UI上。
     * 判断网络请求是否成功由TipsHelper统一处理。
     */
    public abstract void onNetworkResponded(List<D> data, boolean isSuccess);

    protected abstract void onViewCreated();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(getFragmentTag(), "Activity:" + this + " Fragment:" + this + ": onCreate");

        // Must come before the status bar setup, which reads the root through getImmersedTopView.
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());

        // 配置状态栏
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this,true,false,getImmersedTopView());

        viewModel = createViewModel();
        // The activity observes with itself as owner, so both streams stop after it is destroyed,
        // and both land in onChanged.
        if(viewModel != null) {
            getLifecycle().addObserver(viewModel);
            viewModel.dataList.observe(this, this);
            viewModel.viewStatusLiveData.observe(this, this);
        }
        // Skipped with the default 0; otherwise the view model, null or not, is set and bound at
        // once, so the layout shows its values before onViewCreated runs.
        if(getBindingVariable() > 0){
            this.viewDataBinding.setVariable(getBindingVariable(), viewModel);
            this.viewDataBinding.executePendingBindings();
        }

        // Runs last, so subclasses can rely on viewDataBinding and viewModel here.
        onViewCreated();
    }

    /**
     * 手动调用，显示加载框
     */
    protected void showLoading() {
        // Does nothing until initTips has created the helper.
        if (tips != null) {
            tips.showLoading(true);
        }
    }

    /**
     * 手动调用，显示成功状态界面
     */
    protected void showSuccess() {
        if (tips != null) {
            tips.hideEmpty();
            tips.hideError();
            tips.hideLoading();
        }
    }

    @Override
    public void onChanged(Object object) {
        // A status that arrives while tips is null fails both checks and is dropped without
        // calling onNetworkResponded.
        if (object instanceof ViewStatus && tips != null) {
            switch ((ViewStatus) object) {
                case LOADING:
                    tips.showLoading(true);
                    break;
                case EMPTY:
                    tips.showEmpty(getNoDataResID());
                    break;
                case SHOW_CONTENT:
                    tips.hideEmpty();
                    tips.hideError();
                    tips.hideLoading();
                    break;
                case NO_MORE_DATA:
                    MyToast.show(BaseApplication.INSTANCE, getString(R.string.no_more_data));
                    break;
                case REFRESH_ERROR:
                    // The error message is toasted first, whether or not the list is empty.
                    if (TextUtils.isEmpty(viewModel.errorMessage)) {
                    } else {
                        MyToast.show(BaseApplication.INSTANCE, viewModel.errorMessage);
                    }

                    // The full-page error view appears only when the list currently held by
                    // dataList has no items, as after a failed first load; with 5 items already
                    // shown, only the toast appears.
                    if (((java.util.List) viewModel.dataList.getValue()).size() == 0) {
                        tips.showError(true);
                    }
                    break;
                case LOAD_MORE_FAILED:
                    if (TextUtils.isEmpty(viewModel.errorMessage)) {
                    } else {
                        MyToast.show(BaseApplication.INSTANCE, viewModel.errorMessage);
                    }
                    break;
            }
            // Every status, including LOADING and SHOW_CONTENT, ends here with a null list and
            // isSuccess false.
            onNetworkResponded(null, false);
            return;
        }
        // Only ArrayList values are forwarded as a success; a value of another List type would be
        // ignored.
        if (object instanceof ArrayList) {
            onNetworkResponded((ArrayList) object, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(getFragmentTag(), "Activity:" + this + " Fragment:" + this + ": onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(getFragmentTag(), "Activity:" + this + " Fragment:" + this + ": onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(getFragmentTag(), "Activity:" + this + " Fragment:" + this + ": onStop");
    }

    @Override
    public void onDestroy() {
        Log.d(getFragmentTag(), "Activity:" + this + " Fragment:" + this + ": onDestroy");
        super.onDestroy();
    }

}
