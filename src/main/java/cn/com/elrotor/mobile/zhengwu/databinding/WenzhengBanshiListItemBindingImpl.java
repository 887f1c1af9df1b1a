/*
 * Concrete binding for one list row: it maps the row's views into a six-slot array, fills the base
 * class fields, and on each binding pass writes the model's title into titleText through
 * setTextAndVisibility. setViewModel and invalidateAll only record a dirty bit and request a pass.
 * executeBindings reads and clears those bits under the object's lock before touching the view.
 * The other four views are exposed for callers, and no data is bound to them here.
 */
package cn.com.elrotor.mobile.zhengwu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.NoScrollGridView;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.zhengwu.BR;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.views.ZhengWuBanShiListItemViewMode;

public class WenzhengBanshiListItemBindingImpl extends WenzhengBanshiListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found only by id fill slots 2 to 5. Slot 1 is titleText, whose tag the constructor
        // clears, and slot 0 is the root, so mapBindings fills six slots.
        sViewsWithIds.put(R.id.top_line, 2);
        sViewsWithIds.put(R.id.zhengwu_banshi_layout, 3);
        sViewsWithIds.put(R.id.left_tag, 4);
        sViewsWithIds.put(R.id.zhengwu_banshi_gridview, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public WenzhengBanshiListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WenzhengBanshiListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor: leftTag, topLine, gridView,
        // zhengwuLayout, titleText.
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (View) bindings[2]
            , (NoScrollGridView) bindings[5]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root and titleText carried binding tags, so only those two are cleared.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The field initializer has already set the flags to all ones, so invalidateAll narrows
        // them to 0x2 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone makes the next pass rewrite the title, so any pending 0x1 bit can
                // be overwritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((ZhengWuBanShiListItemViewMode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ZhengWuBanShiListItemViewMode ViewModel) {
        // The model is written before the dirty bit is set under the lock, so the pass that clears
        // the bit sees this model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A setViewModel that runs after this copy sets new bits and gets a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitle = null;
        ZhengWuBanShiListItemViewMode viewModel = mViewModel;

        // With flags 0x1 or 0x2 the mask 0x3 gives a non-zero result, so the title is read when a
        // model exists. With flags 0 nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With no model the adapter receives null as the title.
            CommonBindingAdapters.setTextAndVisibility(this.titleText, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
