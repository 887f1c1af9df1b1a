/*
 * Binds one list row: it holds the row's views and copies four strings from a
 * MyWenZhengFollowViewModel into an avatar image and three text views. The constructor maps the
 * inflated tree into a seven-slot array, passes the slots to the base class and marks everything
 * dirty. setViewModel and invalidateAll only set a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object's lock, then writes the model
 * values to the views outside the lock.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.zhengwu.BR;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.views.MyWenZhengFollowViewModel;

public class ItemZhengwuHuifuListBindingImpl extends ItemZhengwuHuifuListBinding {

    /**
     * The layout has no included layouts, so mapBindings is given null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found only by id take slots 5 and 6. Slot 0 is the root and slots 1 to 4 are the
        // views the constructor clears tags on, so mapBindings fills seven slots.
        sViewsWithIds.put(R.id.fragment_found_read_adapter_item_info, 5);
        sViewsWithIds.put(R.id.fragment_zhengwu_huifu_list_name, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ItemZhengwuHuifuListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemZhengwuHuifuListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the base constructor's parameter order, and each cast checks
        // the layout's view type once, at construction.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        // Clears the tags mapBindings used to find these views, so no binding marker stays on
        // them.
        this.avatar.setTag(null);
        this.time.setTag(null);
        this.content.setTag(null);
        this.replyCount.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Java has already run the field initializer, which sets mDirtyFlags to all ones, so this
        // call narrows the flags to 0x2 and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags instead of ORing them, because bit 0x2 alone already
                // makes executeBindings rewrite every view.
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
        // Only BR.viewModel is handled. Any other id returns false and changes nothing, and a
        // value of the wrong type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((MyWenZhengFollowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyWenZhengFollowViewModel ViewModel) {
        // The model is stored before the dirty bit is set under the lock, so a pass that sees bit
        // 0x1 reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given a local field count of 0, so no observable field is tracked and no
        // field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags together under the lock means a setViewModel that
            // arrives during this pass sets fresh bits and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPics = null;
        String viewModelContent = null;
        String viewModelTitle = null;
        MyWenZhengFollowViewModel viewModel = mViewModel;
        String viewModelUpdate_time = null;

        // After setViewModel the flags are 0x1, and 0x1 & 0x3 is 0x1, so the model is read. After
        // invalidateAll they are 0x2 and this branch runs too.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all four strings stay null, and null is then passed to every
                // view setter below.
                if (viewModel != null) {
                    // read viewModel.pics
                    viewModelPics = viewModel.getPics();
                    // read viewModel.content
                    viewModelContent = viewModel.getContent();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.update_time
                    viewModelUpdate_time = viewModel.getUpdate_time();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // pics goes to avatar through the app's loadImage adapter, update_time goes to time,
            // content goes to content, and title goes to the view held as replyCount.
            CommonBindingAdapters.loadImage(this.avatar, viewModelPics);
            TextViewBindingAdapter.setText(this.time, viewModelUpdate_time);
            TextViewBindingAdapter.setText(this.content, viewModelContent);
            TextViewBindingAdapter.setText(this.replyCount, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
