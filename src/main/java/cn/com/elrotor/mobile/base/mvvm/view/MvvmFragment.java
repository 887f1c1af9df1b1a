/*
 * Fragment counterpart of the activity base. onCreateView inflates a data-binding layout.
 * onViewCreated then creates the view model, registers it on the fragment lifecycle, subscribes to
 * dataList and viewStatusLiveData, and calls the subclass's onViewCreated. onChanged turns status
 * values into tips helper feedback and toasts, and forwards list values to onNetworkResponded. The
 * fragment also offers loading dialog helpers and RxBus registration paired through a flag, and
 * logs each lifecycle callback under getFragmentTag.
 */
package cn.com.elrotor.mobile.base.mvvm.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.ViewStatus;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.util.MyCircleHeader;
import cn.com.elrotor.mobile.base.widget.MyToast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;

/**
 * MvvmFragment 基类
 * 可继承该类，以实现Mvvm模式。
 */
public abstract class MvvmFragment<V extends ViewDataBinding, VM extends MvvmBaseViewModel, D> extends Fragment implements Observer {

    /**
     * createViewModel is called again on every onViewCreated, so a fragment whose view is rebuilt
     * gets a fresh value and fresh observers each time.
     */
    protected VM viewModel;
    /**
     * Set in onCreateView; onViewCreated reads it when a binding variable is set.
     */
    protected V viewDataBinding;
    /**
     * Null until initTips runs; while it is null, status updates are ignored.
     */
    protected DefaultTipsHelper tips;
    /**
     * True only between bindRxBus and unBindRxBus, so unregistering happens only after a
     * registration.
     */
    private boolean initRxBus;


    @LayoutRes
    public abstract int getLayoutId();

    protected abstract String getFragmentTag();

    public abstract VM createViewModel();

    /**
     * ViewModel binding xml 中的id
     */
    public int getBindingVariable() {
        // The default 0 keeps the view model off the layout; a positive id makes onViewCreated set
        // and bind it.
        return 0;
    }

