/*
 * Fills a system-message row from a SYSMessageViewModel. The icon gets messagePic through
 * CommonBindingAdapters.loadImage, and three text views get createTime, title and messageContent.
 * Setting the model sets flag 0x1 and invalidation sets 0x2; executeBindings reads and clears both
 * under a lock before copying the four fields. mapBindings fills a seven-slot array with the root,
 * two views found by id and four views found by binding tag, and both the parent's fields and this
 * class's fields come from that array.
 */
package cn.com.elrotor.mobile.xhnmessage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmessage.BR;
import cn.com.elrotor.mobile.xhnmessage.R;

public class SysMessageViewBindingImpl extends SysMessageViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only title_text and card_view are looked up by id, in slots 1 and 2. Slots 3 to 6 hold
        // the views that carry binding expressions, which mapBindings finds by tag.
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.card_view, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public SysMessageViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SysMessageViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tags that let mapBindings locate these views are cleared once the views are stored.
        this.imageIcon.setTag(null);
        this.timeText.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, and it also passes the 0x3 test in
                // executeBindings. The first pass therefore writes all four views even before a
                // model is set, and leaves them with null values.
                mDirtyFlags = 0x2L;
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
        // Only BR.viewModel is accepted, and any other id returns false. A value of another type
        // fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.elrotor.mobile.xhnmessage.sysmessage.itemview.SYSMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.elrotor.mobile.xhnmessage.sysmessage.itemview.SYSMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The property change is announced before the rebind is requested. Listeners on
        // BR.viewModel hear of it right away, while the views change when the queued rebind runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String viewModelMessagePic = null;
        java.lang.String viewModelCreateTime = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelMessageContent = null;
        // variables
        cn.com.elrotor.mobile.xhnmessage.sysmessage.itemview.SYSMessageViewModel viewModel = mViewModel;
        // computed
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.messagePic
                viewModelMessagePic = viewModel.messagePic;
                // read viewModel.createTime
                viewModelCreateTime = viewModel.createTime;
                // read viewModel.title
                viewModelTitle = viewModel.title;
                // read viewModel.messageContent
                viewModelMessageContent = viewModel.messageContent;
            }
        }
        // views
        if ((dirtyFlags & 0x3L) != 0) {
            // The image and the three texts are always written together, because all four depend
            // on the same flags.
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.loadImage(this.imageIcon, viewModelMessagePic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelMessageContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
