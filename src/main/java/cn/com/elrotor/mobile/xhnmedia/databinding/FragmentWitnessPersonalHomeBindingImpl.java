/*
 * Builds the personal home binding by mapping ten view IDs to slots 2 through 11, letting the
 * library fill a twelve-slot array from the inflated tree, and casting the slots into the parent's
 * fields. Slot 0 is the root frame layout. Slot 1, the inner linear layout, has no ID entry, so
 * the library finds it by its binding tag instead. One dirty-flag long under the instance lock
 * tracks whether a rebind is pending, and executeBindings only clears it.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xhnmedia.R;

public class FragmentWitnessPersonalHomeBindingImpl extends FragmentWitnessPersonalHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollview, 2);
        sViewsWithIds.put(R.id.personal_layout, 3);
        sViewsWithIds.put(R.id.center_head_img, 4);
        sViewsWithIds.put(R.id.vip_im, 5);
        sViewsWithIds.put(R.id.user_name_tv, 6);
        sViewsWithIds.put(R.id.opus_layout, 7);
        sViewsWithIds.put(R.id.opus_num, 8);
        sViewsWithIds.put(R.id.mTabLayout, 9);
        sViewsWithIds.put(R.id.tablayout_underline, 10);
        sViewsWithIds.put(R.id.mViewPager, 11);
    }

    private long mDirtyFlags = -1L;

    public FragmentWitnessPersonalHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 = root slot 0 + tagged slot 1 + ten ID slots 2 to 11; a smaller size could not hold
        // the higher slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentWitnessPersonalHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (cn.com.elrotor.mobile.xhnmedia.witness.home.views.NestedScrollLayout) bindings[2]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            );
        this.rootLayout.setTag(null);
        // The inner layout was located through its tag, so that tag is cleared too, leaving the
        // view's tag free for other use.
        this.innerLayout.setTag(null);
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

    /**
     * No observable fields are registered, so a change notification never marks this binding
     * dirty.
     */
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
