/*
 * Binds a ZWItemViewModel into one search-result list row using the layout named by
 * setViewLayoutId. setDataToView fills the row: up to three thumbnails loaded with Glide, the
 * content area, a status badge styled by check state, and a date-and-type line. onDataUpdated then
 * redraws the title with the search keyword colored, when a keyword was given. A tap on the row
 * routes through ARouter to a web page for the item's detail_url. The Context captured at
 * construction supplies the colors and drawables for both styling paths.
 */
package cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.databinding.WzListItemBaseForSearchBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

@SuppressLint("ViewConstructor")
public class ZWItemView extends BaseNewsListItemView<WzListItemBaseForSearchBinding, ZWItemViewModel> {

    /**
     * Kept to look up color and drawable resources in highlightKeyword and setDataToView.
     */
    private Context context;
    /**
     * Search term to highlight; it stays null with the two-argument constructor, and onDataUpdated
     * then skips highlighting.
     */
    private String keyword;

    public ZWItemView(Context context, boolean useTransition) {
        super(context,useTransition);
        this.context = context;
    }

    public ZWItemView(Context context, boolean useTransition, String keyword) {
        super(context,useTransition);
        this.context = context;
        this.keyword = keyword;
    }

    /**
     * 搜索内容高亮显示
     */
    private void highlightKeyword(TextView textView, String content) {
        // Empty content or a missing view leaves the text untouched.
        if ("".equals(content) || null == textView) {
            return;
        }
        //查找高亮
        int matcherStartIndex = content.indexOf(keyword, 0);
        if (matcherStartIndex >= 0) {
            int matcherEndIndex = matcherStartIndex + keyword.length();
            String strstart = "<font color=\"#5a5a5a\">" + content.substring(0, matcherStartIndex) + "</font>";//指定文本的颜色
            String strlight = "<font color=\"#e70012\">" + content.substring(matcherStartIndex, matcherEndIndex) + "</font>";
            String strend = "<font color=\"#5a5a5a\">" + content.substring(matcherEndIndex, content.length()) + "</font>";
            textView.setText(Html.fromHtml(strstart + strlight + strend));
        } else{
            // With no match, the text is set as plain text and the view's color is set to the
            // normal text color resource.
            textView.setText(content);
            textView.setTextColor(context.getResources().getColor(R.color.text_normal));
        }
    }

    @Override
    public void onDataUpdated() {
        // Reads the title text currently shown in the view rather than taking it from the view
        // model.
        if (!TextUtils.isEmpty(keyword)) {
            String title = getDataBinding().title.getText().toString();
            highlightKeyword(getDataBinding().title, title);
        }
    }

    @Override
    public void onRootClick(View view) {
        // Opens the web route with the item's detail_url as the "url" extra; detail_url has no
        // default, so it can be null here.
        ARouter.getInstance().build("/social_sdk_library/web")
                .withString("url", getViewModel().detail_url).navigation();
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.wz_list_item_base_for_search;
    }

    @Override
    public void setDataToView(ZWItemViewModel itemData) {
        getDataBinding().setViewModel(itemData);
        List<ZWItemViewModel.pic> pic = itemData.pics;
        if (null != pic && !pic.isEmpty()) {
            // All three cards are reset to INVISIBLE before the loop, so a recycled row with fewer
            // pictures shows no stale thumbnail. INVISIBLE keeps each card's space, so cards keep
            // fixed slots. For example, two pictures show the first and second cards and leave the
            // third blank.
            getDataBinding().imagesLayout.setVisibility(View.VISIBLE);
            getDataBinding().firstCard.setVisibility(View.INVISIBLE);
            getDataBinding().secondCard.setVisibility(View.INVISIBLE);
            getDataBinding().thirdCard.setVisibility(View.INVISIBLE);

            // Only positions 0 to 2 have a card, so pictures beyond the third are ignored.
            for (int position = 0; position < itemData.pics.size(); position++) {
                if (position == 0) {
                    RequestOptions options = new RequestOptions();
                    getDataBinding().firstCard.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(itemData.pics.get(position).url)
                            .apply(options)
                            .into(getDataBinding().firstThumb);
                } else if (position == 1) {
                    RequestOptions options = new RequestOptions();
                    getDataBinding().secondCard.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(itemData.pics.get(position).url)
                            .apply(options)
                            .into(getDataBinding().secondThumb);
                } else if (position == 2) {
                    RequestOptions options = new RequestOptions();
                    getDataBinding().thirdCard.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(itemData.pics.get(position).url)
                            .apply(options)
                            .into(getDataBinding().thirdThumb);
                }
            }
        } else {
            // The no-picture branch hides the whole image row; the picture branch shows it again
            // for a recycled row.
            getDataBinding().imagesLayout.setVisibility(View.GONE);
            getDataBinding().firstCard.setVisibility(View.GONE);
            getDataBinding().secondCard.setVisibility(View.GONE);
            getDataBinding().thirdCard.setVisibility(View.GONE);
        }

        // Content is hidden when empty and shown otherwise, so a recycled view matches its item.
        if (null == itemData.getContent() || itemData.getContent().isEmpty())
            getDataBinding().content.setVisibility(View.GONE);
        else
            getDataBinding().content.setVisibility(View.VISIBLE);

        // A check state of "1" or "2" selects gray text on wz_status_replyed. Any other value,
        // including the empty default, selects white text on wz_status_unreply.
        if (itemData.getCheck_state().equals("1") || itemData.getCheck_state().equals("2")) {
            getDataBinding().status.setTextColor(context.getResources().getColor(R.color.text_gray1));
            getDataBinding().status.setBackground(context.getResources().getDrawable(R.drawable.wz_status_replyed));
        } else {
            getDataBinding().status.setTextColor(context.getResources().getColor(R.color.white));
            getDataBinding().status.setBackground(context.getResources().getDrawable(R.drawable.wz_status_unreply));
        }
        getDataBinding().status.setText(itemData.getCheck_info());
        // Joins time and type with a middle dot, so "x" and "y" give "x · y".
        getDataBinding().dateAndType.setText(itemData.getCreate_time() + " · " + itemData.getType_title());
    }

}
