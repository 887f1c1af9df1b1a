package cn.com.elrotor.mobile.speech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel;
import cn.com.elrotor.mobile.speech.R;

/**
 * Gives typed access to the views of audio_float_view and to its AiBroadcastViewModel variable.
 * Each static inflate or bind method ends in ViewDataBinding's inflateInternal or bind with this
 * layout's id, and the overloads without a component pass DataBindingUtil's default one. The
 * subclass supplies setViewModel and finds the views that fill the final fields.
 */
public abstract class AudioFloatViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout audioContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final VocTextView titleText;

  /**
   * Read through getViewModel and written only by the subclass's setViewModel, so it stays null
   * until a view model is set.
   */
  @Bindable
  public AiBroadcastViewModel mViewModel;

  /**
   * The view fields are final and assigned once here from views that the subclass found in the
   * inflated layout.
   */
  public AudioFloatViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout audioContent, ImageView ivClose, ImageView ivCover, ImageView ivNext,
      ImageView ivPlay, FrameLayout rootFrame, VocTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioContent = audioContent;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.rootFrame = rootFrame;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable AiBroadcastViewModel viewModel);

  @Nullable
  public AiBroadcastViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AudioFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied to the root frame.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AudioFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AudioFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AudioFloatViewBinding>inflateInternal(inflater, R.layout.audio_float_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AudioFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AudioFloatViewBinding>inflateInternal(inflater, R.layout.audio_float_view, null, false, component);
  }

  public static AudioFloatViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AudioFloatViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the module mapper, which throws if the view's tag names anything other
    // than audio_float_view.
    return (AudioFloatViewBinding)bind(component, view, R.layout.audio_float_view);
  }
}
