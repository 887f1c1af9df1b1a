/*
 * Holds the app bar, collapsing toolbar, toolbar, title text and right button of the editor-picks
 * page, each looked up once by id beneath root. No data flows through the binding: setVariable
 * refuses every id, invalidateAll and executeBindings do nothing, and hasPendingBindings is always
 * false, so callers write to the views themselves.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.R;

/**
 * Binding of editor_list_activity: the editor-picks list page's collapsing bar (title, feedback button) over the list fragment; EditorListActivity fills them.
 */
public class EditorListActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;
  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final android.widget.ImageView rightButton;

  public EditorListActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Each findViewById searches only root's subtree, and only once, at construction.
    appBar = root.findViewById(R.id.app_bar);
    collapsingToolbar = root.findViewById(R.id.collapsing_toolbar);
    toolbar = root.findViewById(R.id.toolbar);
    titleText = root.findViewById(R.id.title_text);
    rightButton = root.findViewById(R.id.right_button);
    // Stores the binding on root so it can be looked up from the view later.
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
