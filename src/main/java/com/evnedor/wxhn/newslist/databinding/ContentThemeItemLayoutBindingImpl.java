/*
 * Fills ContentThemeItemLayoutBinding from an inflated item layout that has no variables or
 * expressions. mapBindings fills a 5-slot array in which tv_title, tv_desc, im_bg and im_thumb
 * take slots 1 to 4 and the root LinearLayout takes slot 0. The constructor passes those slots to
 * the superclass fields and keeps the root in its own field. After that, binding passes only clear
 * the single dirty flag.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;

public class ContentThemeItemLayoutBindingImpl extends ContentThemeItemLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // These slot numbers must agree with the constructor's indexes; for example, im_bg is slot
        // 3, which becomes imBg, the superclass's first view argument.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.im_bg, 3);
        sViewsWithIds.put(R.id.im_thumb, 4);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public long dirtyFlags = -1L;
    public ContentThemeItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: 0 for the root and 1 to 4 for the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ContentThemeItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[2]
                , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the tag mapBindings used to locate the root, which is not in the id table.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules one pass, which does nothing except clear the pending flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions, so a pass only resets the flag that hasPendingBindings checks.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
