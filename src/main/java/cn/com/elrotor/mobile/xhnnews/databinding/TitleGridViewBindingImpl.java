/*
 * Binds a TitleGridViewModel to a layout holding a title, a grid and a selection image, and shows
 * or hides the image from the model's selectedState flag. Setting the model, or a change to that
 * flag, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears the
 * bits under the lock, reads the flag and calls the visibility adapter. Each pass re-registers the
 * flag in local slot 0, so a new model's flag replaces the watch on the old one.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.BR;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.views.TitleGridViewModel;

public class TitleGridViewBindingImpl extends TitleGridViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        // Slot 0 is the root. Slot 1, the selected image, has no id entry here, so it is found by
        // its layout tag instead.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.ll_one, 2);
        viewIdMap.put(R.id.title_view_id, 3);
        viewIdMap.put(R.id.grid_view_id, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public TitleGridViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private TitleGridViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: the selectedState flag in slot 0.
        super(bindingComponent, root, 1
            , (cn.com.elrotor.mobile.xhnnews.dingyue.views.OtherGridView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.selectedImageView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 belongs to no variable. It only forces one full pass, since any set bit
                // passes the 0x7 test in executeBindings.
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
        // Only the viewModel id is taken; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((TitleGridViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TitleGridViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onObservableFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onObservableFlagChanged(androidx.databinding.ObservableBoolean ViewModelSelectedState, int fieldId) {
        // Only a change reported as BR.all sets flag 0x1; other field ids return false and cause
        // no rebind.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and then zeroed inside the lock, so a change that arrives
            // during this pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ViewModelSelectedStateGet = false;
        cn.com.elrotor.mobile.xhnnews.dingyue.views.TitleGridViewModel ViewModel = mViewModel;
        androidx.databinding.ObservableBoolean ViewModelSelectedState = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.selectedState
                    ViewModelSelectedState = ViewModel.selectedState;
                }
                // This runs even when the state is null, which drops the watch on any previous
                // model's flag.
                updateRegistration(0, ViewModelSelectedState);


                // A null model or a null flag leaves the value false. For example,
                // setViewModel(null) sets 0x2, the state stays null and the adapter receives
                // false.
                if (ViewModelSelectedState != null) {
                    // read ViewModel.selectedState.get()
                    ViewModelSelectedStateGet = ViewModelSelectedState.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.setAppCompatImageViewVisibility(this.selectedImageView, ViewModelSelectedStateGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.selectedState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
