/*
 * Concrete binding for activity_xiang_wen_complaint. The constructor walks the inflated tree once
 * with mapBindings, collects the views into an 18-slot array, and hands the slots to the parent
 * constructor in that constructor's parameter order. sViewsWithIds tells the walk which view id
 * lands in which slot; slot 0 is the root and slot 1 is a LinearLayout with no id entry.
 * Dirty-flag state is guarded by synchronizing on the instance. The layout declares no variables
 * or observed fields, so a rebind only clears the flag.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.R;

public class ActivityXiangWenComplaintBindingImpl extends ActivityXiangWenComplaintBinding {

    /**
     * No layouts are included, so this stays null.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array. For example, R.id.btnSubmit goes to
        // slot 17, which the constructor casts to VocButton and passes as btnSubmit.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivComplaintEntrance, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvContent, 4);
        sViewsWithIds.put(R.id.pictureRecyclerView, 5);
        sViewsWithIds.put(R.id.videoRecyclerView, 6);
        sViewsWithIds.put(R.id.tvName, 7);
        sViewsWithIds.put(R.id.tvPhoneNumber, 8);
        sViewsWithIds.put(R.id.btnSelectRealm, 9);
        sViewsWithIds.put(R.id.tvRealm, 10);
        sViewsWithIds.put(R.id.btnSelectLocation, 11);
        sViewsWithIds.put(R.id.tvLocation, 12);
        sViewsWithIds.put(R.id.tvUnit, 13);
        sViewsWithIds.put(R.id.sbContact, 14);
        sViewsWithIds.put(R.id.cbAgreement, 15);
        sViewsWithIds.put(R.id.tvAgreement, 16);
        sViewsWithIds.put(R.id.btnSubmit, 17);
    }
    // views
    @NonNull
    public final LinearLayout mboundView1;

    public ActivityXiangWenComplaintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one past the highest slot, 17. Mapping an id to a higher slot requires raising
        // this count, or the array is too small.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ActivityXiangWenComplaintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not the slot numbers: btnSelectLocation
        // is slot 11 yet comes first, and rootLayout is slot 0.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (cn.com.elrotor.mobile.base.widget.VocButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[14]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[16]
            , (cn.com.elrotor.mobile.base.widget.NoCopyCutShareEditText) bindings[4]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[12]
            , (cn.com.elrotor.mobile.base.widget.NoCopyCutShareEditText) bindings[7]
            , (cn.com.elrotor.mobile.base.widget.NoCopyCutShareEditText) bindings[8]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[10]
            , (cn.com.elrotor.mobile.base.widget.NoCopyCutShareEditText) bindings[3]
            , (cn.com.elrotor.mobile.base.widget.NoCopyCutShareEditText) bindings[13], (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the binding tag through which mapBindings found this view, which has no id;
        // rootLayout is cleared the same way next.
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding on the root can find this
        // instance.
        setRootTag(root);
        // Marks the binding dirty so a first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags happens under this lock; 0x1 is the only bit set
        // here.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and the result is true for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change asks for a rebind.
        return false;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no binding expressions to evaluate, so clearing the flag is the whole
            // pass; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
