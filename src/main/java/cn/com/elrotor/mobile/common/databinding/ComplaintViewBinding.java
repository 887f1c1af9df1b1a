/*
 * Abstract binding for the complaint_view layout. It holds the three views with ids that callers
 * may reach directly, and the ComplaintViewModel that ComplaintViewBindingImpl reads when it
 * rebinds. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.complaint_view. Every bind overload casts what ViewDataBinding.bind returns for that
 * layout. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;

public abstract class ComplaintViewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ImageView imageView;

  @Bindable
  protected ComplaintViewModel mViewModel;

  /**
   * The three views arrive already found by the subclass, which takes them from its bindings array
   * at indexes 4, 11 and 5.
   */
  protected ComplaintViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView closeImageView, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.closeImageView = closeImageView;
    this.imageView = imageView;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind. A null model is
   * accepted and binds as if every string were empty and both show flags false.
   */
  public abstract void setViewModel(@Nullable ComplaintViewModel viewModel);

  @Nullable
  public ComplaintViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ComplaintViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComplaintViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ComplaintViewBinding>inflateInternal(inflater, R.layout.complaint_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ComplaintViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComplaintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root and attachToRoot false, the inflated view is returned without a parent.
    return ViewDataBinding.<ComplaintViewBinding>inflateInternal(inflater, R.layout.complaint_view, null, false, bindingComponent);
  }

  public static ComplaintViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComplaintViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ComplaintViewBinding)bind(bindingComponent, view, R.layout.complaint_view);
  }
}
