/*
 * Concrete binding for the personal center layout. It maps the layout's views into a 55-slot array
 * and passes them, cast to their types, to the parent constructor. Nothing here is bound to
 * variables or observed fields, so the binding cycle reduces to a dirty flag: invalidateAll sets
 * it and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it
 * is set. Reads and writes of mDirtyFlags inside the methods happen under synchronized(this).
 */
package cn.com.elrotor.loginutil.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.R;

public class XhncloudPersonalCenterFragmentBindingImpl extends XhncloudPersonalCenterFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots run from 2 to 54; 0 and 1,
        // the root and contentLayout, have no entry here.
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.center_head_img goes to slot 2, which the private constructor casts to
        // ImageView and passes as centerHeadImg.
        sViewsWithIds.put(R.id.center_head_img, 2);
        sViewsWithIds.put(R.id.login_text, 3);
        sViewsWithIds.put(R.id.login_arrow, 4);
        sViewsWithIds.put(R.id.my_jifen_layout, 5);
        sViewsWithIds.put(R.id.my_jifen_tv, 6);
        sViewsWithIds.put(R.id.vf_sign_btn, 7);
        sViewsWithIds.put(R.id.sign_btn, 8);
        sViewsWithIds.put(R.id.signed_btn, 9);
        sViewsWithIds.put(R.id.linearLayout, 10);
        sViewsWithIds.put(R.id.duanshipin_layout, 11);
        sViewsWithIds.put(R.id.shoucang_layout, 12);
        sViewsWithIds.put(R.id.my_comment_layout, 13);
        sViewsWithIds.put(R.id.my_baoliao_layout, 14);
        sViewsWithIds.put(R.id.tuiguangdashi_layout, 15);
        sViewsWithIds.put(R.id.im_tuiguangdashi, 16);
        sViewsWithIds.put(R.id.tv_tuiguangdashi, 17);
        sViewsWithIds.put(R.id.im_tuiguangdashi_arrow, 18);
        sViewsWithIds.put(R.id.tuiguangdashi_underline, 19);
        sViewsWithIds.put(R.id.my_pushlist_layout, 20);
        sViewsWithIds.put(R.id.im_24hor, 21);
        sViewsWithIds.put(R.id.tv_24hor, 22);
        sViewsWithIds.put(R.id.im_24hor_arrow, 23);
        sViewsWithIds.put(R.id.my_pushlist_underline, 24);
        sViewsWithIds.put(R.id.change_info_layout, 25);
        sViewsWithIds.put(R.id.change_info_im, 26);
        sViewsWithIds.put(R.id.tv_change_info, 27);
        sViewsWithIds.put(R.id.im_change_info_arrow, 28);
        sViewsWithIds.put(R.id.change_info_underline, 29);
        sViewsWithIds.put(R.id.jifen_layout, 30);
        sViewsWithIds.put(R.id.jifen_im, 31);
        sViewsWithIds.put(R.id.tv_jifen, 32);
        sViewsWithIds.put(R.id.im_jifen_arrow, 33);
        sViewsWithIds.put(R.id.feedback_layout, 34);
        sViewsWithIds.put(R.id.feedback_im, 35);
        sViewsWithIds.put(R.id.tv_feedback, 36);
        sViewsWithIds.put(R.id.im_feedback_arrow, 37);
        sViewsWithIds.put(R.id.privacy_layout, 38);
        sViewsWithIds.put(R.id.privacy_im, 39);
        sViewsWithIds.put(R.id.tv_privacy, 40);
        sViewsWithIds.put(R.id.im_privacy_arrow, 41);
        sViewsWithIds.put(R.id.user_agreement_layout, 42);
        sViewsWithIds.put(R.id.user_agreement_im, 43);
        sViewsWithIds.put(R.id.tv_user_agreement, 44);
        sViewsWithIds.put(R.id.im_user_agreement_arrow, 45);
        sViewsWithIds.put(R.id.about_newhn, 46);
        sViewsWithIds.put(R.id.about_im, 47);
        sViewsWithIds.put(R.id.tv_about, 48);
        sViewsWithIds.put(R.id.im_about_arrow, 49);
        sViewsWithIds.put(R.id.setting_layout, 50);
        sViewsWithIds.put(R.id.cloud_im, 51);
        sViewsWithIds.put(R.id.tv_cloud, 52);
        sViewsWithIds.put(R.id.im_cloud_arrow, 53);
        sViewsWithIds.put(R.id.bottom_line, 54);
    }
    /**
     * The root FrameLayout from slot 0, used only to clear its tag.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * mapBindings walks root and fills an Object[55], placing views by the id table. The length
     * must cover the highest slot, 54.
     */
    public XhncloudPersonalCenterFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast index must agree with sViewsWithIds and with the parent's parameter order; for
     * example, bindings[47] is about_im and lands in aboutIm. A wrong index either throws
     * ClassCastException here or quietly wires in another view of the same type.
     */
    private XhncloudPersonalCenterFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields are observed, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[47]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.view.View) bindings[54]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[44]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.ViewFlipper) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Slots 0 and 1 are not in the id table, and their tags are reset to null once mapping is
        // done.
        this.mboundView0.setTag(null);
        this.contentLayout.setTag(null);
        // Stores this binding on the root view so the binding can be found from that view later.
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites whatever was there, including the initial all-ones value, with the
                // single bit 1; any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, because both the initial value
            // and invalidateAll leave the flag nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, since there are no expressions to evaluate. After this,
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones, which is -1 as a long. The initializer runs after the parent constructor
     * returns and before the rest of the private constructor, so invalidateAll then replaces it
     * with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
