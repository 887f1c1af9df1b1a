/*
 * Builds the no-comments binding, including a nested binding for an included title layout. The
 * static include table tells mapBindings to store that include as a ViewCommentTypeTitleBinding in
 * slot 2, next to the root in slot 0 and layout_no_comment in slot 1. Every lifecycle call is
 * forwarded to vType. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each act on this binding first and then on the child, so the two stay in step.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.common.R;

/**
 * Binding for news_detail_item_nocomment, which has no variables: it only exposes its views, so executeBindings
 * has nothing to write.
 */
public class NewsDetailItemNocommentBindingImpl extends NewsDetailItemNocommentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 3 to match the three-slot bindings array passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The include sits inside the view in slot 0, the root. It is stored in slot 2 and
        // inflated from view_comment_type_title, so bindings[2] holds a binding rather than a
        // View.
        sIncludes.setIncludes(0,
            new String[] {"view_comment_type_title"},
            new int[] {2},
            new int[] {R.layout.view_comment_type_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_no_comment, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NewsDetailItemNocommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NewsDetailItemNocommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (ViewCommentTypeTitleBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers vType as contained in this binding, so the included binding is tied to this
        // one.
        setContainedBinding(this.vType);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // A full invalidation also invalidates the include, so a later rebind updates both.
        vType.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, even when this binding's own flag is
        // 0.
        if (vType.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on keeps the included binding on the same lifecycle as its container.
        vType.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings after this binding's flag is cleared, so one
        // executeBindings pass on the parent also brings vType up to date.
        executeBindingsOn(vType);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
