/*
 * Concrete binding for activity_search_v2 that fills the abstract class's view fields and tracks
 * whether a rebind is pending. A static table maps each view id to a slot, and mapBindings walks
 * the root and fills a 33-slot array from that table. The three-argument constructor then casts
 * each slot to its parameter type. After construction, invalidateAll marks the binding dirty and
 * schedules a rebind. executeBindings only clears the flag and sets no view properties. The dirty
 * flag is read and written under the instance lock.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.R;

public class ActivitySearchV2BindingImpl extends ActivitySearchV2Binding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so mapBindings gets null for the include table.
        sIncludes = null;
        // Slot 0 is left for the root view and the ids here take slots 1 to 32, which is why the
        // array built below has 33 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_top_bar, 1);
        sViewsWithIds.put(R.id.common_left, 2);
        sViewsWithIds.put(R.id.vocchat, 3);
        sViewsWithIds.put(R.id.editSearch, 4);
        sViewsWithIds.put(R.id.btnClear, 5);
        sViewsWithIds.put(R.id.btnSearch, 6);
        sViewsWithIds.put(R.id.flipper, 7);
        sViewsWithIds.put(R.id.search_nested_scrollview, 8);
        sViewsWithIds.put(R.id.favorite_channels_and_service_list_parent_id, 9);
        sViewsWithIds.put(R.id.historyFrameLayout, 10);
        sViewsWithIds.put(R.id.btnHistoryClear, 11);
        sViewsWithIds.put(R.id.historyRecyclerView, 12);
        sViewsWithIds.put(R.id.hot_search_list_layout_id, 13);
        sViewsWithIds.put(R.id.hotSearchRecyclerView, 14);
        sViewsWithIds.put(R.id.search_result_tablayout, 15);
        sViewsWithIds.put(R.id.zonghe_id, 16);
        sViewsWithIds.put(R.id.zhuanti_id, 17);
        sViewsWithIds.put(R.id.video_id, 18);
        sViewsWithIds.put(R.id.editor_id, 19);
        sViewsWithIds.put(R.id.activity_id, 20);
        sViewsWithIds.put(R.id.xhn_hao_id, 21);
        sViewsWithIds.put(R.id.xiangwen_id, 22);
        sViewsWithIds.put(R.id.search_filter_layout_id, 23);
        sViewsWithIds.put(R.id.select_text, 24);
        sViewsWithIds.put(R.id.mSearchResultViewPager, 25);
        sViewsWithIds.put(R.id.search_option_layout_id, 26);
        sViewsWithIds.put(R.id.search_filter_option_all_content_layout_id, 27);
        sViewsWithIds.put(R.id.search_filter_option_all_content_textview_id, 28);
        sViewsWithIds.put(R.id.search_filter_option_all_content_imageview_id, 29);
        sViewsWithIds.put(R.id.search_filter_option_title_layout_id, 30);
        sViewsWithIds.put(R.id.search_filter_option_title_textview_id, 31);
        sViewsWithIds.put(R.id.search_filter_option_title_imageview_id, 32);
    }

    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll narrows it to bit 0.
     * Any nonzero value means bindings are pending.
     */
    public long mDirtyFlags = -1L;

    public ActivitySearchV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array indexed by the slot numbers above. For example, the view
        // with R.id.btnClear lands in slot 5 and is passed on as clearButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    public ActivitySearchV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot chosen for each argument position decides which field gets which view. A wrong
        // index throws ClassCastException when the types differ, and silently swaps views when
        // they share a type.
        super(bindingComponent, root, 0
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[20]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[6]
            , (android.widget.ImageButton) bindings[2]
            , (cn.com.elrotor.mobile.base.widget.VocAutoCompleteTextView) bindings[4]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ViewFlipper) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (cn.com.elrotor.mobile.common.views.ScrollDisabledRecyclerView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (cn.com.elrotor.mobile.common.views.ScrollDisabledRecyclerView) bindings[14]
            , (androidx.viewpager.widget.ViewPager) bindings[25]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[27]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[28]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.LinearLayout) bindings[30]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[31]
            , (cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.SearchNestedScrollview) bindings[8]
            , (android.widget.LinearLayout) bindings[26]
            , (com.angcyo.tablayout.DslTabLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[24]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[21]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[22]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[17]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[16]
            );
        // The root's tag is cleared here, before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind straight away.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single dirty bit while holding the lock, and requestRebind runs after the
                // lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing them, and always reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the dirty flag, so hasPendingBindings returns false afterwards until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
