/*
 * Concrete binding for the news-list fragment layout. It maps the layout's six views into the
 * parent's fields and keeps a dirty flag. The layout has no variables or observables, so a binding
 * pass only clears that flag.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.R;

public class XzzFragmentMvpNewsListBindingImpl extends XzzFragmentMvpNewsListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        // Slots 1 to 5 are found by view id; slot 0 is the root, the TipsContainer.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.linear_news_list_content, 1);
        viewIdMap.put(R.id.find_new_view, 2);
        viewIdMap.put(R.id.newslist_smartLayout, 3);
        viewIdMap.put(R.id.newslist_recyclerview, 4);
        viewIdMap.put(R.id.content_fl, 5);
    }

    public XzzFragmentMvpNewsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private XzzFragmentMvpNewsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so no slot ever reaches onFieldChange.
        super(bindingComponent, root, 0
            , (cn.com.elrotor.mobile.base.tips.TipsContainer) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (cn.com.elrotor.mobile.common.views.ScrollDisabledRecyclerView) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            );
        // Only the root has its tag cleared, because the other views are located by id.
        this.tipsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit; any nonzero value keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so the pass only resets the flags, which ends the pending
        // state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
