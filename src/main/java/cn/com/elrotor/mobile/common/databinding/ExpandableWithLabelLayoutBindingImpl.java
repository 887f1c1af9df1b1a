/*
 * Builds the binding for expandable_with_label_layout from an inflated view tree and keeps the
 * data-binding bookkeeping for a layout with no variables. The public constructor asks
 * ViewDataBinding.mapBindings to fill a seven-slot array using the static id-to-slot table. The
 * private constructor passes slots 1 to 6 to the parent and keeps slot 0 as the root. All binding
 * state is one pendingBits value, read and written under the instance lock: invalidateAll sets it
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.views.ExpandableTextView;

public class ExpandableWithLabelLayoutBindingImpl extends ExpandableWithLabelLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex;

    static {

        // Slot numbers are the array indexes the private constructor reads: for example,
        // R.id.im_label maps to 5, and bindings[5] becomes labelImage. Slot 0 is absent from this
        // table and is read as the root RelativeLayout, which is why mapBindings is asked for
        // seven slots.
        viewIdToIndex = new android.util.SparseIntArray();
        viewIdToIndex.put(R.id.line_top, 1);
        viewIdToIndex.put(R.id.topic_desc, 2);
        viewIdToIndex.put(R.id.line_right_horizontal, 3);
        viewIdToIndex.put(R.id.line_bottom, 4);
        viewIdToIndex.put(R.id.im_label, 5);
        viewIdToIndex.put(R.id.tv_label, 6);
    }

    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Starts at -1, so hasPendingBindings reports true until the first executeBindings run clears
     * it.
     */
    private long pendingBits = -1;

    public ExpandableWithLabelLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                includedLayouts, viewIdToIndex));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no variables or expressions, so executing only clears the pending state.
            pendingBits = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingBits != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                pendingBits = 1L;
        }
        requestRebind();
    }

    /**
     * Stores nothing and returns true for any variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    private ExpandableWithLabelLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[1]
            , (ExpandableTextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag links the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the bindings dirty and schedules the first rebind.
        invalidateAll();
    }

}
