/*
 * LinearLayout base for list item views. It inflates a binding from setViewLayoutId while being
 * constructed, optionally wrapped in a swipe menu whose right pane asks for the row's removal over
 * RxBus. Because init runs from the constructor, subclass overrides of setViewLayoutId execute
 * before subclass fields are initialised. setData stores the model, calls setDataToView, flushes
 * bindings and then calls onDataUpdated. A root click passes the model to the IActionListener and
 * then calls onRootClick.
 */
package cn.com.elrotor.mobile.base.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.databinding.EasySwipeMenuLayoutBinding;
import cn.com.elrotor.composebase.rxbus.RxBus;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public abstract class BaseViewImpl<T extends ViewDataBinding, S extends BaseViewModel> extends LinearLayout implements BaseDataBindingView<S>, IView<S>, View.OnClickListener {

    public T dataBinding;
    protected S viewModel;
    private IActionListener mListener;
    private EasySwipeMenuLayoutBinding easySwipeMenuLayoutBinding;

    /**
     * needSlipMenu decides whether the bound root is wrapped in the swipe menu. The attribute-set
     * constructors always pass false.
     */
    public BaseViewImpl(Context context, boolean needSlipMenu) {
        super(context);
        init(needSlipMenu);
    }

    public BaseViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(false);
    }

    public BaseViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(false);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseViewImpl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(false);
    }

    public void init(boolean needSlipMenu) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a layout id of 0 nothing is inflated and dataBinding stays null, which getRootView
        // and the click wiring cannot handle.
        if (setViewLayoutId() == 0) {
            return;
        }else {
            // Inflated without attaching, so it can be added either directly or inside the swipe
            // menu below.
            dataBinding = DataBindingUtil.inflate(inflater, setViewLayoutId(), this, false);
            // A subclass returns false from isSetRootViewClickListener to leave the root without a
            // click listener.
            if (isSetRootViewClickListener())
                dataBinding.getRoot().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // The listener receives the current model, which is null until setData
                            // has been called.
                            mListener.onAction(v, viewModel);
                        }
                        onRootClick(v);
                    }
                });

            if (needSlipMenu) {
                //增加侧滑
                easySwipeMenuLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.easy_swipe_menu_layout, this, false);
                // The item's root goes into the menu's main container, and the menu's root is
                // added to this layout. Clicks on the right pane reach onClick below.
                easySwipeMenuLayoutBinding.main.addView(dataBinding.getRoot());
                addView(easySwipeMenuLayoutBinding.getRoot());
                easySwipeMenuLayoutBinding.right.setOnClickListener(this);
            } else {
                addView(dataBinding.getRoot());
            }
        }
    }

    @Override
    public View getRootView() {
        // Returns the bound item root rather than the window's top view, as View.getRootView
        // would.
        return dataBinding.getRoot();
    }

    protected boolean isSetRootViewClickListener() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Posts the current model so RxBus subscribers can remove its row.
        RxBus.getDefault().post(new RemoveRecyclerviewItemEvent(viewModel));
    }

    @Override
    public void setStyle(int viewStyle) {

    }

    @Override
    public void setData(S model) {
        viewModel = model;
        setDataToView(viewModel);
        if (dataBinding != null) {
            // Applies the values set by setDataToView at once instead of on the next frame.
            dataBinding.executePendingBindings();
        }
        onDataUpdated();
    }

    protected void onDataUpdated() {
    }

    @Override
    public void setActionListener(IActionListener listener) {
        mListener = listener;
    }
}
