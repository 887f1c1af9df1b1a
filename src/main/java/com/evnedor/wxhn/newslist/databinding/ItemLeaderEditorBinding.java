/*
 * Holds direct references to four views of the item_leader_editor layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it,
 * returning this type. Every factory ends in ViewDataBinding's bind or inflateInternal with the
 * same layout id. A subclass passes the located views into the protected constructor, which fills
 * the public fields.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner.EditorBannerView;

public abstract class ItemLeaderEditorBinding extends ViewDataBinding {
  @NonNull
  public final EditorBannerView editorBannerView;

  @NonNull
  public final LinearLayout getMoreLayout;

  @NonNull
  public final View listSubLine;

  @NonNull
  public final TextView updateDataText;

  /**
   * Parameters arrive in the order the subclass reads them from its bindings array, so reordering
   * them means changing that call too.
   */
  protected ItemLeaderEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditorBannerView editorBannerView, LinearLayout getMoreLayout, View listSubLine,
      TextView updateDataText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editorBannerView = editorBannerView;
    this.getMoreLayout = getMoreLayout;
    this.listSubLine = listSubLine;
    this.updateDataText = updateDataText;
  }

  public static ItemLeaderEditorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLeaderEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root at once; with false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLeaderEditorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLeaderEditorBinding)bind(component, view, R.layout.item_leader_editor);
  }

  @Deprecated
  @NonNull
  public static ItemLeaderEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemLeaderEditorBinding)inflateInternal(inflater, R.layout.item_leader_editor, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLeaderEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLeaderEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root comes back detached and without
    // layout params from a parent, so the caller must add it somewhere.
    return (ItemLeaderEditorBinding)inflateInternal(inflater, R.layout.item_leader_editor, null, false, component);
  }
}
