/*
 * The concrete binding for the share row finds the eight views that carry ids and hands them to
 * the superclass. It has no variables and no observed fields, so a rebind only clears the dirty
 * flag. Construction maps the views, clears the root's tag, links the root and schedules one empty
 * pass through invalidateAll.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.R;

public class NewsDetailItemShareBindingImpl extends NewsDetailItemShareBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_news_share_haibao, 1);
        sViewsWithIds.put(R.id.iv_news_share_haibao, 2);
        sViewsWithIds.put(R.id.ll_news_share_weixin, 3);
        sViewsWithIds.put(R.id.iv_news_share_weixin, 4);
        sViewsWithIds.put(R.id.ll_news_share_pengyouquan, 5);
        sViewsWithIds.put(R.id.iv_news_share_pengyouquan, 6);
        sViewsWithIds.put(R.id.ll_news_share_sina, 7);
        sViewsWithIds.put(R.id.iv_news_share_sina, 8);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public NewsDetailItemShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public NewsDetailItemShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed. The casts follow the superclass parameter
        // order, not slot order: icons come first, then containers.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[6]
            , (ImageView) bindings[8]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // There are no variables: the value is ignored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }
    /**
     * Replaced by invalidateAll during construction.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
