/*
 * Binds one POI model to a list-item layout: the title and subtitle go to two text views, the
 * content text to a third, and the photo URL to an image view. setPoiItem stores the model, marks
 * dirty bit 0x1 and asks for a rebind, while invalidateAll marks bit 0x2. executeBindings takes a
 * snapshot of the flags under the lock, clears them, reads the model's four fields and pushes them
 * to the views. With no model set, every view receives null.
 */
package com.evnedor.wxhn.gaodemap.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.common.router.gaodemapservice.PoiItemModel;

import com.evnedor.wxhn.gaodemap.BR;
import com.evnedor.wxhn.gaodemap.R;

public class RecyclerviewItemPoiBindingImpl extends RecyclerviewItemPoiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have ids but no bound expressions, with their slot in the bindings
        // array; slots 5 to 7 are the ones the constructor casts to the card view, the rating bar
        // and the sub line.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.news_list_normal_cardview, 5);
        sViewsWithIds.put(R.id.rating, 6);
        sViewsWithIds.put(R.id.list_sub_line, 7);
    }
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    public RecyclerviewItemPoiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into an 8-slot array; slots 0 to 4 hold the views that take
        // bound values, and slots 5 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RecyclerviewItemPoiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.iarcuschin.simpleratingbar.SimpleRatingBar) bindings[6]
            );
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.poiImage.setTag(null);
        this.tvContent.setTag(null);
        setRootTag(root);
        // Schedules a first binding pass, so the views are filled (with nulls) even before a model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing any pending bits with 0x2;
                // executeBindings tests 0x3, so this bit alone still triggers a full rebind.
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
        // Any other variable id leaves the binding unchanged and returns false.
        if (BR.poiItem == variableId) {
            setPoiItem((PoiItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPoiItem(@Nullable PoiItemModel PoiItem) {
        this.mPoiItem = PoiItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies anything observing this binding's poiItem property; the rebind itself is
        // requested on the next line.
        notifyPropertyChanged(BR.poiItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and clearing them under the same lock means a setPoiItem that runs
            // during binding sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = null;
        java.lang.String subtitle = null;
        java.lang.String photoUrl = null;
        cn.com.elrotor.mobile.common.router.gaodemapservice.PoiItemModel poiItem = mPoiItem;
        java.lang.String content = null;

        // 0x3 is the model bit plus the invalidate bit. After the constructor the flags are 0x2,
        // and 0x2 & 0x3 = 2, so this block runs with a null model and the views get nulls.
        if ((dirtyFlags & 0x3L) != 0) {



                if (poiItem != null) {
                    // read poiItem.title
                    title = poiItem.title;
                    // read poiItem.photoUrl
                    photoUrl = poiItem.photoUrl;
                    // read poiItem.content
                    content = poiItem.content;
                    // read poiItem.subtitle
                    subtitle = poiItem.subtitle;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, title);
            TextViewBindingAdapter.setText(this.mboundView4, subtitle);
            CommonBindingAdapters.loadImage(this.poiImage, photoUrl);
            TextViewBindingAdapter.setText(this.tvContent, content);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): poiItem
        flag 1 (0x2L): null
    flag mapping end*/
}
