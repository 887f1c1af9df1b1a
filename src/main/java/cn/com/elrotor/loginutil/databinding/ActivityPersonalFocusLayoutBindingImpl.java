/*
 * Concrete binding for activity_personal_focus_layout that maps views into slots, hands them to
 * the parent constructor and binds the included top bar. It declares no variables, so its binding
 * cycle only tracks a dirty flag: construction marks everything dirty, invalidateAll sets it to 1
 * and asks for a rebind, and executeBindings clears it to 0.
 */
package cn.com.elrotor.loginutil.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.loginutil.R;

import com.angcyo.tablayout.DslTabLayout;

public class ActivityPersonalFocusLayoutBindingImpl extends ActivityPersonalFocusLayoutBinding {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts includes = null;
   /**
    * Maps view ids to bindings-array slots; mapBindings reads it to place each view it finds.
    */
   @Nullable
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;
   @Nullable
   public final TopBarLayoutBinding topBarLayout;

   static {
      // The values are slots in the bindings array. Slot 0 is the root and slot 1 the included top
      // bar.
      ActivityPersonalFocusLayoutBindingImpl.sViewsWithIds.put(R.id.top_bar_layout, 1);
      ActivityPersonalFocusLayoutBindingImpl.sViewsWithIds.put(R.id.ll_video_content, 2);
      ActivityPersonalFocusLayoutBindingImpl.sViewsWithIds.put(R.id.tabLayout, 3);
      ActivityPersonalFocusLayoutBindingImpl.sViewsWithIds.put(R.id.vp, 4);
   }

   public ActivityPersonalFocusLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Five slots: the root plus the four ids registered above.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
   }

   public ActivityPersonalFocusLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot order differs from parameter order: llVideoContent is slot 2 but the first view
      // argument, and the root in slot 0 becomes rootLayout.
      super(bindingComponent, root, 0, (LinearLayout)bindings[2], (LinearLayout)bindings[0], (DslTabLayout)bindings[3], (ViewPager)bindings[4]);
      this.mDirtyFlags = -1L;
      // Clears the root's plain tag before setRootTag attaches this binding to the view.
      this.rootLayout.setTag((Object)null);
      Object topBarView = bindings[1];
      TopBarLayoutBinding topBarBinding;
      // When the layout has no view in the top bar slot, topBarLayout stays null instead of
      // failing.
      if (topBarView != null) {
         topBarBinding = TopBarLayoutBinding.bind((View)topBarView);
      } else {
         topBarBinding = null;
      }

      this.topBarLayout = topBarBinding;
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         // Any non-zero value, including the -1 set at construction, counts as pending.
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
      // Accepts any variable id without storing it.
      return true;
   }
}
