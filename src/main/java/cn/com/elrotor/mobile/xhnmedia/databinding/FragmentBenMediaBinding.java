/*
 * Gives typed access to the views of the fragment_ben_media layout: two text buttons, the custom
 * content view, a floating action button and the root LinearLayout. All five are final and set
 * once by the protected constructor. The short inflate and bind pass the default binding component
 * on to the deprecated forms. Those forms either inflate fragment_ben_media into a new binding or
 * wrap a view tree that is already inflated.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmedia.R;

/**
 * Binding for fragment_ben_media (the 本视频 media page, BenShiPinFragment); each field is a view with an id in that
 * layout.
 */
public abstract class FragmentBenMediaBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnCall;

  @NonNull
  public final android.widget.TextView btnPersonalWorks;

  @NonNull
  public final cn.com.elrotor.mobile.xhnmedia.benshipin.BenShiPinContentView contentView;

  @NonNull
  public final cn.com.elrotor.mobile.xhnmedia.witness.views.fab.FloatingActionButton fab;

  @NonNull
  public final android.widget.LinearLayout rootLayout;

  /**
   * Views arrive here in field order, which differs from their slot numbers in the subclass:
   * btnCall is slot 2 and btnPersonalWorks is slot 1.
   */
  protected FragmentBenMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnCall, android.widget.TextView btnPersonalWorks,
      cn.com.elrotor.mobile.xhnmedia.benshipin.BenShiPinContentView contentView,
      cn.com.elrotor.mobile.xhnmedia.witness.views.fab.FloatingActionButton fab, android.widget.LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCall = btnCall;
    this.btnPersonalWorks = btnPersonalWorks;
    this.contentView = contentView;
    this.fab = fab;
    this.rootLayout = rootLayout;
  }

  /**
   * With attachToRoot false, the returned view is not added to root, and root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentBenMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBenMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBenMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBenMediaBinding>inflateInternal(inflater, R.layout.fragment_ben_media, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentBenMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding.
    return (FragmentBenMediaBinding)bind(component, view, R.layout.fragment_ben_media);
  }
}
