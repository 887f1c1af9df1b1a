/*
 * Shows one hot search entry from a data-bound layout and, when the entry is tapped, posts its
 * word on the RxBus as a HotSearchEvent. Every constructor runs initView, so the binding exists
 * before setData hands it a HotSearchViewModel. setData must also run before the first tap,
 * because the click listener reads viewModel. The style, action listener, lifecycle and
 * OnClickListener methods do nothing.
 */
package cn.com.elrotor.mobile.xhnsearch.search.hotsearchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.customview.IActionListener;
import cn.com.elrotor.mobile.base.customview.IView;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.databinding.HotSearchViewBinding;

public class HotSearchView extends LinearLayout implements IView<BaseViewModel>, View.OnClickListener {
    public HotSearchViewBinding binding;
    public HotSearchViewModel viewModel;
    public HotSearchView(Context context) {
        super(context);
        this.initView(context);
    }

    /**
     * 初始化界面
     *
     * @param context
     */
    public void initView(Context context) {
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false so the root can be added explicitly below, as the only
        // child of this layout.
        binding = DataBindingUtil.inflate(inflate, R.layout.hot_search_view, this, false);
        binding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The word is read at click time, so it follows the latest model passed to
                // setData.
                RxBus.getDefault().post(new HotSearchEvent(viewModel.hotSearch.word));
            }
        });
        addView(binding.getRoot());
    }

    @Override
    public void setStyle(int style) {

    }

    /**
     * 给布局绑定数据
     *
     * @param data 显示数据
     */
    @Override
    public void setData(BaseViewModel data) {
        // Any other BaseViewModel subtype throws ClassCastException here.
        viewModel = (HotSearchViewModel) data;
        binding.setViewModel(viewModel);
        // Applies the new values now instead of on the next frame, so the view is up to date as
        // soon as setData returns.
        binding.executePendingBindings();
    }

    public HotSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public HotSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    public HotSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initView(context);
    }

    @Override
    public void setActionListener(IActionListener listener) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onClick(View v) {

    }
}
