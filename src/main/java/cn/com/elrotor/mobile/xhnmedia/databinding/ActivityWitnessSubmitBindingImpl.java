/*
 * Concrete binding for the submit layout. The static table maps eighteen view ids to slots 1 to
 * 18, mapBindings fills a nineteen-slot array with slot 0 as the root, and the private constructor
 * casts each slot into the matching parent field. No variables or expressions exist, so
 * invalidating, checking and executing bindings only move a single dirty bit.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xhnmedia.R;

public class ActivityWitnessSubmitBindingImpl extends ActivityWitnessSubmitBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers decide the casts below. For example, witness_submit_title_et is slot 4, so
        // bindings[4] becomes titleEdit, and changing a slot here needs the same change in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_left, 1);
        sViewsWithIds.put(R.id.common_center, 2);
        sViewsWithIds.put(R.id.common_right, 3);
        sViewsWithIds.put(R.id.witness_submit_title_et, 4);
        sViewsWithIds.put(R.id.witness_submit_content_et, 5);
        sViewsWithIds.put(R.id.vf_type, 6);
        sViewsWithIds.put(R.id.witness_submit_channel_tv, 7);
        sViewsWithIds.put(R.id.btn_reload_type, 8);
        sViewsWithIds.put(R.id.location_vf, 9);
        sViewsWithIds.put(R.id.witness_submit_position_tv, 10);
        sViewsWithIds.put(R.id.location_name, 11);
        sViewsWithIds.put(R.id.location_address, 12);
        sViewsWithIds.put(R.id.location_tips, 13);
        sViewsWithIds.put(R.id.witness_submit_name_et, 14);
        sViewsWithIds.put(R.id.witness_submit_tel_et, 15);
        sViewsWithIds.put(R.id.witness_video_cover_iv, 16);
        sViewsWithIds.put(R.id.witness_video_del, 17);
        sViewsWithIds.put(R.id.witness_video_play, 18);
    }

    public ActivityWitnessSubmitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the 18 ids in the table plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityWitnessSubmitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, so slots appear out of
        // sequence: bindings[0] comes first as rootLayout and bindings[8] second as
        // reloadTypeButton.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[8]
            , (cn.com.elrotor.mobile.base.widget.FontTextView) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ViewFlipper) bindings[9]
            , (android.widget.ViewFlipper) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            );
        this.rootLayout.setTag(null);
        // The root's tag is cleared, then setRootTag records this binding on it; invalidateAll
        // then schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; setting it marks a rebind as due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is used; any id and value give true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only work; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
