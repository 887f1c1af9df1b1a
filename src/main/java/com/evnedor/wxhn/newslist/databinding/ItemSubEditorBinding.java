/*
 * Holds the views of one row in the full editor-picks list, each found once by id in the
 * constructor so the caller can fill them directly. The binding keeps no variables and no binding
 * state. setVariable rejects every id, hasPendingBindings is always false and executeBindings does
 * nothing, so all text, images and visibility are set by the code that holds this binding.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;

/**
 * Binding of item_sub_editor (a row of the editor picks' whole list): the day header and footer, picture, title, summary
 * (in its container) and time; EditorSubView fills them.
 */
public class ItemSubEditorBinding extends ViewDataBinding {
  @NonNull
  public final View dateHeader;
  @NonNull
  public final ImageView image;
  @NonNull
  public final TextView title;
  @NonNull
  public final View summaryLayout;
  @NonNull
  public final TextView summary;
  @NonNull
  public final TextView time;
  @NonNull
  public final View dateFooter;

  /**
   * The local field count is 0 because nothing is observed. setRootTag links the root view back to
   * this binding, so a later lookup on that view finds it.
   */
  public ItemSubEditorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    dateHeader = root.findViewById(R.id.editor_date_header);
    image = root.findViewById(R.id.editor_image);
    title = root.findViewById(R.id.editor_title);
    summaryLayout = root.findViewById(R.id.editor_summary_layout);
    summary = root.findViewById(R.id.editor_summary);
    time = root.findViewById(R.id.editor_time);
    dateFooter = root.findViewById(R.id.editor_date_footer);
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
