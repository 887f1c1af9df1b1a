/*
 * Concrete binding for a comment row: it takes five views from the inflated layout and, when a
 * rebind runs, loads the avatar URL with loadHeadImage and writes the creation time, user name and
 * content text into their views. setViewModel and invalidateAll set dirty bits and request a
 * rebind; executeBindings consumes the bits under the object lock and updates all four views
 * whenever bit value 1 or 2 is set. Because no observable fields are registered, changes inside
 * the view model appear only after setViewModel or invalidateAll is called again.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.BR;
import cn.com.elrotor.mobile.xiangwen.comment.view.XiangWenCommentViewModel;

public class ItemXwCommentViewBindingImpl extends ItemXwCommentViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No views are found by id alone; all five slots come from binding tags in the layout.
        sViewsWithIds = null;
    }

    /**
     * Bit value 1 means a new view model, 2 a full invalidation; -1 starts with every bit set, so
     * bindings count as pending from construction.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public ItemXwCommentViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root LinearLayout, 1 avatar, 2 user name, 3 creation time, 4 content.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemXwCommentViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        // Tag clearing for each bound view comes before setRootTag links the root to this binding
        // and invalidateAll queues the first pass.
        this.avatar.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.createTime.setTag(null);
        this.userName.setTag(null);
        this.content.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 outright; any pending bit 1 is overwritten, but 2 & 3 is non-zero, so
            // every view is still rebound.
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
        // Returns false for any variable id other than viewModel; a wrong value type throws
        // ClassCastException from the cast.
        if (BR.viewModel == variableId) {
            setViewModel((XiangWenCommentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable XiangWenCommentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // From clean flags this yields 1, and 1 & 3 = 1 triggers the next update of all four
            // views.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing together under the lock keeps a concurrent setViewModel from being
        // lost between the read and the reset.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals reuse the view field names, which is why the views below are reached through
        // this.
        java.lang.String content = null;
        java.lang.String createTime = null;
        java.lang.String avatar = null;
        java.lang.String userName = null;
        cn.com.elrotor.mobile.xiangwen.comment.view.XiangWenCommentViewModel viewModel = mViewModel;
        if ((dirtyFlags & 3) != 0) {
            // A null view model leaves all four values null, and those nulls are still passed to
            // the adapters.
            if (viewModel != null) {
                content = viewModel.getContent();
                createTime = viewModel.getCreate_time();
                avatar = viewModel.getAvatar();
                userName = viewModel.getUser_name();
            }
        }
        if ((dirtyFlags & 3) != 0) {

            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.loadHeadImage(this.avatar, avatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createTime, createTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, userName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, content);
        }
    }

}
