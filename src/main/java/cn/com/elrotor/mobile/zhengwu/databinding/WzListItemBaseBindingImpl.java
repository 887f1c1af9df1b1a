/*
 * Fills the title and content text of the base list item from a ZWItemViewModel; the images,
 * cards, date-and-type and status views are located but not written here. setViewModel stores the
 * model, sets dirty bit 1 and asks for a rebind. executeBindings, run later by the base class,
 * takes and clears the bits under the lock, reads content and title, and sets both texts. The
 * constructor maps twelve views, clears the tags of the root and the two bound text views, and
 * leaves the binding fully dirty.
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

import cn.com.elrotor.mobile.zhengwu.BR;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.views.ZWItemViewModel;

public class WzListItemBaseBindingImpl extends WzListItemBaseBinding {
    /**
     * Bit value 1 marks a new view model and 2 a full rebind; -1 sets all bits until the
     * constructor sets the value to 2.
     */
    private long dirtyFlags = -1;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        // Views with no binding expression get slots 3 to 11 by id; slots 1 and 2 hold the title
        // and content views.
        viewIdsMap.put(R.id.list_item_images_layout, 3);
        viewIdsMap.put(R.id.xiangwen_list_item_cardview, 4);
        viewIdsMap.put(R.id.xiangwen_list_item_thumb, 5);
        viewIdsMap.put(R.id.xiangwen_list_item_cardview1, 6);
        viewIdsMap.put(R.id.xiangwen_list_item_thumb1, 7);
        viewIdsMap.put(R.id.xiangwen_list_item_cardview2, 8);
        viewIdsMap.put(R.id.xiangwen_list_item_thumb2, 9);
        viewIdsMap.put(R.id.item_date_and_type, 10);
        viewIdsMap.put(R.id.xiangwen_list_item_status, 11);
    }

    @NonNull
    private final LinearLayout rootLayout;

    public WzListItemBaseBindingImpl(@Nullable DataBindingComponent component, @NonNull View rootView) {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 12, includedLayouts, viewIdsMap));
    }

    private WzListItemBaseBindingImpl(DataBindingComponent component, View rootView, Object[] bindingComponents) {
        // Slot order must match the base constructor: slot 10 becomes dateAndTypeText, slot 1
        // titleText and slot 2 contentText.
        super(component, rootView, 0, (TextView) bindingComponents[10], (LinearLayout) bindingComponents[3], (CardView) bindingComponents[4], (CardView) bindingComponents[6], (CardView) bindingComponents[8], (TextView) bindingComponents[2], (TextView) bindingComponents[11], (ImageView) bindingComponents[5], (ImageView) bindingComponents[7], (ImageView) bindingComponents[9], (TextView) bindingComponents[1]);

        this.rootLayout = (LinearLayout) bindingComponents[0];
        this.rootLayout.setTag(null);
        this.contentText.setTag(null);
        this.titleText.setTag(null);

        // Lets a later bind on this root view find this binding again.
        setRootTag(rootView);

        // Placed last so the first pass sees every field assigned; it leaves dirtyFlags at 2.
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
        if (BR.viewModel == variableId) {
            setViewModel((ZWItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ZWItemViewModel viewModel) {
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
        // Snapshot and reset under one lock, so a setViewModel call that arrives mid-pass keeps
        // its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelContent = null;
        java.lang.String viewModelTitle = null;
        ZWItemViewModel viewModel = this.viewModel;

        // Flags of 1 or 2 both pass the 3 mask. With a null model, both strings stay null and are
        // still handed to setText.
        if ((dirtyFlags & 3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.getContent();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }


        }
        if ((dirtyFlags & 3L) != 0) {

            TextViewBindingAdapter.setText(this.contentText, viewModelContent);
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }
}
