/*
 * Gives typed access to the nineteen views of the activity_witness_submit layout, among them four
 * EditText, two ViewFlipper and three ImageView fields. The short inflate and bind overloads
 * forward to the deprecated ones with DataBindingUtil.getDefaultComponent(), and those pass the
 * layout id to ViewDataBinding. The constructor is protected, so a subclass such as
 * ActivityWitnessSubmitBindingImpl supplies every view.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.xhnmedia.R;

public abstract class ActivityWitnessSubmitBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Button reloadTypeButton;

  /**
   * leftButton, centerTitleText and rightButton are filled from the common_left, common_center and
   * common_right ids in ActivityWitnessSubmitBindingImpl.
   */
  @NonNull
  public final FontTextView centerTitleText;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final Button rightButton;

  /**
   * The three location TextViews come from location_address, location_name and location_tips, in
   * that order.
   */
  @NonNull
  public final TextView locationAddressText;

  @NonNull
  public final TextView locationNameText;

  @NonNull
  public final TextView locationTipsText;

  /**
   * locationFlipper and typeFlipper are filled from the location_vf and vf_type ids.
   */
  @NonNull
  public final ViewFlipper locationFlipper;

  @NonNull
  public final ViewFlipper typeFlipper;

  @NonNull
  public final TextView channelText;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final EditText telEdit;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final ImageView videoCoverImage;

  @NonNull
  public final ImageView videoDeleteImage;

  @NonNull
  public final ImageView videoPlayImage;

  /**
   * Parameters follow the field order here, not the slot order of the id table, so a caller must
   * pass each view in exactly this position. _localFieldCount is the number of observable fields
   * tracked.
   */
  protected ActivityWitnessSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, Button reloadTypeButton, FontTextView centerTitleText,
      ImageButton leftButton, Button rightButton, TextView locationAddressText,
      TextView locationNameText, TextView locationTipsText, ViewFlipper locationFlipper,
      ViewFlipper typeFlipper, TextView channelText, EditText contentEdit, EditText nameEdit,
      TextView positionText, EditText telEdit, EditText titleEdit, ImageView videoCoverImage,
      ImageView videoDeleteImage, ImageView videoPlayImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.reloadTypeButton = reloadTypeButton;
    this.centerTitleText = centerTitleText;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.locationAddressText = locationAddressText;
    this.locationNameText = locationNameText;
    this.locationTipsText = locationTipsText;
    this.locationFlipper = locationFlipper;
    this.typeFlipper = typeFlipper;
    this.channelText = channelText;
    this.contentEdit = contentEdit;
    this.nameEdit = nameEdit;
    this.positionText = positionText;
    this.telEdit = telEdit;
    this.titleEdit = titleEdit;
    this.videoCoverImage = videoCoverImage;
    this.videoDeleteImage = videoDeleteImage;
    this.videoPlayImage = videoPlayImage;
  }

  @NonNull
  public static ActivityWitnessSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root and attachToRoot act as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent())
    ;
  }

  @NonNull
  public static ActivityWitnessSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is inflated unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent())
    ;
  }

  @NonNull
  public static ActivityWitnessSubmitBinding bind(@NonNull View view) {
    // view must be the root of an activity_witness_submit layout.
    return bind(view, DataBindingUtil.getDefaultComponent())
    ;
  }

  @NonNull
  @Deprecated
  public static ActivityWitnessSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWitnessSubmitBinding>inflateInternal(inflater, R.layout.activity_witness_submit, root, attachToRoot, component);
}

  @NonNull
  @Deprecated
  public static ActivityWitnessSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWitnessSubmitBinding>inflateInternal(inflater, R.layout.activity_witness_submit, null, false, component);
}

  @NonNull
  @Deprecated
  public static ActivityWitnessSubmitBinding bind(@NonNull View view, @Nullable Object component) {
    // The unqualified bind(component, view, id) resolves by argument types to the inherited
    // ViewDataBinding overload, not to this class's bind(View, Object).
    return (ActivityWitnessSubmitBinding)bind(component, view, R.layout.activity_witness_submit);
}
}
