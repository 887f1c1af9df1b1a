/*
 * Binds activity_ben_compilation_video with no data variables. The static id table gives each view
 * that has an id a slot, mapBindings fills a 25-slot array from the view tree, and the second
 * constructor casts those slots into the parent's fields. The dirty flags only record whether a
 * first pass is pending, and executeBindings just clears them because no expression reads any
 * data.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmedia.R;

public class ActivityBenCompilationVideoBindingImpl extends ActivityBenCompilationVideoBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mRecyclerView, 1);
    sViewsWithIds.put(R.id.mViewPager, 2);
    sViewsWithIds.put(R.id.btnMenu, 3);
    sViewsWithIds.put(R.id.btnBack, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.view_btn, 6);
    sViewsWithIds.put(R.id.compilation_layout, 7);
    sViewsWithIds.put(R.id.rv_layout, 8);
    sViewsWithIds.put(R.id.ll_compilation, 9);
    sViewsWithIds.put(R.id.tv_compilation, 10);
    sViewsWithIds.put(R.id.line_compilation, 11);
    sViewsWithIds.put(R.id.tv_compilation_title, 12);
    sViewsWithIds.put(R.id.im_close, 13);
    sViewsWithIds.put(R.id.tv_cur_num, 14);
    sViewsWithIds.put(R.id.tv_total_num, 15);
    sViewsWithIds.put(R.id.rv_compilation, 16);
    sViewsWithIds.put(R.id.collection_share_layout, 17);
    sViewsWithIds.put(R.id.share_layout, 18);
    sViewsWithIds.put(R.id.iv_share, 19);
    sViewsWithIds.put(R.id.collection_layout, 20);
    sViewsWithIds.put(R.id.iv_compilation_zan, 21);
    sViewsWithIds.put(R.id.tv_comilation_zan, 22);
    sViewsWithIds.put(R.id.shoucang_layout, 23);
    sViewsWithIds.put(R.id.vf_shoucang, 24);
  }

  // views
  @NonNull
  public final FrameLayout mboundView0;

  public ActivityBenCompilationVideoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 25 is the slot count: the root at slot 0 plus the 24 ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  public ActivityBenCompilationVideoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable fields are tracked. Each argument is chosen by slot number; for example
    // btnBackImage comes from slot 4, the btnBack id, and btnMenuImage from slot 3.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.RelativeLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.ImageView) bindings[13]
        , (com.like.LikeButton) bindings[21]
        , (android.widget.ImageView) bindings[19]
        , (android.view.View) bindings[11]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (cn.com.elrotor.mobile.base.widget.VerticalViewPager) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[16]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[18]
        , (android.widget.RelativeLayout) bindings[23]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[22]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[10]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[12]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[14]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[5]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[15]
        , (android.widget.ViewFlipper) bindings[24]
        , (android.view.View) bindings[6]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag on the frame in slot 0; setRootTag then records this binding on root so later
    // bind calls can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the single pending flag and requests a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag this binding uses; before the constructor calls this method,
        // the field starts with all bits set.
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
