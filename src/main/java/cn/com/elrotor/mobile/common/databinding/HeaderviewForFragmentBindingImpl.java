/*
 * Wires the eight views of headerview_for_fragment into the binding fields and binds no data.
 * mapBindings fills an eight-slot array: seven entries come through the id table built in the
 * static block, and the root goes in slot 0. Each later rebind only clears the dirty flag.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.common.R;

public class HeaderviewForFragmentBindingImpl extends HeaderviewForFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the bindings index the constructor reads, from news_action_bar at 1
        // through bottom_shadow at 7; index 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.news_action_bar, 1);
        sViewsWithIds.put(R.id.fragment_indicaor_layout, 2);
        sViewsWithIds.put(R.id.tab_layout_rv, 3);
        sViewsWithIds.put(R.id.fragment_indicaor_tabLayout, 4);
        sViewsWithIds.put(R.id.btn_dingyue, 5);
        sViewsWithIds.put(R.id.dingyue_tablayout_shadow, 6);
        sViewsWithIds.put(R.id.bottom_shadow, 7);
    }
    private long mDirtyFlags = -1L;

    public HeaderviewForFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the seven ids above plus the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HeaderviewForFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[2]
            , (MySmartTabLayout) bindings[4]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[3]
            , (FrameLayout) bindings[0]
            );
        // Only the root's tag is cleared here, since the other seven views were found through
        // sViewsWithIds.
        this.contentFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; it marks a pending bind until executeBindings clears
                // it.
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
        // No variable ids exist, and this returns true for any id without storing the value.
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
            // Nothing is bound, so a pass only resets mDirtyFlags, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
}
