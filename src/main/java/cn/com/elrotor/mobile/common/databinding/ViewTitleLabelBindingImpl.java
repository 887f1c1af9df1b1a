/*
 * Binds a title-label layout that has no bound variables, so its only job is to find the views and
 * track a dirty flag. A static table maps six view ids to slots 1 to 6, the root layout takes slot
 * 0, and the two constructors pass that slot array to the superclass. The dirty state is one long
 * guarded by synchronized(this). invalidateAll sets it and requests a rebind, and executeBindings
 * only clears it, so hasPendingBindings reports true between those two calls.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.common.R;

public class ViewTitleLabelBindingImpl extends ViewTitleLabelBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_top, 1);
        sViewsWithIds.put(R.id.ll_title_label, 2);
        sViewsWithIds.put(R.id.tv_label_title, 3);
        sViewsWithIds.put(R.id.tv_second_title, 4);
        sViewsWithIds.put(R.id.get_more2, 5);
        sViewsWithIds.put(R.id.update_data_id2, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ViewTitleLabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are one for the root plus the six ids in sViewsWithIds, so adding a view id
        // to the table means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ViewTitleLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are handed over in the order 5, 1, 2, 3, 4, 6 to match the superclass
        // parameter order, not in index order, so reordering them would give views the wrong type
        // or field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[3]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[4]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read, then setRootTag ties this binding to the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses, so invalidation narrows the all-ones
                // start value down to 0x1.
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
            // Accepts every variable id and stores nothing, because the layout declares no
            // variables.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
