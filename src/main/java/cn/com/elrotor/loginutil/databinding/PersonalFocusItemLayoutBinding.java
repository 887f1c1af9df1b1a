/*
 * Gives typed access to the views of one personal_focus_item_layout row: an avatar image, an arrow
 * image, and name and description text. The inflate overloads build the row from
 * R.layout.personal_focus_item_layout through ViewDataBinding.inflateInternal, and bind wraps a
 * row that is already inflated. Overloads without a component use DataBindingUtil's default. This
 * base type exposes no root field. The root LinearLayout is held only by
 * PersonalFocusItemLayoutBindingImpl, though getRoot still returns the root view.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.widget.VocTextView;

public abstract class PersonalFocusItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnArrow;

  @NonNull
  public final ImageView imAvatar;

  @NonNull
  public final VocTextView tvDesc;

  @NonNull
  public final VocTextView tvName;

  /**
   * Order follows the id names btn_arrow, im_avatar, tv_desc, tv_name. The two ImageViews and the
   * two VocTextViews share types, so swapping them compiles but binds the wrong view.
   */
  public PersonalFocusItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnArrow, ImageView imAvatar, VocTextView tvDesc,
      VocTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnArrow = btnArrow;
    this.imAvatar = imAvatar;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @NonNull
  public static PersonalFocusItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The usual choice in a RecyclerView adapter: pass the parent and false, leaving attachment to
   * the RecyclerView.
   */
  @NonNull
  public static PersonalFocusItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalFocusItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.personal_focus_item_layout, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static PersonalFocusItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.personal_focus_item_layout, null, false, component);
  }

  public static PersonalFocusItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalFocusItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PersonalFocusItemLayoutBinding)bind(component, view, R.layout.personal_focus_item_layout);
  }
}
