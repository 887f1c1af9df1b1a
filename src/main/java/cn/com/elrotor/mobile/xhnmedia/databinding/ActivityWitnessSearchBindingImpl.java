/*
 * Concrete binding for the search layout. A static table gives each view with an id a slot,
 * mapBindings fills a five-slot array from the view tree, and the private constructor casts the
 * slots into the parent's fields. The layout has no variables or expressions, so rebinding only
 * sets and clears one dirty bit.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xhnmedia.R;

public class ActivityWitnessSearchBindingImpl extends ActivityWitnessSearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root view, so these four ids take slots 1 to 4 and the array needs 5
        // entries.
        sViewsWithIds.put(R.id.search_view, 1);
        sViewsWithIds.put(R.id.search_result, 2);
        sViewsWithIds.put(R.id.fragment_indicaor_tabLayout, 3);
        sViewsWithIds.put(R.id.fragment_indicaor_viewpager, 4);
    }

    public ActivityWitnessSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWitnessSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields; bindings[0], the root, becomes rootLayout and
        // bindings[1] becomes the SearchView.
        super(bindingComponent, root, 0
            , (cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (cn.com.elrotor.mobile.xhnmedia.witness.search.searchview.SearchView) bindings[1]
            );
        this.rootLayout.setTag(null);
        // Records this binding on the root view so a later bind on that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag exists, bit 0x1, marking that a rebind is due.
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
        // No variables are declared, so the value is ignored and true is returned for any id.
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
            // With nothing bound, executing bindings only clears the flags, which makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
