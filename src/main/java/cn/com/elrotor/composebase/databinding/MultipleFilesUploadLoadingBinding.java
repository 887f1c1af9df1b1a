/*
 * Holds typed references to the six views of the multiple_files_upload_loading layout: a title, a
 * message, a progress bar, a percentage text, a speed text and a cancel text. Each inflate or bind
 * factory without a component argument fetches DataBindingUtil's default component and passes it
 * to its component-taking twin, which does the actual inflating or binding. The concrete subclass
 * supplies the views through the constructor, so each field is set once and never reassigned.
 */
package cn.com.elrotor.composebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.composebase.R;

public abstract class MultipleFilesUploadLoadingBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelView;

  @NonNull
  public final ProgressBar loadProgressBar;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView percentView;

  @NonNull
  public final TextView speedTextView;

  @NonNull
  public final TextView titleView;

  /**
   * The view arguments are stored as given, so callers must pass them in this order, as the
   * subclass does from its mapped bindings array.
   */
  public MultipleFilesUploadLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancel, ProgressBar loadProgress, TextView message,
      TextView percent, TextView speedText, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelView = cancel;
    this.loadProgressBar = loadProgress;
    this.messageView = message;
    this.percentView = percent;
    this.speedTextView = speedText;
    this.titleView = tvTitle;
  }

  @NonNull
  public static MultipleFilesUploadLoadingBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MultipleFilesUploadLoadingBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the inflated root is returned unattached, and its
    // layout params are not generated from any container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.multiple_files_upload_loading, null, false, bindingComponent);
  }

  @NonNull
  public static MultipleFilesUploadLoadingBinding inflateViewWithRoot(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MultipleFilesUploadLoadingBinding inflateViewWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.multiple_files_upload_loading, root, attachToRoot, bindingComponent);
  }

  public static MultipleFilesUploadLoadingBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultipleFilesUploadLoadingBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // bind returns the generic ViewDataBinding for this layout, which is why the result is cast to
    // this type.
    return (MultipleFilesUploadLoadingBinding)bind(bindingComponent, view, R.layout.multiple_files_upload_loading);
  }
}
