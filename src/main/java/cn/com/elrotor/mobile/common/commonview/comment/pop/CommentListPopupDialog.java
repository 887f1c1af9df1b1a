/*
 * Shows a bottom-sheet dialog that lists the comments of one news item by hosting a
 * CommentFragment inside it. onCreateContentView inflates the frame and shows the title header and
 * expandable description only when those strings are non-empty. onViewCreated then packs the item
 * ids and padding settings into the fragment's arguments and adds it to the fl_comment_dialog
 * container. The close button and a cancel both end at the CommentShowCallBack, so the caller
 * learns when the sheet goes away. The height is 60% of the screen with the first constructor and
 * a dimension resource with the second.
 */
package cn.com.elrotor.mobile.common.commonview.comment.pop;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.commonview.comment.list.CommentFragment;
import cn.com.elrotor.mobile.common.services.comment.CommentShowCallBack;
import cn.com.elrotor.mobile.common.utils.Tools;
import cn.com.elrotor.mobile.common.views.ExpandableTextViewV2;

public class CommentListPopupDialog extends BaseBottomDialog {
    /**
     * Zero means no height was computed, and getDialogHeight then falls back to the
     * comment_pop_height dimension.
     */
    public int popupHeight = 0;
    public String title, description;
    public String newsId, classId;
    public int categoryType;
    /**
     * Stays -1 with the first constructor and is passed to the fragment unchanged under
     * "tipsPaddingValue".
     */
    public int tipsPadding = -1;
    public CommentShowCallBack callBack;
    public boolean addDefaultPadding;
    public CommentListPopupDialog(String newsId, String classId,
                                  String title, String description,
                                  int zt,
                                  CommentShowCallBack callBack) {
        this.addDefaultPadding = false;
        this.newsId = newsId;
        this.classId = classId;
        this.title = title;
        this.description = description;
        this.categoryType = zt;
        // Multiplying before dividing keeps integer precision: a 2000 px screen gives 2000 * 6 /
        // 10 = 1200 px.
        this.popupHeight = Tools.getScreenHeight(ComposeBaseApplication.instance) * 6 / 10;
        this.callBack = callBack;
    }


    /**
     * Title and description stay null here, so the header and description are hidden and
     * popupHeight stays 0, which selects the resource height.
     */
    public CommentListPopupDialog(String newsId, String classId, int zt, CommentShowCallBack callBack) {
        this.newsId = newsId;
        this.classId = classId;
        this.categoryType = zt;
        this.callBack = callBack;
        this.addDefaultPadding = true;
        this.tipsPadding = ComposeBaseApplication.instance.getResources().getDimensionPixelOffset(R.dimen.x50);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.dialog_comment_list_layout, parent, true);
        root.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentListPopupDialog.this.dismiss();
            }
        });
        // With a title, the header row carries the dialog, so the separate close button is hidden;
        // without one it keeps the visibility set by the layout.
        if (!TextUtils.isEmpty(title)) {
            root.findViewById(R.id.title_layout).setVisibility(View.VISIBLE);
            root.findViewById(R.id.title_line).setVisibility(View.VISIBLE);
            root.findViewById(R.id.btn_close).setVisibility(View.GONE);
        } else {
            root.findViewById(R.id.title_layout).setVisibility(View.GONE);
            root.findViewById(R.id.title_line).setVisibility(View.GONE);
        }
        VocTextView tvTitle = root.findViewById(R.id.tv_title);
        if (tvTitle != null) {
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
        }

        ExpandableTextViewV2 expandableTextView = root.findViewById(R.id.expand_desc);
        if (expandableTextView != null) {
            if (!TextUtils.isEmpty(description)) {
                expandableTextView.setVisibility(View.VISIBLE);
                expandableTextView.setOriginalText(description);
            } else {
                expandableTextView.setVisibility(View.GONE);
            }
        }

        return root;
    }

    @Override
    public int getDialogHeight() {
        if (popupHeight > 0)
            return popupHeight;
        else
            return getResources().getDimensionPixelOffset(R.dimen.comment_pop_height);
    }

    // <editor-fold defaultstate="collapsed" desc="底部弹框 dismiss() onCancel()">

    @Override
    public void dismiss() {
        // Closing from the button goes through here, so the callback is told as well as the dialog
        // closing.
        super.dismiss();
        if (callBack != null) callBack.dismiss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // A cancel, such as back or a touch outside, reaches onCancel instead of dismiss, so the
        // callback is told here too.
        super.onCancel(dialog);
        if (callBack != null) callBack.dismiss();
    }


    // </editor-fold>

    @MainThread
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // This runs after onCreateContentView, so the fl_comment_dialog container already exists
        // when the fragment is added to it.
        Fragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        // These keys are the contract with CommentFragment's arguments; renaming one here without
        // changing the reader loses that setting.
        bundle.putInt("zt", categoryType);
        bundle.putString("news_id", newsId);
        bundle.putString("class_id", classId);
        bundle.putBoolean("isShowTop", false);
        bundle.putBoolean("isShowBottomRight", false);
        bundle.putBoolean("isAddDefaultPadding", addDefaultPadding);
        bundle.putInt("tipsPaddingValue", tipsPadding);
        fragment.setArguments(bundle);
        // Dim 0 leaves the screen behind the sheet undimmed; this assumes getDialog() is non-null
        // at this point.
        getDialog().getWindow().setDimAmount(0f);
        FragmentTransaction transition = getChildFragmentManager().beginTransaction();
        // The tag includes newsId so the child fragment for each item can be found by tag.
        transition.add(R.id.fl_comment_dialog, fragment, "CommentFragment-" + newsId);
        // commitAllowingStateLoss does not throw if the host's state has already been saved.
        transition.commitAllowingStateLoss();
    }
}
