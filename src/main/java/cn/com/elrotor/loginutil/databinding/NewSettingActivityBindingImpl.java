/*
 * Concrete binding for new_setting_activity. It finds each view that has an id in one walk of the
 * inflated tree, casts the results into the fields declared by NewSettingActivityBinding, and
 * registers itself on the root view. The static sViewsWithIds table fixes which array slot each id
 * lands in, and the constructor reads the slots back by the same numbers, so the two must change
 * together. The layout declares no variables or expressions, so the dirty flag only records
 * whether a rebind is pending, and executeBindings only clears it.
 */
package cn.com.elrotor.loginutil.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.R;

public class NewSettingActivityBindingImpl extends NewSettingActivityBinding {
  /**
   * No included layouts are bound, so this stays null and no include slots are reserved.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is not in this
    // table; the constructor reads it as rootLayout. For example, R.id.main_vf goes to slot 1, and
    // the constructor casts bindings[1] to ViewFlipper for mainViewFlipper.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.main_vf, 1);
    sViewsWithIds.put(R.id.clear_cache_content_layout, 2);
    sViewsWithIds.put(R.id.clear_cache_item_title, 3);
    sViewsWithIds.put(R.id.setting_item_cache, 4);
    sViewsWithIds.put(R.id.under_view, 5);
    sViewsWithIds.put(R.id.announcer_content_layout, 6);
    sViewsWithIds.put(R.id.announcer_item_title, 7);
    sViewsWithIds.put(R.id.im_announcer_right_arrow, 8);
    sViewsWithIds.put(R.id.video_setting_layout, 9);
    sViewsWithIds.put(R.id.video_setting_item_title, 10);
    sViewsWithIds.put(R.id.float_video_switch_btn, 11);
    sViewsWithIds.put(R.id.privacy_layout, 12);
    sViewsWithIds.put(R.id.privacy_item_title, 13);
    sViewsWithIds.put(R.id.agreement_layout, 14);
    sViewsWithIds.put(R.id.agreement_item_title, 15);
    sViewsWithIds.put(R.id.user_info_agreement_layout, 16);
    sViewsWithIds.put(R.id.user_info_agreement_item_title, 17);
    sViewsWithIds.put(R.id.third_info_list_layout, 18);
    sViewsWithIds.put(R.id.third_info_list_item_title, 19);
    sViewsWithIds.put(R.id.copyright_layout, 20);
    sViewsWithIds.put(R.id.copyright_item_title, 21);
    sViewsWithIds.put(R.id.push_layout, 22);
    sViewsWithIds.put(R.id.push_item_title, 23);
    sViewsWithIds.put(R.id.push_switch_btn, 24);
    sViewsWithIds.put(R.id.do_agreement_layout, 25);
    sViewsWithIds.put(R.id.do_agreement_item_title, 26);
    sViewsWithIds.put(R.id.do_agreement_switch_btn, 27);
    sViewsWithIds.put(R.id.lab_layout, 28);
    sViewsWithIds.put(R.id.lab_switch_btn, 29);
    sViewsWithIds.put(R.id.about_us_layout, 30);
    sViewsWithIds.put(R.id.about_us_item_title, 31);
    sViewsWithIds.put(R.id.version_layout, 32);
    sViewsWithIds.put(R.id.version_item_title, 33);
    sViewsWithIds.put(R.id.auto_update_layout, 34);
    sViewsWithIds.put(R.id.auto_update_item_title, 35);
    sViewsWithIds.put(R.id.auto_update_switch_btn, 36);
    sViewsWithIds.put(R.id.loginout_layout, 37);
    sViewsWithIds.put(R.id.loginout_title, 38);
    // Slots 39 to 57 hold the cloud-prefixed views. Adding a view needs a new slot number here, a
    // larger count in the first constructor, and a matching cast in the second.
    sViewsWithIds.put(R.id.cloud_clear_cache_content_layout, 39);
    sViewsWithIds.put(R.id.cloud_clear_cache_item_title, 40);
    sViewsWithIds.put(R.id.cloud_setting_item_cache, 41);
    sViewsWithIds.put(R.id.cloud_version_layout, 42);
    sViewsWithIds.put(R.id.cloud_version_item_title, 43);
    sViewsWithIds.put(R.id.cloud_font_size_layout, 44);
    sViewsWithIds.put(R.id.cloud_font_size_item_title, 45);
    sViewsWithIds.put(R.id.cloud_font_size_item_content, 46);
    sViewsWithIds.put(R.id.cloud_auto_update_layout, 47);
    sViewsWithIds.put(R.id.cloud_auto_update_item_title, 48);
    sViewsWithIds.put(R.id.cloud_auto_update_switch_btn, 49);
    sViewsWithIds.put(R.id.cloud_push_layout, 50);
    sViewsWithIds.put(R.id.cloud_push_item_title, 51);
    sViewsWithIds.put(R.id.cloud_push_switch_btn, 52);
    sViewsWithIds.put(R.id.cloud_do_agreement_layout, 53);
    sViewsWithIds.put(R.id.cloud_do_agreement_item_title, 54);
    sViewsWithIds.put(R.id.cloud_do_agreement_switch_btn, 55);
    sViewsWithIds.put(R.id.cloud_video_setting_layout, 56);
    sViewsWithIds.put(R.id.cloud_video_setting_item_title, 57);
  }

  /**
   * 58 is the array size: slots 0 through 57, one more than the highest slot in sViewsWithIds. A
   * new id at slot 58 would need this raised to 59.
   */
  public NewSettingActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
  }
  /**
   * Each cast must match the view's real class in the layout, or a ClassCastException is thrown
   * when the binding is built. Arguments follow the base constructor's order, not the slot order,
   * so for example slot 31 comes first as aboutUsItemTitle.
   */
  public NewSettingActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[31]
        , (android.widget.LinearLayout) bindings[30]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[15]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[6]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[7]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[35]
        , (android.widget.LinearLayout) bindings[34]
        , (com.kyleduo.switchbutton.SwitchButton) bindings[36]
        , (android.widget.LinearLayout) bindings[2]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[3]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[48]
        , (android.widget.LinearLayout) bindings[47]
        , (com.kyleduo.switchbutton.SwitchButton) bindings[49]
        , (android.widget.LinearLayout) bindings[39]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[40]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[54]
        , (android.widget.LinearLayout) bindings[53]
        , (com.kyleduo.switchbutton.SwitchButton) bindings[55]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[46]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[45]
        , (android.widget.LinearLayout) bindings[44]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[51]
        , (android.widget.LinearLayout) bindings[50]
        , (com.kyleduo.switchbutton.SwitchButton) bindings[52]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[41]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[43]
        , (android.widget.LinearLayout) bindings[42]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[57]
        , (android.widget.LinearLayout) bindings[56]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[21]
        , (android.widget.LinearLayout) bindings[20]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[26]
        , (android.widget.LinearLayout) bindings[25]
        , (com.kyleduo.switchbutton.SwitchButton) bindings[27]
        , (com.kyleduo.switchbutton.SwitchButton) bindings[11]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[28]
        , (com.kyleduo.switchbutton.SwitchButton) bindings[29]
        , (android.widget.LinearLayout) bindings[37]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[38]
        , (android.widget.ViewFlipper) bindings[1]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[13]
        , (android.widget.LinearLayout) bindings[12]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[23]
        , (android.widget.LinearLayout) bindings[22]
        , (com.kyleduo.switchbutton.SwitchButton) bindings[24]
        , (android.widget.LinearLayout) bindings[0]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[4]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[19]
        , (android.widget.LinearLayout) bindings[18]
        , (android.view.View) bindings[5]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[17]
        , (android.widget.LinearLayout) bindings[16]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[33]
        , (android.widget.LinearLayout) bindings[32]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[10]
        , (android.widget.LinearLayout) bindings[9]
        );
    // Clears the root layout's tag now that its view has been found.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view, so DataBindingUtil.getBinding can later return it from
    // the view alone.
    setRootTag(root);
    // Leaves the flag at 0x1, so hasPendingBindings returns true until the scheduled
    // executeBindings clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0 is used, since there are no variables. Setting it replaces the all-ones initial
      // value: 0xffffffffffffffff becomes 0x1, and executeBindings later sets it to 0.
      mDirtyFlags = 0x1L;
    }
    // requestRebind schedules the work instead of running it, so several invalidations before the
    // next frame lead to a single executeBindings.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero flag means work is pending. There are no included bindings whose pending state
      // would also need checking.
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clears under the same monitor that invalidateAll and hasPendingBindings use, so all three
    // see a consistent flag value.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
