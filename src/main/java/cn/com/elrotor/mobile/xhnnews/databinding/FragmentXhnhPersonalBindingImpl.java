/*
 * Concrete binding for fragment_xhnh_personal. It locates the layout's 25 views by id, hands them
 * to the parent type's constructor, and accepts one variable, pageData. setVariable routes
 * BR.pageData to setPageData, which stores the object in mPageData. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock.
 * executeBindings only clears that word and writes nothing to the views.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xhnnews.BR;
import cn.com.elrotor.mobile.xhnnews.R;

public class FragmentXhnhPersonalBindingImpl extends FragmentXhnhPersonalBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id is given a fixed slot, and slot 0 is left for the root. The 24 ids here plus the
        // root therefore need 25 entries, the size passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.headerview_and_tablayout, 2);
        sViewsWithIds.put(R.id.collapsingToolbar, 3);
        sViewsWithIds.put(R.id.im_bg, 4);
        sViewsWithIds.put(R.id.content_view, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.vf_focus, 7);
        sViewsWithIds.put(R.id.num_layout, 8);
        sViewsWithIds.put(R.id.tvZuoPinNum, 9);
        sViewsWithIds.put(R.id.tvFansNum, 10);
        sViewsWithIds.put(R.id.tvDesc, 11);
        sViewsWithIds.put(R.id.tv_ip_location, 12);
        sViewsWithIds.put(R.id.ivHead, 13);
        sViewsWithIds.put(R.id.tablayout_ll, 14);
        sViewsWithIds.put(R.id.tab_view, 15);
        sViewsWithIds.put(R.id.tabLayout, 16);
        sViewsWithIds.put(R.id.mViewPager, 17);
        sViewsWithIds.put(R.id.top_bar, 18);
        sViewsWithIds.put(R.id.btnBack, 19);
        sViewsWithIds.put(R.id.layout_personal, 20);
        sViewsWithIds.put(R.id.im_avatar_little, 21);
        sViewsWithIds.put(R.id.tv_title_little, 22);
        sViewsWithIds.put(R.id.vf_focus_little, 23);
        sViewsWithIds.put(R.id.btn_share, 24);
    }
    // -1 marks everything dirty until the first binding pass
    public long mDirtyFlags = -1L;

    public FragmentXhnhPersonalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 25 must exceed the highest slot used above, 24. Otherwise bindings[24] in the
        // other constructor would be out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public FragmentXhnhPersonalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order. For example, backButton comes
        // from slot 19 (btnBack) and shareButton from slot 24 (btn_share). parentLayout is slot 0,
        // the root, while rootLayout is slot 1, the view with id parent.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[24]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.viewpager.widget.ViewPager) bindings[17]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.angcyo.tablayout.DslTabLayout) bindings[16]
            , (android.view.View) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (cn.com.elrotor.mobile.common.views.ExpandableTextViewV2) bindings[11]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[10]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[12]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[6]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[22]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[9]
            , (android.widget.ViewFlipper) bindings[7]
            , (android.widget.ViewFlipper) bindings[23]
            );
        // The root's tag is cleared, then setRootTag records this binding on it.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, replacing the initial -1 on the constructor's call.
                // hasPendingBindings then stays true until the scheduled executeBindings clears
                // the word.
                mDirtyFlags = 0x2L;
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
        // For example, setVariable(BR.pageData, data) stores data and returns true. Any other id
        // leaves the binding unchanged and returns false. A non-null value of another type makes
        // the cast throw ClassCastException.
        if (BR.pageData == variableId) {
            setPageData((cn.com.elrotor.mobile.common.api.zimeitihao.XinHuNanHaoPersonalPageData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageData(@Nullable cn.com.elrotor.mobile.common.api.zimeitihao.XinHuNanHaoPersonalPageData PageData) {
        // Only assigns the field; the dirty word is left as it is.
        this.mPageData = PageData;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observed field exists, so every change is reported as
        // not handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the word is the whole pass; no view receives a value from mPageData here.
            mDirtyFlags = 0;
        }
    }
}