    /**
     * 配置TipsHelper
     *
     * @param coverView     遮盖在内容View上的View.
     * @param isForNewsList refresh组件是否需要特殊配置
     */
    public void initTips(View coverView, DefaultTipsHelper.RefreshListener refreshListener, boolean... isForNewsList) {
        // Both branches build the same helper; the flag only decides whether setForNewsList is
        // called, using its first value.
        if (isForNewsList != null && isForNewsList.length > 0) {
            this.tips = new DefaultTipsHelper(getContext(), coverView, refreshListener);
            tips.setForNewsList(isForNewsList[0]);
        } else {
            this.tips = new DefaultTipsHelper(getContext(), coverView, refreshListener);
        }

        // 下拉刷新、上拉加载 部分业务定制
        if(coverView instanceof SmartRefreshLayout){
            // 适配信湖南定制
            if(((SmartRefreshLayout)coverView).getRefreshHeader() instanceof MyCircleHeader){
                // Unlike the activity, the adjustments run at once instead of being posted. A
                // MyCircleHeader is recoloured only when BaseApplication.sIsXinhunan is set, and a
                // non-null footer must be a ClassicsFooter or the cast throws.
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
    }


    /**
     * 重写此方法格式化网络请求过来的数据，并更新到UI上。
     * 判断网络请求是否成功由TipsHelper统一处理。
     */
    public abstract void onNetworkResponded(ArrayList<D> data, boolean isSuccess);

    /**
     * Unlike the first overload, this one applies no header or footer adjustments to the cover
     * view.
     */
    public void initTips(View coverView, DefaultTipsHelper.RefreshListener refreshListener, DefaultTipsHelper.NoDataListener noDataListener) {
        this.tips = new DefaultTipsHelper(getContext(), coverView, refreshListener, noDataListener);
    }

    /** 空页面图片，0 时用默认的 */
    public int getTipsEmptyResource() {
        // Read on each EMPTY status; returning 0 selects the helper's default empty view.
        return 0;
    }

    public void showCustomDialog(int msg) {
        // Shows the shared CommonDialog loading dialog with the given message; dismissCustomDialog
        // closes it.
        cn.com.elrotor.mobile.base.util.CommonDialog.Companion.showLoading(getContext(), msg, true);
    }

    public void dismissCustomDialog() {
        cn.com.elrotor.mobile.base.util.CommonDialog.Companion.dismissLoading();
    }

    public void bindRxBus() {
        // The flag is set before registering, so a later unBindRxBus will undo it.
        initRxBus = true;
        cn.com.elrotor.composebase.rxbus.RxBus.getDefault().register(this);
    }

    public void unBindRxBus() {
        // A second call, or a call without an earlier bindRxBus, does nothing.
        if (initRxBus) {
            initRxBus = false;
            cn.com.elrotor.composebase.rxbus.RxBus.getDefault().unregister(this);
        }
    }

    protected abstract void onViewCreated();

    /**
     * 初始化参数。
     */
    protected void initParameters() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(getContext());
        Log.d(getFragmentTag(), "Activity:" + getActivity() + " Fragment:" + this + ": onAttach");
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(getFragmentTag(), "Activity:" + getActivity() + " Fragment:" + this + ": onViewCreated");

        // Observers use the fragment itself as lifecycle owner, not the view's lifecycle, so they
        // stay registered until the fragment is destroyed.
        viewModel = createViewModel();
        if(viewModel != null) {
            getLifecycle().addObserver(viewModel);
            viewModel.dataList.observe(this, this);
            viewModel.viewStatusLiveData.observe(this, this);
        }
        // Binding happens after the view model exists and before the subclass hook, so the layout
        // already shows its values there.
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
                    // A positive resource goes to showEmpty; 0 falls back to the helper's default.
                    if (getTipsEmptyResource() != 0) {
                        tips.showEmpty(getTipsEmptyResource());
                    } else {
                        tips.showEmpty();
                    }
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
                    // With no items yet, the full-page error shows and the message is not toasted;
                    // with items already shown, only the message is toasted, if there is one.
                    if (((java.util.List) viewModel.dataList.getValue()).size() == 0) {
                        tips.showError(true);
                    } else {
                        if (TextUtils.isEmpty(viewModel.errorMessage)) {
                        } else {
                            MyToast.show(BaseApplication.INSTANCE, viewModel.errorMessage);
                        }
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
        if (object instanceof ArrayList) {
            // Only ArrayList values are forwarded; the cast to ArrayList<D> is unchecked, so
            // dataList must hold elements of type D.
            onNetworkResponded((ArrayList<D>) object, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(getFragmentTag(), "Activity:" + getActivity() + " Fragment:" + this + ": onCreate");
        // Runs after the base onCreate and before onCreateView, while no binding exists yet.
        initParameters();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        Log.d(getFragmentTag(), "Activity:" + getActivity() + " Fragment:" + this + ": onCreateView");

        return viewDataBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(getFragmentTag(), "Activity:" + getActivity() + " Fragment:" + this + ": onActivityCreated");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(getFragmentTag(), "Activity:" + getActivity() + " Fragment:" + this + ": onStop");
    }


    @Override
    public void onDestroyView() {
        Log.d(getFragmentTag(), "Activity:" + getActivity() + " Fragment:" + this + ": onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(getFragmentTag(), "Activity:" + getActivity() + " Fragment:" + this + ": onPause");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(getFragmentTag(), "Activity:" + getActivity() + " Fragment:" + this + ": onDetach");
    }


    @Override
    public void onDestroy() {
        // Logs before calling super, so the line is written before the base class tears the
        // fragment down.
        Log.d(getFragmentTag(), "Activity:" + getActivity() + " Fragment:" + this + ": onDestroy");
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d(getFragmentTag(), "Activity:" + getActivity() + " Fragment:" + this + ": onResume");
    }
}
