/*
 * Holds the six views of one ranking row, each found once by id under root in the constructor, so
 * callers set text and children directly on these fields. Nothing is bound from data: every
 * binding hook does nothing, pending bindings are always false, and no variable id is accepted.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.R;

/**
 * Binding of ben_hot_24_item_layout: a row of the 24-hour hot list (rank over its badge, title, type tags, column); BenHot24ItemView fills it.
 */
public class BenHot24ItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ViewFlipper rankBackground;
  @NonNull
  public final android.widget.TextView rank;
  @NonNull
  public final android.widget.TextView title;
  @NonNull
  public final android.widget.TextView arttype2Tag;
  @NonNull
  public final android.widget.TextView arttype10Tag;
  @NonNull
  public final android.widget.TextView classCn;

  public BenHot24ItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Lookups run only here, and the fields keep these views for the binding's whole life.
    rankBackground = root.findViewById(R.id.rank_background);
    rank = root.findViewById(R.id.rank);
    title = root.findViewById(R.id.title);
    arttype2Tag = root.findViewById(R.id.arttype2_tag);
    arttype10Tag = root.findViewById(R.id.arttype10_tag);
    classCn = root.findViewById(R.id.class_cn);
    // Tags root with this binding so the binding can be found again from the view.
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
