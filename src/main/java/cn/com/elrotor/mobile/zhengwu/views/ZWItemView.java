/*
 * Renders one list row from a ZWItemViewModel through the WzListItemBaseBinding layout.
 * setDataToView binds the model, fills up to three thumbnail cards, shows or hides the content
 * text and styles the status label. onDataUpdated recolours the title around a search keyword when
 * one was given. A tap on the row opens a web route for the item's detail_url and records an
 * analytics event. itemContext, kept from the constructor, serves every colour and drawable
 * lookup.
 */
package cn.com.elrotor.mobile.zhengwu.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.databinding.WzListItemBaseBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

@SuppressLint("ViewConstructor")
public class ZWItemView extends BaseNewsListItemView<WzListItemBaseBinding, ZWItemViewModel> {
    private Context itemContext;
    /**
     * Set only by the three-argument constructor; while it is null or empty, onDataUpdated skips
     * highlighting entirely.
     */
    private String keyword;

    public ZWItemView(Context context, boolean isRoot) {
        super(context, isRoot);
        itemContext = context;
    }

    public ZWItemView(Context context, boolean isRoot, String keyword) {
        super(context, isRoot);
        itemContext = context;
        this.keyword = keyword;
    }

    /**
     * 设置文字高亮色
     *
     * @param titleText
     * @param titleStr
     */
    private void setHighlightText(TextView titleText, String titleStr) {
        // An empty title or a missing view is left untouched; keyword is non-empty here because
        // onDataUpdated checks it first.
        if (!"".equals(titleStr) && titleText != null) {

            // Only the first match is coloured. Example: the title "ab key cd" with keyword "key"
            // gives search 3 and searchEnd 6, so "ab " and " cd" are grey and "key" is red.
            int search = titleStr.indexOf(keyword, 0);
            if (search != -1) {

                int searchEnd = search + keyword.length();
                Spanned s = Html.fromHtml("<font color=\"" + "#" + "5a5a5a\">" + titleStr.substring(0, search) + "</font>"
                        + "<font color=\"" + "#" + "e70012\">" + titleStr.substring(search, searchEnd) + "</font>"
                        + "<font color=\"" + "#" + "5a5a5a\">" + titleStr.substring(searchEnd, titleStr.length()) + "</font>");
                titleText.setText(s);
            } else {
                titleText.setText(titleStr);
                // Without a match the title is set back to plain text in the normal colour, so no
                // span colouring from an earlier call remains.
                titleText.setTextColor(itemContext.getResources().getColor(R.color.text_normal));
            }
        }
    }

    @Override
    public void onDataUpdated() {
        if (!TextUtils.isEmpty(keyword)) {
            // The title is read back from the view, so the highlight applies to whatever text the
            // binding has already placed there.
            setHighlightText(dataBinding.titleText, dataBinding.titleText.getText().toString());
        }
    }

    @Override
    public void onRootClick(final View v) {
        // Opens the route with detail_url, title and content as string extras; a null detail_url
        // is passed along unchanged.
        ARouter.getInstance().build("/social_sdk_library/web").withString("url", viewModel.detail_url).withString("title",
                viewModel.getTitle()).withString("content", viewModel.getContent()).navigation();

        // Logs the tap under gov_complaints_detail, with the same detail_url as the complaints_url
        // parameter.
        Monitor.instance().onEvent("gov_complaints_detail",
                Monitor.getParamMap(new Pair<String, String>("complaints_url", viewModel.detail_url)));
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.wz_list_item_base;
    }

    @Override
    public void setDataToView(ZWItemViewModel viewModel) {
        dataBinding.setViewModel(viewModel);

        List<ZWItemViewModel.pic> pics = viewModel.pics;
        // Each card starts INVISIBLE and is made VISIBLE per picture, so with two pictures the
        // third card keeps its space but stays blank; pictures after the third are never loaded.
        if (pics != null && !pics.isEmpty()) {
            dataBinding.imagesLayout.setVisibility(View.VISIBLE);
            dataBinding.cardView.setVisibility(View.INVISIBLE);
            dataBinding.cardView1.setVisibility(View.INVISIBLE);
            dataBinding.cardView2.setVisibility(View.INVISIBLE);
            for (int i = 0; i < viewModel.pics.size(); i++) {
                if (i == 0) {
                    dataBinding.cardView.setVisibility(View.VISIBLE);
                    Glide.with(this).load(viewModel.pics.get(i).url).apply(new RequestOptions()).into
                            (dataBinding.thumbImage);
                } else if (i == 1) {
                    dataBinding.cardView1.setVisibility(View.VISIBLE);
                    Glide.with(this).load(viewModel.pics.get(i).url).apply(new RequestOptions()).into
                            (dataBinding.thumbImage1);
                } else if (i == 2) {
                    dataBinding.cardView2.setVisibility(View.VISIBLE);
                    Glide.with(this).load(viewModel.pics.get(i).url).apply(new RequestOptions()).into
                            (dataBinding.thumbImage2);
                }
            }
        } else {
            //隐藏布局中的九宫格区域
            dataBinding.imagesLayout.setVisibility(View.GONE);
            dataBinding.cardView.setVisibility(View.GONE);
            dataBinding.cardView1.setVisibility(View.GONE);
            dataBinding.cardView2.setVisibility(View.GONE);
        }

        if (viewModel.getContent() == null || viewModel.getContent().isEmpty()) {
            // The content view is hidden when empty and shown otherwise, so a recycled row matches
            // its item.
            dataBinding.contentText.setVisibility(View.GONE);
        } else {
            dataBinding.contentText.setVisibility(View.VISIBLE);
        }
        // A check_state of "1" selects the replied background, and any other value, including the
        // default empty string, selects the unreplied one; the text colour is white in both
        // branches.
        if (viewModel.getCheck_state().equals("1")) {
            dataBinding.statusText.setTextColor(itemContext.getResources().getColor(R.color.white));
            dataBinding.statusText.setBackground(itemContext.getResources().getDrawable(R.drawable
                    .wz_status_replyed));
        } else {
            dataBinding.statusText.setTextColor(itemContext.getResources().getColor(R.color.white));
            dataBinding.statusText.setBackground(itemContext.getResources().getDrawable(R.drawable
                    .wz_status_unreply));
        }
        dataBinding.statusText.setText(viewModel.getCheck_info());
        // Shows create_time and type_title joined by " · ".
        dataBinding.dateAndTypeText.setText(viewModel.getCreate_time() + " · " + viewModel.getType_title());
    }
}
