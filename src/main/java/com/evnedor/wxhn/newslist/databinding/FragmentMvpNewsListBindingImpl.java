/*
 * Concrete binding for the MVP news-list layout, built the same way as the MVVM one: three ids map
 * to slots 1 to 3 and the root FrameLayout is slot 0. The constructor walks the inflated tree into
 * a four-slot array and passes the typed views to the parent in content, recycler, refresh order.
 * It then tags the root and requests a bind. With no variables declared, setVariable stores
 * nothing and executeBindings only resets the dirty flag.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmedia.witness.views.fab.ObservableRecyclerview;

import com.evnedor.wxhn.newslist.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentMvpNewsListBindingImpl extends FragmentMvpNewsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_news_list_content, 1);
        sViewsWithIds.put(R.id.newslist_smartLayout, 2);
        // Changing a slot number here requires matching the cast index in the private constructor,
        // or the wrong view is cast.
        sViewsWithIds.put(R.id.newslist_recyclerview, 3);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentMvpNewsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMvpNewsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ObservableRecyclerview) bindings[3]
            , (SmartRefreshLayout) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Releases the root's lookup tag once the view is captured.
        this.mboundView0.setTag(null);
        // Links the root view to this binding so it can be retrieved later through
        // DataBindingUtil.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for all state; any nonzero value counts as pending.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
