/*
 * Concrete binding for fragment_ben_media. The static table gives the four views that have ids
 * slots 1 to 4 in the array mapBindings fills for five views, and slot 0 is the root LinearLayout.
 * The private constructor casts each slot to its view type for the parent's fields. Nothing is
 * bound by expression, so the dirty flag is the only state: invalidateAll raises it and
 * executeBindings clears it.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xhnmedia.R;

public class FragmentBenMediaBindingImpl extends FragmentBenMediaBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnPersonalWorks, 1);
        sViewsWithIds.put(R.id.btnCall, 2);
        sViewsWithIds.put(R.id.contentView, 3);
        sViewsWithIds.put(R.id.fab, 4);
    }

    private long mDirtyFlags = -1L;

    public FragmentBenMediaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 covers slot 0 plus slots 1 to 4 of the table, so adding an id to the table
        // also needs a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBenMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (cn.com.elrotor.mobile.xhnmedia.benshipin.BenShiPinContentView) bindings[3]
            , (cn.com.elrotor.mobile.xhnmedia.witness.views.fab.FloatingActionButton) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tag that mapBindings used to match the root. setRootTag then records this
        // binding on the root view.
        this.rootLayout.setTag(null);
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
        // Returns true for any id, although nothing is stored.
        return true;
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
}
