/*
 * Row that hosts the editor banner: setDataToView hands the model's EditorBannerViewModel to the
 * banner widget, and onSuccess, as a BaseCallbackInterface, replaces that banner's items with a
 * fetched list and rebinds it. The "more" area starts NewsListActivity for the editor-recommended
 * list type.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.editorview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;

import com.evnedor.wxhn.newslist.NewsListActivity;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.ItemLeaderEditorBinding;

import java.util.List;

@SuppressLint("ViewConstructor")
public class EditorView extends BaseNewsListItemView<ItemLeaderEditorBinding, EditorViewModel> implements View.OnClickListener, BaseCallbackInterface {


    public EditorView(Context context, boolean isChannel) {
        super(context, isChannel);

        // Registered once in the constructor, so every later bind reuses the same listener.
        dataBinding.getMoreLayout.setClickable(true);
        dataBinding.getMoreLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The list type travels as the enum's value under "what", and the screen title as a fixed
        // string under "title".
        if (v.getId() == R.id.get_more) {
            Intent intent = new Intent(getContext(), NewsListActivity.class);
            intent.putExtra("what", NewsListType.EDITOR_LIST.getValue());
            intent.putExtra("title", "主编推荐");
            getContext().startActivity(intent);
        }
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.item_leader_editor;
    }

    @Override
    public void setDataToView(EditorViewModel viewModel) {
        dataBinding.editorBannerView.setData(viewModel.editorBanner);
    }

    @Override
    public void onSuccess(java.lang.Object data) {
        // Null results and non-List payloads are ignored, leaving the current banner items
        // untouched; a List is taken unchecked, so its elements must already be banner item
        // models.
        if (data == null) return;
        if (data instanceof List) {
            // Clearing before addAll makes this a replace, not an append, so repeated successes do
            // not duplicate entries.
            viewModel.editorBanner.getItems().clear();

            viewModel.editorBanner.getItems().addAll((List) data);
            dataBinding.editorBannerView.setData(viewModel.editorBanner);
        }
    }

    @Override
    public void onFailure(java.lang.Object data) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onRootClick(View v) {

    }
}
