/*
 * Binds a XiangwenReplyItemViewModel to the reply card. Setting the view model or invalidating
 * raises a dirty bit and asks for a rebind. executeBindings then takes and clears those bits under
 * the same lock and passes the model's title string to CommonBindingAdapters.loadImage for the
 * card's ImageView. The RecyclerView is only exposed to callers to fill; nothing here binds it.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.xiangwen.BR;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwenreply.XiangwenReplyItemViewModel;

public class XiangwenNewsListItemCardlistBindingImpl extends XiangwenNewsListItemCardlistBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView found by id goes in slot 2 of the mapped bindings array. Slots 0 and 1
        // are filled for the root and the ImageView.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    @NonNull
    private final android.widget.ImageView mboundView1;

    public XiangwenNewsListItemCardlistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array with 3 slots, matching the indices 0 to 2 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private XiangwenNewsListItemCardlistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds even before a view model is set. With no
        // model, loadImage is called with null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the catch-all invalidate bit. executeBindings tests the mask 0x3, so
                // either this bit or the view-model bit 0x1 triggers the image load.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Only the viewModel variable id is accepted, and any other id returns false. A value of
     * another type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.viewModel == variableId) {
            setViewModel((XiangwenReplyItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable XiangwenReplyItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is set under the same lock that executeBindings uses. A set that races with
            // a bind is therefore either consumed by that pass or left for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The local field count is 0, so no observed field can ever ask for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one synchronized block. Flags raised after this point
        // schedule a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        XiangwenReplyItemViewModel viewModel = mViewModel;
        // A null view model gives a null value, and that null still reaches loadImage whenever a
        // dirty bit is set.
        String value1 = viewModel == null ? null : viewModel.title;
        if ((dirtyFlags & 0x3L) != 0) {
            CommonBindingAdapters.loadImage(this.mboundView1, value1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
