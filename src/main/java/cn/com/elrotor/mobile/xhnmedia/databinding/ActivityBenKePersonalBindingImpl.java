/*
 * Copies five BenKeRecItem values into the avatar image and four text views. setRecItem, also
 * reached through setVariable, stores the item and sets dirty bit 0x1; invalidateAll sets bit 0x2.
 * requestRebind later runs executeBindings, which copies and clears the flags under the lock,
 * reads the item once, and pushes values to the views whenever either bit was set.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.common.beans.benke.bean.BenKeRecItem;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.xhnmedia.BR;
import cn.com.elrotor.mobile.xhnmedia.R;

public class ActivityBenKePersonalBindingImpl extends ActivityBenKePersonalBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only views with no bound expression are listed here, in slots 6 to 12. Slots 1 to 5 hold the
    // five bound views and slot 0 the root frame, 13 slots in all.
    sViewsWithIds.put(R.id.root_view, 6);
    sViewsWithIds.put(R.id.btnBack, 7);
    sViewsWithIds.put(R.id.btnCode, 8);
    sViewsWithIds.put(R.id.btnShare, 9);
    sViewsWithIds.put(R.id.content_view, 10);
    sViewsWithIds.put(R.id.tabLayout, 11);
    sViewsWithIds.put(R.id.mViewPager, 12);
  }

  // views
  @NonNull
  public final FrameLayout mboundView0;

  public ActivityBenKePersonalBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  public ActivityBenKePersonalBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments are matched to slots by position: avatarImage is slot 5, accountNameText slot 1,
    // titleText slot 2, totalText slot 3 and supportsText slot 4.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.ImageView) bindings[5]
        , (androidx.viewpager.widget.ViewPager) bindings[12]
        , (android.widget.LinearLayout) bindings[6]
        , (com.angcyo.tablayout.DslTabLayout) bindings[11]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[2]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[4]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[1]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[3]
        );
    // Clears the tags on the root frame and on the five bound views once they have been mapped
    // into fields.
    this.avatarImage.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    this.supportsText.setTag(null);
    this.accountNameText.setTag(null);
    this.totalText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full refresh. executeBindings tests the mask 0x3, so a full refresh
        // updates the views in the same way a new item does.
        mDirtyFlags = 0x2L;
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
    // Only BR.recItem is accepted; any other id returns false and changes nothing. A value that is
    // not a BenKeRecItem fails the cast with ClassCastException.
    if (BR.recItem == variableId) {
      setRecItem((BenKeRecItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setRecItem(@Nullable BenKeRecItem RecItem) {
    // The field is written before the dirty bit is set, so the scheduled pass reads the new item.
    // notifyPropertyChanged tells BR.recItem observers, and requestRebind schedules
    // executeBindings.
    this.mRecItem = RecItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.recItem);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Flags are copied and zeroed inside the lock, so a setRecItem that arrives during this
        // pass sets a new bit and causes another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxRecItemTitle = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxRecItemSupports = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxRecItemTotal = null;
        // The item is read once into a local, so all five views get values from the same object
        // even if the field changes during the pass.
        cn.com.elrotor.mobile.common.beans.benke.bean.BenKeRecItem recItem = mRecItem;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxRecItemAvatar = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxRecItemAccount_name = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves all five values null, and those nulls are still pushed below,
                // so the views do not keep old content.
                if (recItem != null) {
                    // read recItem.desc
                    androidxDatabindingViewDataBindingSafeUnboxRecItemTitle = recItem.getDesc();
                    // read recItem.supports
                    androidxDatabindingViewDataBindingSafeUnboxRecItemSupports = recItem.getSupports();
                    // read recItem.total
                    androidxDatabindingViewDataBindingSafeUnboxRecItemTotal = recItem.getTotal();
                    // read recItem.avatar
                    androidxDatabindingViewDataBindingSafeUnboxRecItemAvatar = recItem.getAvatar();
                    // read recItem.account_name
                    androidxDatabindingViewDataBindingSafeUnboxRecItemAccount_name = recItem.getAccount_name();
                }
        }
        // Both checks use the same mask, so the image and texts update only when the item changed
        // or a full refresh was asked for. For example, flags of 0x2 after invalidateAll give 0x2
        // & 0x3 = 2, which is nonzero, so the views update.
        if ((dirtyFlags & 0x3L) != 0) {

            CommonBindingAdapters.loadImage(this.avatarImage, androidxDatabindingViewDataBindingSafeUnboxRecItemAvatar);
            TextViewBindingAdapter.setText(this.titleText, androidxDatabindingViewDataBindingSafeUnboxRecItemTitle);
            TextViewBindingAdapter.setText(this.supportsText, androidxDatabindingViewDataBindingSafeUnboxRecItemSupports);
            TextViewBindingAdapter.setText(this.accountNameText, androidxDatabindingViewDataBindingSafeUnboxRecItemAccount_name);
            TextViewBindingAdapter.setText(this.totalText, androidxDatabindingViewDataBindingSafeUnboxRecItemTotal);
        }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): recItem
    flag mapping end*/
}
