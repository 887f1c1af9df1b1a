/*
 * Connects the fragment_news_category layout to its binding fields, with no variables or
 * expressions. The public constructor asks mapBindings to collect the root and five views that
 * carry ids into a six-slot array. The private constructor hands these to the base class in its
 * parameter order, wrapping the stub in a ViewStubProxy. A rebind only clears the dirty flag and,
 * once the stub has been inflated with its own binding, runs that binding too.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import cn.com.elrotor.mobile.base.util.ChildSwipeDisabledViewPager;

import com.evnedor.wxhn.newslist.R;

/**
 * Binding for fragment_news_category, written in the generated style: the layout has no variables, it only exposes
 * its views (the web page stub through a ViewStubProxy).
 */
public class FragmentNewsCategoryBindingImpl extends FragmentNewsCategoryBinding {

    /**
     * The layout includes no other layouts, so this is null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so ids start at
        // 1 and the size passed to mapBindings is 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.category_scroll_view, 2);
        sViewsWithIds.put(R.id.category_radio_group, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.stub_view, 5);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentNewsCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentNewsCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields. Each cast must match its slot: 4 is the pager, 1 the content
        // layout, 5 the stub, 2 the scroll view and 3 the radio group.
        super(bindingComponent, root, 0
            , (ChildSwipeDisabledViewPager) bindings[4]
            , (LinearLayout) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[5])
            , (HorizontalScrollView) bindings[2]
            , (RadioGroup) bindings[3]
            );
        // Clears the root's layout tag now that it has been matched; setRootTag below then ties
        // this binding to the root view.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the proxy to this binding, so a binding inflated from the stub is attached as a
        // child of this one.
        this.stubView.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; while it is set, hasPendingBindings returns true until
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
        // The layout declares no variables, so every id is refused.
        return false;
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
        // getBinding is null until the stub is inflated from a data-binding layout; after that,
        // its pending bindings run together with this one.
        if (stubView.getBinding() != null) {
            executeBindingsOn(stubView.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
