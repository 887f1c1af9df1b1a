/*
 * Binds the big-picture news row. From BigPictureViewModel it sets the cover image, the badge
 * visibility, the title, the bottom line visibility and the nested bottom binding's view model.
 * The title size follows the global BaseApplication.sTextSizeProgress observable plus the
 * title_list_size dimension. Dirty bits come from two observed slots, the view model and
 * invalidateAll. executeBindings groups the setters by mask 0xa for size and mask 0xc for model
 * data, so a size change does not reload the image. Every pass ends by running the nested binding.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.bigpicture.BigPictureViewModel;

/**
 * 大图新闻
 */
public class NewsListItemBigPictureBindingImpl extends NewsListItemBigPictureBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized to the six binding slots. The include sits under slot 0, the root layout, and its
    // binding is stored in slot 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[] { "news_list_item_common_bottom_view" }, new int[] { 5 }, new int[] { R.layout.news_list_item_common_bottom_view });
    sViewsWithIds = null;
  }

  // bit 0: bottomView, bit 1: text size, bit 2: viewModel, bit 3: invalidate all
  private long dirtyFlags = -1L;

  public NewsListItemBigPictureBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The slots are 0 root layout, 1 title, 2 cover image, 3 badge image, 4 bottom line and 5 the
    // included bottom binding. The super call below relies on this order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private NewsListItemBigPictureBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 2 reserves slot 0 and slot 1, which onFieldChange dispatches on.
    super(bindingComponent, root, 2, (NewsListItemCommonBottomViewBinding) bindings[5], (ImageView) bindings[3], (ImageView) bindings[2], (TextView) bindings[1], (View) bindings[4], (LinearLayout) bindings[0]);
    this.badgeImage.setTag(null);
    this.coverImage.setTag(null);
    this.titleView.setTag(null);
    this.bottomLineView.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 3 alone matches both the 0xa and 0xc masks, so a full pass recomputes the size and all
      // model-driven views.
      dirtyFlags = 0x8L;
    }
    // The nested binding is invalidated too; otherwise its views would keep stale values after a
    // full rebind of the parent.
    bottomView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The row also counts as pending while the included bottom binding has unrun changes.
    if (bottomView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((BigPictureViewModel) variable);
    } else  {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BigPictureViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the nested binding observes with the same lifecycle as its parent.
    bottomView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 1 is the text-size observable registered in executeBindings. An unknown slot reports no
    // change.
    switch (localFieldId) {
      case 0 :
        return onBottomViewChange((NewsListItemCommonBottomViewBinding) object, fieldId);
      case 1 :
        return onTextSizeChange((ObservableField<Float>) object, fieldId);
    }
    return false;
  }

  private boolean onBottomViewChange(NewsListItemCommonBottomViewBinding BottomView, int fieldId) {
    // Only a whole-object change, BR._all, sets a bit; any other property id returns false and is
    // ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onTextSizeChange(ObservableField<Float> TextSize, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        // Bit 1 falls only inside mask 0xa, so a text-size change updates the title size and
        // leaves the image and text untouched.
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock so changes made during this pass set new bits for the
      // next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Field
    boolean ViewModelShowLogo = false;
    boolean ViewModelShowBottomLine = false;
    java.lang.String ViewModelCoverImage = null;
    SpannableStringBuilder ViewModelTitle = null;
    CommonBottomViewModel ViewModelBottomViewModel = null;
    float getDimension = 0.0f;
    // Variables
    BigPictureViewModel mViewModel = this.viewModel;

    // DirtyFlags
    if ((dirtyFlags & 0xaL) != 0) {
      // read BaseApplication.sTextSizeProgress and observe it
      ObservableField<Float> textSizeProgress = BaseApplication.sTextSizeProgress;
      // Registering on every size pass keeps the listener attached to whatever instance the static
      // field holds at that moment.
      updateRegistration(1, textSizeProgress);
      {
        // Read textSizeProgress.get()
        float TextSizeGet = safeUnbox((textSizeProgress != null ? textSizeProgress.get() : null));
        {
          // Read titleView.getResources()
          android.content.res.Resources titleViewGetResources = titleView.getResources();
          // Read dimen.title_list_size
          float titleSize = titleViewGetResources.getDimension(R.dimen.title_list_size);
          // safeUnbox turns a missing value into 0. For example, a progress of 2.0 plus a
          // dimension that resolves to 48.0 px gives 50.0, which is applied as pixels.
          getDimension = TextSizeGet  + titleSize;
        }
      }
    }
    // Mask 0xc matches bit 2 (the view model) or bit 3 (invalidate all).
    if ((dirtyFlags & 0xcL) != 0) {
      // ViewModel Values
      if (mViewModel != null) {
        // read ViewModel.showLogo
        ViewModelShowLogo = mViewModel.isBigPic;
        // read ViewModel.coverImage
        ViewModelCoverImage = mViewModel.bigPic;
        // read ViewModel.title
        ViewModelTitle = mViewModel.title;
        // read ViewModel.showBottomLine
        ViewModelShowBottomLine = mViewModel.isShowBottomLine();
        // read ViewModel.bottomView
        ViewModelBottomViewModel = mViewModel.bottomViewModel;
      }
    }
    // Setters
    if ((dirtyFlags & 0xcL) != 0) {
      // ViewModel.bottomView
      {
        // With a null view model this passes null to the nested binding, which clears its bound
        // model.
        this.bottomView.setViewModel(ViewModelBottomViewModel);
      }
      // ViewModel.showLogo
      {
        // The primitive is boxed here because the adapter takes a Boolean.
        CommonBindingAdapters.setImageViewVisibility(this.badgeImage, (Boolean) ViewModelShowLogo);
        // ViewModel.coverImage
        {
          CommonBindingAdapters.loadBigImage(this.coverImage, ViewModelCoverImage);
        }
      }
      // ViewModel.title
      TextViewBindingAdapter.setText(this.titleView, ViewModelTitle);
      // ViewModel.showBottomLine
      {
        CommonBindingAdapters.setViewVisibility(this.bottomLineView, (Boolean) ViewModelShowBottomLine);
      }
    }
    // Uses the same 0xa mask that computed getDimension, so the size is applied only in passes
    // where it was recomputed.
    if ((dirtyFlags & 0xaL) != 0) {
      // title text size
      {
        {
          TextViewBindingAdapter.setTextSize(this.titleView, getDimension);
        }
      }
    }
    // Runs after the new bottomViewModel has been handed over, so the nested views reflect it in
    // this same pass.
    executeBindingsOn(bottomView);
  }
}
