/*
 * Fills a local leader list item from a LocalLeaderItemViewModel and sizes its two title views
 * from the global text size. setViewModel and a listener on BaseApplication.sTextSizeProgress each
 * set their own bit in mDirtyFlags, and invalidateAll sets a bit covered by both masks.
 * executeBindings snapshots and clears the flags and reads the model and its router into locals.
 * It then applies content and visibility under mask 0x6, and text sizes under mask 0x5. isFirst
 * switches the item between a headline form and a card-with-summary form, and isLast picks which
 * of two plain views receives true for visibility.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.localleaderitemview.LocalLeaderItemViewModel;

public class NewsListItemLocalLeaderBindingImpl extends NewsListItemLocalLeaderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Plain View at slot 12; its visibility input is isLast.
   */
  @NonNull
  private final View mboundView12;

  /**
   * Plain View at slot 13; its visibility input is the inverse of isLast, so exactly one of the
   * two receives true.
   */
  @NonNull
  private final View mboundView13;

  // 0x1: text size changed, 0x2: view model changed, 0x4: full rebind
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public NewsListItemLocalLeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Fourteen slots, for binding indices 0 through 13.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private NewsListItemLocalLeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Reserves one observable slot, for the text size field. Slot numbers come from the layout's
    // tags; for example, summaryText is slot 1 and headlineText is slot 2.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.cardview.widget.CardView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    // Removes the tags that mapBindings used to find each view.
    this.nameText.setTag(null);
    this.titleText.setTag(null);
    this.avatarImage.setTag(null);
    this.sourceText.setTag(null);
    this.timeText.setTag(null);
    this.rootLayout.setTag(null);
    this.mboundView12 = (android.view.View) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView13 = (android.view.View) bindings[13];
    this.mboundView13.setTag(null);
    this.cardView.setTag(null);
    this.coverImage.setTag(null);
    this.summaryText.setTag(null);
    this.headlineText.setTag(null);
    this.publishTimeText.setTag(null);
    this.tagText.setTag(null);
    // Stores this binding on the root so later lookups on that view return it.
    setRootTag(root);
    // The full-rebind bit makes the first pass set content, visibility and sizes, even with no
    // model set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns the full-rebind bit alone, which both mask 0x5 and mask 0x6 include.
      mDirtyFlags = 0x4L;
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
    // Only BR.viewModel is accepted; any other id returns false.
    if (BR.viewModel == variableId) {
      setViewModel((com.evnedor.wxhn.newslist.newslistfragment.views.localleaderitemview.LocalLeaderItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LocalLeaderItemViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Marks only content as dirty; the size block is skipped unless the text-size bit is also
      // set.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and cleared together under the lock, so bits set during this pass trigger
    // another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LocalLeaderItemViewModel viewModel = this.viewModel;
    float headlineTextSize = 0.0f;
    float summaryTextSize = 0.0f;
    java.lang.String viewModelClassName = null;
    java.lang.String viewModelCommentNumber = null;
    java.lang.String viewModelTag = null;
    java.lang.String viewModelReadNumber = null;
    java.lang.String viewModelImageUrl = null;
    SpannableStringBuilder viewModelTitle = null;
    boolean viewModelIsFirst = false;
    boolean viewModelIsLast = false;
    boolean viewModelIsNotLast = false;
    boolean viewModelReadNumberIsNotEmpty = false;
    long viewModelRouterPublishTime = 0L;
    int viewModelIsFirstViewVISIBLEViewGONE = 0;
    int viewModelIsNotFirstViewVISIBLEViewGONE = 0;

    // Mask 0x5 means the text size changed or a full rebind is due.
    if ((dirtyFlags & 0x5L) != 0) {
      ObservableField<Float> textSizeProgress = BaseApplication.sTextSizeProgress;
      // Listens to the current global field under local id 0; if the field now holds a different
      // object, this pass switches the registration to it.
      updateRegistration(0, textSizeProgress);
      // the global text size offset is added to the base dimension
      float textSizeOffset = ViewDataBinding.safeUnbox(textSizeProgress != null ? textSizeProgress.get() : null);
      // Both title views use the same base dimension and the same offset. Example: an offset of 2
      // and a base of 30 px give 32 px for each; a null field unboxes to 0.
      headlineTextSize = this.headlineText.getResources().getDimension(R.dimen.title_list_size) + textSizeOffset;
      summaryTextSize = textSizeOffset + this.summaryText.getResources().getDimension(R.dimen.title_list_size);
    }
    // Mask 0x6 means the model changed or a full rebind is due.
    if ((dirtyFlags & 0x6L) != 0) {
      BaseRouter viewModelRouter = null;
      // A null model leaves every local at its default: null texts and URL, false for isFirst and
      // isLast, and no router.
      if (viewModel != null) {
        viewModelClassName = viewModel.className;
        // The router is fetched once per pass; its publishTime feeds publishTimeText.
        viewModelRouter = viewModel.getRouter();
        viewModelCommentNumber = viewModel.commentNumber;
        viewModelTag = viewModel.tag;
        viewModelTitle = viewModel.title;
        viewModelImageUrl = viewModel.imageUrl;
        viewModelIsLast = viewModel.isLast;
        viewModelIsFirst = viewModel.isFirst;
        viewModelReadNumber = viewModel.readNumber;
      }
      if ((dirtyFlags & 0x6L) != 0) {
        if (viewModelIsFirst) {
          dirtyFlags |= 0x40L;
        }
        else {
          dirtyFlags |= 0x20L;
        }
      }
      // A null router gives a publish time of 0 instead of failing.
      viewModelRouterPublishTime = viewModelRouter != null ? viewModelRouter.publishTime : 0L;
      viewModelIsNotLast = !viewModelIsLast;
      boolean viewModelIsNotFirst = !viewModelIsFirst;
      // Example: isFirst true makes headlineText and tagText VISIBLE and cardView and summaryText
      // GONE; isFirst false gives the reverse.
      viewModelIsFirstViewVISIBLEViewGONE = viewModelIsFirst ? View.VISIBLE : View.GONE;
      boolean viewModelReadNumberIsEmpty = TextUtils.isEmpty(viewModelReadNumber);
      if ((dirtyFlags & 0x6L) != 0) {
        if (viewModelIsNotFirst) {
          dirtyFlags |= 0x10L;
        }
        else {
          dirtyFlags |= 0x8L;
        }
      }
      // cardView and summaryText take the opposite of the headline visibility.
      viewModelIsNotFirstViewVISIBLEViewGONE = viewModelIsNotFirst ? View.VISIBLE : View.GONE;
      viewModelReadNumberIsNotEmpty = !viewModelReadNumberIsEmpty;
    }
    // Content and visibility are written together whenever the model bit or the full bit is set,
    // with no comparison against earlier values.
    if ((dirtyFlags & 0x6L) != 0) {
      // Each view receives the model field named in its call; for example, nameText gets
      // commentNumber and timeText gets className.
      CommonBindingAdapters.setCommentTextAndVisibility(this.nameText, viewModelCommentNumber);
      CommonBindingAdapters.setTextAndVisibility(this.titleText, viewModelReadNumber);
      CommonBindingAdapters.setImageViewVisibility(this.avatarImage, viewModelReadNumberIsNotEmpty);
      CommonBindingAdapters.setTextAndVisibility(this.sourceText, viewModelTag);
      TextViewBindingAdapter.setText(this.timeText, viewModelClassName);
      CommonBindingAdapters.setViewVisibility(this.mboundView12, viewModelIsLast);
      CommonBindingAdapters.setViewVisibility(this.mboundView13, viewModelIsNotLast);
      this.cardView.setVisibility(viewModelIsNotFirstViewVISIBLEViewGONE);
      CommonBindingAdapters.loadImage(this.coverImage, viewModelImageUrl);
      this.summaryText.setVisibility(viewModelIsNotFirstViewVISIBLEViewGONE);
      // Both title views receive the same SpannableStringBuilder, and only their visibility
      // decides which one is seen.
      TextViewBindingAdapter.setText(this.summaryText, viewModelTitle);
      this.headlineText.setVisibility(viewModelIsFirstViewVISIBLEViewGONE);
      TextViewBindingAdapter.setText(this.headlineText, viewModelTitle);
      // Receives both the router's publish time and isFirst.
      CommonBindingAdapters.setListTimeTextWithVisibility(this.publishTimeText, viewModelRouterPublishTime, viewModelIsFirst);
      this.tagText.setVisibility(viewModelIsFirstViewVISIBLEViewGONE);
    }
    // Sizes are applied only when the size bit or the full bit is set, so a text size change on
    // its own does not touch texts or visibility.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setTextSize(this.summaryText, summaryTextSize);
      TextViewBindingAdapter.setTextSize(this.headlineText, headlineTextSize);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the text size field; no other observables are registered.
    switch (localFieldId) {
        case 0 :
            return onTextSizeChanged((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
    }
    return false;
  }

  private boolean onTextSizeChanged(androidx.databinding.ObservableField<java.lang.Float> TextSize, int fieldId) {
    switch (fieldId) {
      // A whole-field change (BR._all, which ObservableField.set reports) sets the size bit, and
      // returning true makes the base class schedule a rebind.
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

}
