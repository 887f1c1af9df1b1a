/*
 * Turns the inflated home layout into typed view fields. A static table maps nine view IDs to
 * array slots 1 through 9. The public constructor has the data binding library walk the view tree
 * into a 10-slot array, and the private constructor casts each slot into the parent's fields, with
 * the root tips container in slot 0. The dirty-flag methods share one long guarded by the instance
 * lock: construction marks it dirty and requests a rebind, and executeBindings only clears it,
 * since nothing here is bound to a variable or observable field.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xhnmedia.R;

public class FragmentWitnessHomeBindingImpl extends FragmentWitnessHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers must match the array indexes cast in the private constructor; for example
        // R.id.fab maps to 9, which becomes the FloatingActionButton argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollview, 1);
        sViewsWithIds.put(R.id.witness_banner_view, 2);
        sViewsWithIds.put(R.id.personal_center, 3);
        sViewsWithIds.put(R.id.search_bar, 4);
        sViewsWithIds.put(R.id.order_id, 5);
        sViewsWithIds.put(R.id.text_id, 6);
        sViewsWithIds.put(R.id.mTabLayout, 7);
        sViewsWithIds.put(R.id.mViewPager, 8);
        sViewsWithIds.put(R.id.fab, 9);
    }

    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 0x1; any
     * non-zero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentWitnessHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers slot 0 for the root plus slots 1 to 9 from the ID table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentWitnessHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.com.elrotor.mobile.base.tips.TipsContainer) bindings[0]
            , (cn.com.elrotor.mobile.xhnmedia.witness.views.fab.FloatingActionButton) bindings[9]
            , (cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (cn.com.elrotor.mobile.xhnmedia.witness.home.views.NestedScrollLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (cn.com.elrotor.mobile.common.views.banner.BannerView) bindings[2]
            );
        this.tipsContainer.setTag(null);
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
