/*
 * Fills the tougao item's title, type, area, action and picture views from a
 * ZhengWu_itemViewModel. The constructor locates nine views, clears their binding tags and marks
 * everything dirty. setViewModel stores the model, sets a dirty bit and asks for a rebind.
 * executeBindings, run later by the base class, takes and clears the bits, reads five strings from
 * the model and writes them to the views. The dirty bits are guarded by synchronizing on the
 * binding, so a setter and a pass never overwrite each other's bits.
 */
package cn.com.elrotor.mobile.zhengwu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.zhengwu.BR;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.views.ZhengWu_itemViewModel;

public class WenzhengTougaoItemBindingImpl extends WenzhengTougaoItemBinding {
    /**
     * Value 1 means a new view model and 2 means a full rebind; -1 sets every bit until the
     * constructor sets it to 2.
     */
    private long dirtyFlags = -1;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        viewIdsMap.put(R.id.xiangwen_list_item_location_img, 6);
        viewIdsMap.put(R.id.xiangwen_list_item_views, 7);
        viewIdsMap.put(R.id.xiangwen_list_item_cardview, 8);
    }

    @NonNull
    private final LinearLayout rootLayout;

    public WenzhengTougaoItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View rootView) {
        // Nine slots: 0 is the root, 1 to 5 are the views with expressions, and 6 to 8 are the ids
        // in viewIdsMap.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 9, includedLayouts, viewIdsMap));
    }

    private WenzhengTougaoItemBindingImpl(DataBindingComponent component, View rootView, Object[] bindingComponents) {
        // The order must match the base constructor; for example, slot 1 becomes titleText and
        // slot 7 becomes viewsText.
        super(component, rootView, 0, (TextView) bindingComponents[4], (CardView) bindingComponents[8], (TextView) bindingComponents[3], (ImageView) bindingComponents[6], (ImageView) bindingComponents[5], (TextView) bindingComponents[1], (TextView) bindingComponents[2], (TextView) bindingComponents[7]);

        // Only tagged views need their tags cleared, so the id-mapped views in slots 6 to 8 are
        // skipped.
        this.actionText.setTag(null);
        this.rootLayout = (LinearLayout) bindingComponents[0];
        this.rootLayout.setTag(null);
        this.areaText.setTag(null);
        this.picImage.setTag(null);
        this.titleText.setTag(null);
        this.typeText.setTag(null);

        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(rootView);

        // Runs last so the first pass sees every field set; flags of 2 make that pass bind even
        // with no view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false so the caller knows the variable was ignored.
        if (BR.viewModel == variableId) {
            setViewModel((ZhengWu_itemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ZhengWu_itemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and reset under the lock so that bits set during a pass survive for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelAction = null;
        java.lang.String viewModelPics = null;
        ZhengWu_itemViewModel viewModel = this.viewModel;
        java.lang.String viewModelArea_name = null;
        java.lang.String viewModelType_name = null;

        // After setViewModel, 1 & 3 = 1; after invalidateAll, 2 & 3 = 2; so both cases read the
        // model. A null model leaves all five strings null, and they are still written to the
        // views.
        if ((dirtyFlags & 3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.action
                    viewModelAction = viewModel.getAction();
                    // read viewModel.pics
                    viewModelPics = viewModel.getPics();
                    // read viewModel.area_name
                    viewModelArea_name = viewModel.getArea_name();
                    // read viewModel.type_name
                    viewModelType_name = viewModel.getType_name();
                }


        }
        if ((dirtyFlags & 3L) != 0) {

            CommonBindingAdapters.setTextAndVisibility(this.actionText, viewModelAction);
            CommonBindingAdapters.setTextAndVisibility(this.areaText, viewModelArea_name);
            CommonBindingAdapters.loadImage(this.picImage, viewModelPics);
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            TextViewBindingAdapter.setText(this.typeText, viewModelType_name);
        }
    }
}
