/*
 * Concrete binding for activity_personal_homepage_layout: mapBindings fills a ten-slot array from
 * the registered ids, the constructor casts each slot to its field, and a single dirty flag drives
 * the binding cycle. It declares no variables or observed fields, so executeBindings only clears
 * the flag and setVariable accepts any id.
 */
package cn.com.elrotor.loginutil.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.widget.VocTextView;

import com.angcyo.tablayout.DslTabLayout;

public class ActivityPersonalHomepageLayoutBindingImpl extends ActivityPersonalHomepageLayoutBinding {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts includes = null;
   /**
    * Id-to-slot table read by mapBindings; slots 1 to 9 are registered below, and slot 0 holds the
    * root.
    */
   @Nullable
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Holds -1 at construction, 1 after invalidateAll and 0 once executeBindings has run; any
    * non-zero value means work is pending.
    */
   public long mDirtyFlags;
   /**
    * The root LinearLayout from slot 0, kept here because the parent class has no field for it.
    */
   @NonNull
   public final LinearLayout rootLayout;

   static {
      ActivityPersonalHomepageLayoutBindingImpl.sViewsWithIds.put(R.id.top_left_btn, 1);
      ActivityPersonalHomepageLayoutBindingImpl.sViewsWithIds.put(R.id.im_avatar, 2);
      ActivityPersonalHomepageLayoutBindingImpl.sViewsWithIds.put(R.id.tv_name, 3);
      ActivityPersonalHomepageLayoutBindingImpl.sViewsWithIds.put(R.id.tv_pinglun_num, 4);
      ActivityPersonalHomepageLayoutBindingImpl.sViewsWithIds.put(R.id.tv_guanzhu_num, 5);
      ActivityPersonalHomepageLayoutBindingImpl.sViewsWithIds.put(R.id.btn_edit, 6);
      ActivityPersonalHomepageLayoutBindingImpl.sViewsWithIds.put(R.id.ll_video_content, 7);
      ActivityPersonalHomepageLayoutBindingImpl.sViewsWithIds.put(R.id.tabLayout, 8);
      ActivityPersonalHomepageLayoutBindingImpl.sViewsWithIds.put(R.id.vp, 9);
   }

   public ActivityPersonalHomepageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Ten slots: the root plus the nine ids above.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, sViewsWithIds));
   }

   public ActivityPersonalHomepageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Casts by slot, not by argument position, e.g. slot 6 (btn_edit) becomes btnEdit and slot 1
      // (top_left_btn) becomes topLeftBtn; a slot holding a view of another type throws
      // ClassCastException.
      super(bindingComponent, root, 0, (ImageView)bindings[6], (ImageView)bindings[2], (LinearLayout)bindings[7], (DslTabLayout)bindings[8], (ImageView)bindings[1], (VocTextView)bindings[5], (VocTextView)bindings[3], (VocTextView)bindings[4], (ViewPager)bindings[9]);
      this.mDirtyFlags = -1L;
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.setRootTag(root);
      // Sets the flag to 1 and schedules a rebind that later runs executeBindings.
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized (this) {
         // Nothing to bind, so this only clears the pending flag under the same lock the other
         // methods use.
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
   }
}
