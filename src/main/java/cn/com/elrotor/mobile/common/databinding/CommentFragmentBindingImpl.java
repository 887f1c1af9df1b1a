/*
 * Binds the comment_fragment tree in one mapBindings pass. That pass finds the root LinearLayout
 * and four views with ids, and also binds the included bottom bar as a child
 * LayoutCommentBottomBinding. The child is registered as contained, and every state operation here
 * is forwarded to it, so invalidating, checking for pending work, setting a lifecycle owner or
 * executing bindings covers both. With no variables, this binding's own rebind only clears its
 * dirty flag.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.common.R;

/**
 * Binding for comment_fragment, which has no variables: it only exposes its views, so executeBindings
 * has nothing to write.
 */
public class CommentFragmentBindingImpl extends CommentFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six slots in all. setIncludes(0, ...) records that the root, in slot 0, holds
        // the include tagged layout_comment_bottom, whose binding goes to slot 1 and is built from
        // R.layout.layout_comment_bottom.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"layout_comment_bottom"},
            new int[] {1},
            new int[] {R.layout.layout_comment_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.title_line, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CommentFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CommentFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LayoutCommentBottomBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the child send its rebind requests through this binding. It must come before
        // invalidateAll so that the child's first rebind is routed here instead of being scheduled
        // on its own.
        setContainedBinding(this.commentBottom);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Marks the child fully dirty too, because executeBindings below only runs the child's
        // pending work.
        commentBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the bottom bar counts as pending here, so this returns false only when
        // both flags are clear.
        if (commentBottom.hasPendingBindings()) {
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
        commentBottom.setLifecycleOwner(lifecycleOwner);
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
        // Runs the child's pending bindings in the same pass, after this binding's flag is
        // cleared.
        executeBindingsOn(commentBottom);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
