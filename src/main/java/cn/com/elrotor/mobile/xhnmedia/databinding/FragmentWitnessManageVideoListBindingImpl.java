/*
 * Fills the manage video list binding. Six view IDs are mapped to slots 1 through 6, the library
 * walks the tree into a seven-slot array, and the private constructor casts each slot to the field
 * the parent expects, with the root linear layout in slot 0. Binding state is a single dirty flag
 * under the instance lock: it is set on construction and cleared by executeBindings, which has no
 * expressions to evaluate.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xhnmedia.R;

public class FragmentWitnessManageVideoListBindingImpl extends FragmentWitnessManageVideoListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.witness_manage_list_content, 1);
        sViewsWithIds.put(R.id.fl_witness_manage_list_content, 2);
        sViewsWithIds.put(R.id.witness_manage_list_smartLayout, 3);
        sViewsWithIds.put(R.id.witness_manage_list_recyclerview, 4);
        sViewsWithIds.put(R.id.cb_all_witness_manage, 5);
        sViewsWithIds.put(R.id.btn_delete, 6);
    }

    private long mDirtyFlags = -1L;

    public FragmentWitnessManageVideoListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentWitnessManageVideoListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order: the delete button comes
        // first but is read from slot 6.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            );
        // Clears the layout tag that mapBindings read to recognise the root; setRootTag then
        // stores this binding on the root view for later lookup.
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

    /**
     * Holds no variables, so nothing is stored; it returns true for any id.
     */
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
}
