/*
 * Concrete binding for the normal news row. It maps the inflated views into fields, tracks pending
 * changes in a bit set, and on each rebind copies NewsNormalViewModel data into the views. Setters
 * and observable callbacks only set bits and request a rebind. executeBindings later takes and
 * clears the bits under a lock and updates only the view groups those bits select. The title size
 * follows the shared BaseApplication.sTextSizeProgress observable, and the included bottom view is
 * rebound as a child at the end of every pass.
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
import androidx.cardview.widget.CardView;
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
import com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalViewModel;

/**
 * Dirty bits: 0x1 means the text size observable changed, 0x2 the included bottom view changed,
 * 0x4 a view model was set and 0x8 everything was invalidated. Bits 0x10 to 0x200 are set only on
 * the local copy inside executeBindings, to record which way each condition went.
 */
public class NewsListItemNormalBindingImpl extends NewsListItemNormalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven binding slots. The bottom-view layout is included inside the view at slot 4,
        // which is the container, and its binding is stored in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(
            4, new String[]{"news_list_item_common_bottom_view"}, new int[]{10},
            new int[]{R.layout.news_list_item_common_bottom_view});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout container;
    // dirty flags
    private long mDirtyFlags = -1L;

    public NewsListItemNormalBindingImpl(
        @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an 11-slot array and uses sIncludes to create
        // the child binding for slot 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
            sIncludes, sViewsWithIds));
    }

    private NewsListItemNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives two observable ids: 0 for the text size observable and 1
        // for the bottom view binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2,
            (NewsListItemCommonBottomViewBinding) bindings[10],
            (View) bindings[9],
            (LinearLayout) bindings[0],
            (CardView) bindings[1],
            (CardView) bindings[6],
            (ImageView) bindings[2],
            (ImageView) bindings[7],
            (TextView) bindings[5],
            (ImageView) bindings[3],
            (ImageView) bindings[8]);
        // Clears the binding tags from each mapped view now that the views are held in fields.
        this.bottomLine.setTag(null);
        this.contentLayout.setTag(null);
        this.container = (LinearLayout) bindings[4];
        this.container.setTag(null);
        this.firstCard.setTag(null);
        this.secondCard.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.titleText.setTag(null);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        // Ties this binding to the root view so that a later lookup on that view finds it.
        setRootTag(root);
        // Replaces the initial -1 dirty value with 0x8, so the first pass binds every view group
        // once.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable NewsNormalViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Only bit 0x4 is set here. The views update in the rebind requested below, so several
            // setter calls in a row cost one pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the bits under the same lock the setters use. A change flagged while
        // this pass runs sets fresh bits and is applied on the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float dynamicTextSizeLiveData = 0f;
        String viewModelSplitImgUrl = null;
        SpannableStringBuilder viewModelTitle = null;
        boolean viewModelHasValue = false;
        boolean viewModelHasValueNot = false;
        boolean viewModelSplitImgUrlNotEmpty = false;
        boolean firstCardVisible = false;
        boolean secondCardVisible = false;
        int viewModelTypeEq14Visibility = 0;
        ObservableField<Float> dynamicTextSize = null;
        NewsNormalViewModel viewModel = this.viewModel;
        CommonBottomViewModel viewModelBottomViewModel = null;
        boolean viewModelShowBottomLine = false;

        // Runs on a text size change or a full invalidation. updateRegistration(0, ...) attaches a
        // listener to the shared observable, so its later changes come back through onFieldChange
        // case 0.
        if ((dirtyFlags & 0x9L) != 0) {
                // read BaseApplication.sTextSizeProgress
                dynamicTextSize = BaseApplication.sTextSizeProgress;
            updateRegistration(0, dynamicTextSize);

            // safeUnbox turns a null value into 0, which leaves just the dimension. For example,
            // progress 2 plus a 16 px dimension gives 18 px.
            Float dynamicTextSizeValue = null;
            if (dynamicTextSize != null) {
                // read BaseApplication.sTextSizeProgress.get()
                dynamicTextSizeValue = dynamicTextSize.get();
            }

            // read BaseApplication.sTextSizeProgress.get() + titleText.getResources().getDimension(R.dimen.title_list_size)
            dynamicTextSizeLiveData = ViewDataBinding.safeUnbox(dynamicTextSizeValue) + (titleText.getResources().getDimension(R.dimen.title_list_size));
        }
        if ((dirtyFlags & 0xcL) != 0) {

                int viewModelType = 0;
                // Without a view model, every read keeps its default: null title, url and bottom
                // model, false flags and type 0. The title is then set to null, both cards and the
                // bottom line get false visibility, and the icons become GONE.
                if (viewModel != null) {
                    // read viewModel.bottomViewModel
                    viewModelBottomViewModel = viewModel.bottomViewModel;
                    // read viewModel.hasValue
                    viewModelHasValue = viewModel.picOnLeft;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.splitImgUrl
                    viewModelSplitImgUrl = viewModel.pic;
                    // read viewModel.isShowBottomLine()
                    viewModelShowBottomLine = viewModel.isShowBottomLine();
                    // read viewModel.type
                    viewModelType = viewModel.type;
                }

            // Records the picOnLeft outcome as a branch bit: 0x20 when it is true, otherwise 0x10,
            // and then 0x80 from the negated test below. One of 0x20 or 0x80 is therefore always
            // set here, which opens the url check at 0xa0.
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelHasValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // read !viewModel.hasValue
            viewModelHasValueNot = !viewModelHasValue;

            // read viewModel.type == 14
            boolean viewModelTypeEq14 = viewModelType == 14;
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelHasValueNot) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                // Type 14 sets 0x200 and makes both icons VISIBLE. Any other type, including 0
                // when there is no view model, sets 0x100 and makes them GONE.
                if(viewModelTypeEq14) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            // read viewModel.type == 14 ? View.VISIBLE : View.GONE
            viewModelTypeEq14Visibility = ((viewModelTypeEq14) ? (View.VISIBLE) : (View.GONE));
        }
        // 0xa0 is 0x20 | 0x80, so this check runs whenever the view-model block above ran.
        if ((dirtyFlags & 0xa0L) != 0) {
                // a null url counts as not empty
                viewModelSplitImgUrlNotEmpty = !(viewModelSplitImgUrl != null ? viewModelSplitImgUrl.isEmpty() : false);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // At most one card gets true. With picOnLeft true and pic "a.jpg", firstCard gets
                // true and secondCard false. With picOnLeft false and pic "", both get false.
                secondCardVisible = viewModelHasValueNot ? viewModelSplitImgUrlNotEmpty : false;
                firstCardVisible = viewModelHasValue ? viewModelSplitImgUrlNotEmpty : false;
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
                // Passes the bottom view model to the included binding, or null when no view model
                // is set.
                this.commonBottomView.setViewModel(viewModelBottomViewModel);
            CommonBindingAdapters.setViewVisibility(this.bottomLine, viewModelShowBottomLine);
            CommonBindingAdapters.setViewVisibility((View) this.firstCard, firstCardVisible);
            CommonBindingAdapters.setViewVisibility((View) this.secondCard, secondCardVisible);
            // Both images get the same url, and only the card visibility flags differ between the
            // two sides.
            CommonBindingAdapters.loadImage(this.firstImage, viewModelSplitImgUrl);
            CommonBindingAdapters.loadImage(this.secondImage, viewModelSplitImgUrl);
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            this.firstIcon.setVisibility(viewModelTypeEq14Visibility);
            this.secondIcon.setVisibility(viewModelTypeEq14Visibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {

                // The value is already in pixels, because the dimension came from getDimension.
                TextViewBindingAdapter.setTextSize(this.titleText, dynamicTextSizeLiveData);
        }
        // Runs on every pass whatever the dirty bits, so pending changes in the bottom view
        // binding are applied together with this row.
        executeBindingsOn(commonBottomView);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any bit is set here or in the included binding.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonBottomView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, because 0x8 alone selects every view group. The
                // included binding is invalidated too.
                mDirtyFlags = 0x8L;
        }
        commonBottomView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The case numbers are the local field ids passed to updateRegistration. Returning
                // true tells the base class the change was handled and a rebind is due.
                return onChangeViewModelDataDynamicTextSize((ObservableField<Float>) object, fieldId);
            case 1 :
                return onChangeCommonBottomView((NewsListItemCommonBottomViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDataDynamicTextSize(ObservableField<Float> ViewModelDataDynamicTextSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which no mask in executeBindings tests. It makes hasPendingBindings report
     * work, while the child's own updates run through executeBindingsOn.
     */
    private boolean onChangeCommonBottomView(NewsListItemCommonBottomViewBinding CommonBottomView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down to the included binding.
        commonBottomView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id returns false with nothing changed. A
        // value of another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((NewsNormalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
