/*
 * Fills the four view fields of VocVideoViewBinding from a tree inflated from voc_video_view,
 * whose root is a FrameLayout, and keeps one dirty bit for it. mapBindings collects the views by
 * id into a five-slot array. The private constructor casts each slot to its field type, marks the
 * binding dirty and requests a rebind. executeBindings then only clears the flag, because it
 * updates no view.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.common.R;

public class VocVideoViewBindingImpl extends VocVideoViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers given here decide which indexes the private constructor reads; slot 0
        // is reserved for the root.
        sViewsWithIds.put(R.id.video, 1);
        sViewsWithIds.put(R.id.cover, 2);
        sViewsWithIds.put(R.id.videoContainer, 3);
        sViewsWithIds.put(R.id.coverView, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public VocVideoViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 covers the root in slot 0 plus video in 1, cover in 2, videoContainer in 3 and coverView in 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VocVideoViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order (cover, coverView, video, videoContainer),
        // which is why the slots are read as 2, 4, 1, 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (cn.com.elrotor.mobile.videoplayer.view.BannerPrepareView) bindings[4]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty bit; setting it and calling requestRebind schedules
                // executeBindings.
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
            // Clearing the flag is all the work done, and hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
