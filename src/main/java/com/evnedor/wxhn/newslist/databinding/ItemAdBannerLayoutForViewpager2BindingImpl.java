/*
 * Concrete binding that shows a Welcome_ad's tag in tagView and sets tagView's visibility from
 * whether that tag is non-empty. The VocVideoView is exposed for other code to drive. Views are
 * found once via mapBindings into three slots. A two-bit dirty mask guarded by the object lock
 * makes executeBindings reapply the tag text and visibility whenever any bit is set.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.vocvideoview.VocVideoView;

public class ItemAdBannerLayoutForViewpager2BindingImpl extends ItemAdBannerLayoutForViewpager2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only video_view has an id entry, in slot 2. Slot 0 is the root and slot 1 is tagView,
        // found through its binding tag, which gives the 3 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 2);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public ItemAdBannerLayoutForViewpager2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAdBannerLayoutForViewpager2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (VocVideoView) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the binding tags on the root and tagView once mapping has used them. setRootTag
        // then ties this binding to root.
        this.rootLayout.setTag(null);
        this.tagView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 test in executeBindings, so the constructor's call
                // guarantees an initial pass even without an ad.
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
        // The ad is registered under BR.viewModel, so callers must use that id. Other ids return
        // false, and a value that is not a Welcome_ad throws ClassCastException.
        if (BR.viewModel == variableId) {
            setWelcomeAd((Welcome_ad) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWelcomeAd(@Nullable Welcome_ad WelcomeAd) {
        this.mWelcomeAd = WelcomeAd;
        synchronized(this) {
            // Set under the same lock that executeBindings uses, so the change is seen by the
            // current or the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean welcomeAdTagIsNotEmpty = false;
        java.lang.String welcomeAdTag = null;
        Welcome_ad welcomeAd = mWelcomeAd;

        if ((dirtyFlags & 0x3L) != 0) {



                if (welcomeAd != null) {
                    // read welcomeAd.tag
                    welcomeAdTag = welcomeAd.tag;
                }


                // read !TextUtils.isEmpty(welcomeAd.tag)
                welcomeAdTagIsNotEmpty = !TextUtils.isEmpty(welcomeAdTag);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Text and visibility are both applied on every pass, so tagView always reflects the
            // current ad's tag.
            TextViewBindingAdapter.setText(this.tagView, welcomeAdTag);
            CommonBindingAdapters.setVisible(this.tagView, welcomeAdTagIsNotEmpty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): welcomeAd
        flag 1 (0x2L): null
    flag mapping end*/
}
