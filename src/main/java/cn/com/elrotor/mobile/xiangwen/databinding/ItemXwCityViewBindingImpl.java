/*
 * Concrete binding for the city item: it locates the views in the inflated hierarchy, keeps a
 * dirty-flag word, and on a rebind copies the view model's area name into textView and passes its
 * icon URL to loadImageWithoutPre for imageView. setViewModel and invalidateAll set flag bits and
 * request a rebind. executeBindings later takes the bits under the object lock and updates the
 * views only if bit value 1 or 2 was set. No observable fields are tracked, so the views refresh
 * only when the view model is set again or everything is invalidated.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.BR;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.complaint.city.view.CityTypeViewModel;

public class ItemXwCityViewBindingImpl extends ItemXwCityViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 3 is found by view id rather than by a binding tag; it becomes actionImageView,
        // which no expression binds.
        sViewsWithIds.put(R.id.selected, 3);
    }

    /**
     * Bit value 1 marks a new view model and value 2 a full invalidation; starting at -1 sets
     * every bit, so hasPendingBindings is true even before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ItemXwCityViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root FrameLayout, 1 the icon image, 2 the text, 3 the id-mapped
        // action image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemXwCityViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.FrameLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        );
        // Clears the tags of the expression-bound views; setRootTag then links the root view to
        // this binding, and invalidateAll queues the first bind.
        this.textView.setTag(null);
        this.frameLayout.setTag(null);
        this.imageView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags; a pending view-model bit is dropped, but 2 & 3
            // is still non-zero, so the next pass rereads everything.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel variable is accepted; any other id returns false, and a value of the
        // wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((CityTypeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CityTypeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // For example, flags 0 become 1 here; 1 & 3 is 1, so the next executeBindings rebinds
            // both views.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, because the binding registers no observable fields (local field
        // count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a setViewModel that runs during this pass sets a
        // fresh bit for the following pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String iconUrl = null;
        java.lang.String areaName = null;
        cn.com.elrotor.mobile.xiangwen.complaint.city.view.CityTypeViewModel viewModel = mViewModel;
        if ((dirtyFlags & 3) != 0) {
            // With a null view model both strings stay null, and null is still passed to both
            // adapters.
            if (viewModel != null) {
                iconUrl = viewModel.getIcon_url();
                areaName = viewModel.getArea_name();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, areaName);
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.loadImageWithoutPre(this.imageView, iconUrl);
        }
    }

}
