/*
 * Connects the inflated publish action bar layout to its view fields: the public constructor has
 * mapBindings walk the view tree into a five-slot array, and the private constructor casts each
 * slot into a field of the base class. The root fills slot 0 and the four id-tagged children fill
 * slots 1 to 4. No expressions are bound, so the dirty flag only records whether a rebind is
 * pending.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

public class ActionBarPublishBindingImpl extends ActionBarPublishBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each child view id to its slot in the bindings array; these numbers must match the
        // indexes cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnPublish, 1);
        sViewsWithIds.put(R.id.iv_publish, 2);
        sViewsWithIds.put(R.id.iv_publish_close, 3);
        sViewsWithIds.put(R.id.message_red_dot, 4);
    }

    /**
     * Starts as -1, which is nonzero, so hasPendingBindings is true before the first
     * executeBindings.
     */
    private long dirtyFlags = -1;


    public ActionBarPublishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private ActionBarPublishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the ViewFlipper, slots 2 and 3 the ImageViews, slot 4 the TextView and
        // slot 0 the root RelativeLayout; a view of another type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (ViewFlipper) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[0]
            );
        this.publishLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as set, but the value is never stored.
        boolean variableSet = true;
        return variableSet;
    }
}
