/*
 * Concrete binding for an interaction row: it locates nine views, keeps four of them in private
 * fields, and when a rebind runs copies seven strings from the view model into them. The avatar
 * goes through loadHeadImage, the picture through loadImageNoDefault, and subject, related title,
 * content, send time and sender go through TextViewBindingAdapter.setText. setViewModel and
 * invalidateAll set dirty bits and request a rebind; executeBindings takes the bits under the
 * object lock and updates every bound view when bit value 1 or 2 is set. No observable fields are
 * tracked, so edits inside the view model show only after the view model is set again or the
 * binding is invalidated.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.BR;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.common.interact.InteractViewModel;

public class ItemXwInteractViewBindingImpl extends ItemXwInteractViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 8 comes from R.id.related_ll rather than a binding tag and becomes the card field,
        // which no expression updates.
        sViewsWithIds.put(R.id.related_ll, 8);
    }

    /**
     * Bit value 1 marks a new view model, 2 a full invalidation; -1 sets every bit, so
     * hasPendingBindings is true from construction.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final AppCompatTextView subject;
    @NonNull
    private final AppCompatImageView pic;
    @NonNull
    private final AppCompatTextView relatedTitle;

    public ItemXwInteractViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 root, 1 avatar, 2 sender, 3 subject, 4 send time, 5 content, 6 picture, 7
        // related title, 8 card.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemXwInteractViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        // Clears tags only on expression-bound views; the id-mapped card keeps whatever tag it
        // has. setRootTag then links the root to this binding, and invalidateAll queues the first
        // bind.
        this.avatar.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subject = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.subject.setTag(null);
        this.pic = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.pic.setTag(null);
        this.relatedTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.relatedTitle.setTag(null);
        this.content.setTag(null);
        this.sendTime.setTag(null);
        this.from.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 2, dropping a pending bit 1; since 2 & 3 is non-zero, the
            // next pass still reads all seven values.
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
        // Any id other than viewModel returns false; a value of another type throws
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((InteractViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable InteractViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Example: clean flags 0 become 1, and 1 & 3 = 1, so the next executeBindings rewrites
            // all seven views.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observable field exists whose change could be reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the same lock, so a bit set by a concurrent setViewModel
        // survives for the following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String content = null;
        java.lang.String sendTime = null;
        java.lang.String subject = null;
        java.lang.String pic = null;
        java.lang.String relatedTitle = null;
        java.lang.String avatar = null;
        java.lang.String from = null;
        cn.com.elrotor.mobile.xiangwen.common.interact.InteractViewModel viewModel = mViewModel;
        if ((dirtyFlags & 3) != 0) {
            // A null view model leaves all seven values null, and those nulls are still handed to
            // the image loaders and setText.
            if (viewModel != null) {
                content = viewModel.getContent();
                sendTime = viewModel.getSend_time();
                subject = viewModel.getSubject();
                pic = viewModel.getPic();
                relatedTitle = viewModel.getRelated_title();
                avatar = viewModel.getAvatar();
                from = viewModel.getFrom();
            }
        }
        if ((dirtyFlags & 3) != 0) {

            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.loadHeadImage(this.avatar, avatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subject, subject);
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.loadImageNoDefault(this.pic, pic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.relatedTitle, relatedTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, content);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendTime, sendTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.from, from);
        }
    }

}
