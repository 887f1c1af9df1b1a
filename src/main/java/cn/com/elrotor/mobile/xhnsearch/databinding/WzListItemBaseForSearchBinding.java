/*
 * Declares the binding type for the wz_list_item_base_for_search layout. It exposes eleven of the
 * layout's views as public final fields: the title and content texts, date-and-type and status
 * texts, and three card and thumbnail pairs inside an images row. It also holds one
 * ZWItemViewModel variable whose setter subclasses supply. The static inflate and bind factories
 * without a component argument take DataBindingUtil's default component and delegate to the
 * overloads that pass the fixed layout id to ViewDataBinding.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview.ZWItemViewModel;

public abstract class WzListItemBaseForSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView dateAndType;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final ImageView firstThumb;

  @NonNull
  public final LinearLayout imagesLayout;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final ImageView secondThumb;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final CardView thirdCard;

  @NonNull
  public final ImageView thirdThumb;

  @Bindable
  protected ZWItemViewModel viewModel;

  /**
   * The view parameters come in a different order from the field declarations, so a subclass must
   * pass each cast view in exactly this sequence. Swapping two same-typed arguments, such as two
   * CardViews, still compiles and silently wires the wrong view.
   */
  protected WzListItemBaseForSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dateAndType, LinearLayout imagesLayout, CardView firstCard,
      CardView secondCard, CardView thirdCard, TextView content, TextView status,
      ImageView firstThumb, ImageView secondThumb, ImageView thirdThumb, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.dateAndType = dateAndType;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.status = status;
    this.firstThumb = firstThumb;
    this.secondThumb = secondThumb;
    this.thirdThumb = thirdThumb;
    this.imagesLayout = imagesLayout;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable ZWItemViewModel viewModel);

  @Nullable
  public ZWItemViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static WzListItemBaseForSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WzListItemBaseForSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is not
    // added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.wz_list_item_base_for_search, root, attachToRoot, component);
  }

  @NonNull
  public static WzListItemBaseForSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WzListItemBaseForSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so no parent layout parameters are applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.wz_list_item_base_for_search, null, false, component);
  }

  public static WzListItemBaseForSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WzListItemBaseForSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from wz_list_item_base_for_search, since the
    // layout id chooses the binding class.
    return (WzListItemBaseForSearchBinding)bind(component, view, R.layout.wz_list_item_base_for_search);
  }
}
