/*
 * Finds the root FrameLayout and the VocVideoView in one mapBindings pass over two slots, and
 * accepts one variable, the News_ad, through setNewsAd or setVariable. Setting the ad neither
 * marks the dirty flag nor schedules a rebind. executeBindings never reads it and only clears the
 * flag that invalidateAll set.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.common.R;

/**
 * Binding for item_news_banner_layout_for_viewpager2, which has no variables: it only exposes its views, so executeBindings
 * has nothing to write.
 */
public class ItemNewsBannerLayoutForViewpager2BindingImpl extends ItemNewsBannerLayoutForViewpager2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only one id is mapped, to slot 1. Slot 0 is the root, so mapBindings is told to fill two
        // slots.
        sViewsWithIds.put(R.id.voc_video_view, 1);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemNewsBannerLayoutForViewpager2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemNewsBannerLayoutForViewpager2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.com.elrotor.mobile.common.views.banner.banneritemview.vocvideoview.VocVideoView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Only BR.newsAd is accepted. A non-null value of another type makes the cast throw
        // ClassCastException.
        if (cn.com.elrotor.mobile.common.BR.newsAd == variableId) {
            setNewsAd((cn.com.elrotor.mobile.common.db.tables.News_ad) variable);
        }
        else {
            // Any other id returns false and changes nothing.
            variableSet = false;
        }
            return variableSet;
    }

    public void setNewsAd(@Nullable cn.com.elrotor.mobile.common.db.tables.News_ad NewsAd) {
        // The ad is only kept for getNewsAd; the layout has no expressions on it.
        this.mNewsAd = NewsAd;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so the ad's own changes never reach this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to views, not even from mNewsAd. Only the dirty flag is cleared.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
