/*
 * Binds the app-entrance item layout, locating its three views but writing no view-model data into
 * them. The constructor maps the root and the two id-mapped views, clears the root's tag and marks
 * the binding dirty. executeBindings only resets the dirty bits. setViewModel stores the model
 * without setting a dirty bit or requesting a rebind, so nothing in this class writes to the icon
 * or the text.
 */
package cn.com.elrotor.mobile.zhengwu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.zhengwu.BR;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.views.ZWAppentranceItemViewModel;

public class WzAppentranceItemBindingImpl extends WzAppentranceItemBinding {
    private long dirtyFlags = -1;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        // The icon and the text are found by id and placed in slots 1 and 2; slot 0 is the root.
        viewIdsMap.put(R.id.entry_icon, 1);
        viewIdsMap.put(R.id.entry_tv, 2);
    }

    public WzAppentranceItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View rootView) {
        // Three slots: the root plus the two id-mapped views, in the order the base constructor
        // expects.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 3, includedLayouts, viewIdsMap));
    }

    private WzAppentranceItemBindingImpl(DataBindingComponent component, View rootView, Object[] bindingComponents) {
        super(component, rootView, 0, (ImageView) bindingComponents[1], (LinearLayout) bindingComponents[0], (TextView) bindingComponents[2]);

        // Only the root carries a binding tag to clear, because the other two views were found by
        // id.
        this.rootLayout.setTag(null);

        setRootTag(rootView);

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
            setViewModel((ZWAppentranceItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ZWAppentranceItemViewModel viewModel) {
        // Leaves dirtyFlags and property listeners untouched, so calling it does not change what
        // hasPendingBindings reports.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Still clears the bits under the lock, so after the first pass hasPendingBindings reports
        // false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
