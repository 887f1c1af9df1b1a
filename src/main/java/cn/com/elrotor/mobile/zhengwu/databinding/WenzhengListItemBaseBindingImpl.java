/*
 * Concrete binding for one row built on a CardView: it maps the row's seventeen slots, gives
 * sixteen views to the base class, and on each pass copies six strings from a
 * ZhengWu_itemViewModel into five text views and one image. Setting the model or invalidating only
 * flips a bit in mDirtyFlags and requests a rebind. executeBindings takes and clears the bits
 * under the lock, reads every string at once, and writes all six views together. The remaining ten
 * views are exposed for callers and receive no data here.
 */
package cn.com.elrotor.mobile.zhengwu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.zhengwu.BR;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.views.ZhengWu_itemViewModel;

public class WenzhengListItemBaseBindingImpl extends WenzhengListItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ten views found only by id take slots 7 to 16. Slots 1 to 6 are the views whose tags the
        // constructor clears, and slot 0 is the root, so mapBindings fills 17 slots.
        sViewsWithIds.put(R.id.user_avater, 7);
        sViewsWithIds.put(R.id.xiangwen_list_item_cardview, 8);
        sViewsWithIds.put(R.id.reply_tv, 9);
        sViewsWithIds.put(R.id.zan_layout, 10);
        sViewsWithIds.put(R.id.zan_im, 11);
        sViewsWithIds.put(R.id.zan_num, 12);
        sViewsWithIds.put(R.id.jianjiao_icon, 13);
        sViewsWithIds.put(R.id.guanfanghuifu_tv, 14);
        sViewsWithIds.put(R.id.xiangwen_list_item_location_img, 15);
        sViewsWithIds.put(R.id.xiangwen_list_item_views, 16);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public WenzhengListItemBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private WenzhengListItemBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast checks a view's type once, at construction, and the slot order must match the
        // base constructor's parameter order exactly.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[14]
            , (ImageView) bindings[13]
            , (TextView) bindings[9]
            , (ImageView) bindings[7]
            , (TextView) bindings[1]
            , (CardView) bindings[8]
            , (TextView) bindings[5]
            , (ImageView) bindings[15]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[16]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[12]
            );
        // Tags are cleared only on the root and on the six views that receive data.
        this.actionText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameText.setTag(null);
        this.areaText.setTag(null);
        this.picImage.setTag(null);
        this.titleText.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        // Runs after the field initializer set the flags to all ones, leaving 0x2 so the first
        // pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 is enough, because that bit alone makes executeBindings write all
                // six views.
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
        // An unknown id returns false. A value that is not a ZhengWu_itemViewModel throws
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ZhengWu_itemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ZhengWu_itemViewModel ViewModel) {
        // The model is stored first and the dirty bit is set under the lock, so the pass that
        // clears the bit reads this model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered for BR.viewModel hear about the change before the rebind is
        // requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is no observed field whose change could dirty this
        // binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step lets a concurrent setViewModel
            // schedule its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPics = null;
        String viewModelAction = null;
        String viewModelArea_name = null;
        String viewModelTitle = null;
        String viewModelType_name = null;
        ZhengWu_itemViewModel viewModel = mViewModel;
        String viewModelNickname = null;

        // Flags of 0x1 after setViewModel or 0x2 after invalidateAll both give a non-zero result
        // against 0x3, so all six getters run. If the model is null, all six strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.pics
                    viewModelPics = viewModel.getPics();
                    // read viewModel.action
                    viewModelAction = viewModel.getAction();
                    // read viewModel.area_name
                    viewModelArea_name = viewModel.getArea_name();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.type_name
                    viewModelType_name = viewModel.getType_name();
                    // read viewModel.nickname
                    viewModelNickname = viewModel.getNickname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // action and area_name go through setTextAndVisibility, while nickname, title and
            // type_name use the plain text setter. pics is loaded into picImage through loadImage.
            CommonBindingAdapters.setTextAndVisibility(this.actionText, viewModelAction);
            TextViewBindingAdapter.setText(this.nicknameText, viewModelNickname);
            CommonBindingAdapters.setTextAndVisibility(this.areaText, viewModelArea_name);
            CommonBindingAdapters.loadImage(this.picImage, viewModelPics);
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            TextViewBindingAdapter.setText(this.typeText, viewModelType_name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
