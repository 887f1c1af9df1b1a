/*
 * Binds the personal page layout to its superclass's view fields. mapBindings collects the root
 * plus 21 ids into a 22-slot array, and the second constructor casts each slot to its view type
 * before passing it on. With no variables and no observable fields, the only binding state is
 * mDirtyFlags. invalidateAll sets it to 1, executeBindings clears it and hasPendingBindings tests
 * it, all under the instance lock.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xhnnews.R;

/**
 * Concrete binding for fragment_xin_hu_nan_hao_personal, in the generated style. The layout has no variables, so a
 * binding pass only clears the flags.
 */
public class FragmentXinHuNanHaoPersonalBindingImpl extends FragmentXinHuNanHaoPersonalBinding  {

    /**
     * Null because the layout pulls in no included layouts that would need their own bindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers 1..21 index the bindings array; slot 0 is the root RelativeLayout.
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.headerview_and_tablayout, 2);
        sViewsWithIds.put(R.id.collapsingToolbar, 3);
        sViewsWithIds.put(R.id.im_bg, 4);
        sViewsWithIds.put(R.id.content_view, 5);
        sViewsWithIds.put(R.id.ivHead, 6);
        sViewsWithIds.put(R.id.iv_title_image, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
        sViewsWithIds.put(R.id.tvZuoPinNum, 9);
        sViewsWithIds.put(R.id.tvFansNum, 10);
        sViewsWithIds.put(R.id.tv_ip_location, 11);
        sViewsWithIds.put(R.id.tablayout_ll, 12);
        sViewsWithIds.put(R.id.tab_view, 13);
        sViewsWithIds.put(R.id.tabLayout, 14);
        sViewsWithIds.put(R.id.mViewPager, 15);
        sViewsWithIds.put(R.id.top_bar, 16);
        sViewsWithIds.put(R.id.btnBack, 17);
        sViewsWithIds.put(R.id.layout_personal, 18);
        sViewsWithIds.put(R.id.im_avatar_little, 19);
        sViewsWithIds.put(R.id.tv_title_little, 20);
        sViewsWithIds.put(R.id.btn_share, 21);
    }
    // -1 marks everything dirty until the first binding pass
    public long mDirtyFlags = -1L;

    /**
     * 22 is one more than the highest slot, 21, so every listed index fits in the array.
     */
    public FragmentXinHuNanHaoPersonalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Example: R.id.btnBack was put at slot 17, so bindings[17] is cast to ImageView and goes
     * first; R.id.tvFansNum at slot 10 becomes the eighteenth view argument. Each cast must match
     * the view's real type in the layout, or a ClassCastException is thrown.
     */
    public FragmentXinHuNanHaoPersonalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor's parameters, not the slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.viewpager.widget.ViewPager) bindings[15]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.angcyo.tablayout.DslTabLayout) bindings[14]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[10]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[11]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[8]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[20]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[9]
            );
        // This tag is cleared once mapBindings has read the tags, and root's tag is then set to
        // this binding.
        this.parentLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so the first pass runs even though nothing
        // is bound.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Every access to mDirtyFlags takes this object's lock, which keeps setting, testing and
        // clearing consistent.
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
        // The layout has no variables, so every id is refused with false.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags, because there are no expressions to evaluate into the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
