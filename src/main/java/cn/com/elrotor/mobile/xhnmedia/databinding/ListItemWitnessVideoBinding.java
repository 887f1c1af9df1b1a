/*
 * Holds typed references to the nine views of the witness video list item and a bindable view
 * model slot, and offers static ways to inflate or bind that layout. The constructor assigns each
 * view field once, and a subclass supplies setViewModel. The inflate and bind overloads without a
 * component pass DataBindingUtil's default component to the deprecated variants. Those variants
 * resolve R.layout.list_item_witness_video through ViewDataBinding.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

public abstract class ListItemWitnessVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final TextView descriptionText;

  @Bindable
  protected WitnessVideoViewModel viewModel;

  /**
   * _localFieldCount is how many observable fields the subclass registers. The views arrive
   * already cast from the subclass's mapped view array.
   */
  protected ListItemWitnessVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView likeIcon, LinearLayout likeLayout, TextView likeCountText,
      TextView subtitleText, CardView cardView, TextView timeText, AppCompatImageView avatarImage,
      TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.likeIcon = likeIcon;
    this.likeLayout = likeLayout;
    this.likeCountText = likeCountText;
    this.subtitleText = subtitleText;
    this.cardView = cardView;
    this.timeText = timeText;
    this.avatarImage = avatarImage;
    this.descriptionText = descriptionText;
  }

  public abstract void setViewModel(@Nullable WitnessVideoViewModel viewModel);

  @Nullable
  public WitnessVideoViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ListItemWitnessVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root. Otherwise root only
    // supplies layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemWitnessVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemWitnessVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListItemWitnessVideoBinding)ViewDataBinding.<ListItemWitnessVideoBinding>inflateInternal(inflater, R.layout.list_item_witness_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemWitnessVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ListItemWitnessVideoBinding)ViewDataBinding.<ListItemWitnessVideoBinding>inflateInternal(inflater, R.layout.list_item_witness_video, null, false, component);
  }

  /**
   * Wraps a view already inflated from list_item_witness_video instead of inflating a new one.
   */
  public static ListItemWitnessVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemWitnessVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemWitnessVideoBinding)bind(component, view, R.layout.list_item_witness_video);
  }
}
