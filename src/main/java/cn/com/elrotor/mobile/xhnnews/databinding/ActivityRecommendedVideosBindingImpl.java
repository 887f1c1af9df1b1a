/*
 * Fills ActivityRecommendedVideosBinding from an inflated activity_recommended_videos tree.
 * sViewsWithIds gives 24 view ids slots 1 to 24, and mapBindings collects the views into a 25-slot
 * array with the root at slot 0. The private constructor then casts each slot into its field in
 * order. There are no variables, so the dirty-flag cycle runs but executeBindings only resets the
 * flags.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.R;

public class ActivityRecommendedVideosBindingImpl extends ActivityRecommendedVideosBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must line up with the cast order in the private constructor; a slot
        // moved in one place but not the other puts a view in the wrong field or fails the cast.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        // R.id.btnBack takes slot 3, which the constructor gives to btnBackBar; the btnBack field
        // comes from R.id.btn_back in slot 2.
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.btn_back_two, 4);
        sViewsWithIds.put(R.id.class_icon, 5);
        sViewsWithIds.put(R.id.class_name_text, 6);
        sViewsWithIds.put(R.id.comment_button, 7);
        sViewsWithIds.put(R.id.comment_count_text, 8);
        sViewsWithIds.put(R.id.favorite_icon, 9);
        sViewsWithIds.put(R.id.favorite_layout, 10);
        sViewsWithIds.put(R.id.header_layout, 11);
        sViewsWithIds.put(R.id.like_count_text, 12);
        sViewsWithIds.put(R.id.like_icon, 13);
        sViewsWithIds.put(R.id.player_container, 14);
        sViewsWithIds.put(R.id.prepare_view, 15);
        sViewsWithIds.put(R.id.publish_time_text, 16);
        sViewsWithIds.put(R.id.recycler_view, 17);
        sViewsWithIds.put(R.id.refresh_layout, 18);
        sViewsWithIds.put(R.id.share_button, 19);
        sViewsWithIds.put(R.id.title_bar, 20);
        sViewsWithIds.put(R.id.title_text, 21);
        sViewsWithIds.put(R.id.video_description, 22);
        sViewsWithIds.put(R.id.video_layout, 23);
        // ll_video_open is the last slot and ends up in videoOpenLayout.
        sViewsWithIds.put(R.id.ll_video_open, 24);
    }
    public ActivityRecommendedVideosBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root plus the 24 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityRecommendedVideosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (cn.com.elrotor.mobile.videoplayer.view.PrepareView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            );
        // Clears the root's tag after mapping; setRootTag then stores this binding on root, so it
        // can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; requestRebind schedules executeBindings, and
                // hasPendingBindings stays true until that runs.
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
        // With no variables, any id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change is ever handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
