/*
 * Binds search results of three record kinds into one RecyclerView list, choosing the cast and the
 * getters by the searchType given at construction. Every kind fills the same three views: title,
 * category and date. The title goes through setHighlightedText, which colors the first match of
 * the current keyword; setKeyword only affects rows bound afterwards.
 */
package cn.com.elrotor.mobile.xhnsearch.search;

import android.text.Html;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.util.DateUtil;
import cn.com.elrotor.mobile.common.beans.xiangwen.XW_list;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.api.beans.Wenzheng_item;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchRvAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private int searchType;
    private String keyword = "";


    public SearchRvAdapter(int layoutResId,
                           List<Object> data, int searchType, String keyword) {
        super(layoutResId, data);

        this.searchType = searchType;
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object listItem) {
        // Types 0 and 3 expect News_list items, 1 expects XW_list and 2 expects Wenzheng_item; an
        // item of another class throws ClassCastException, and any other searchType leaves the row
        // unbound.
        switch (searchType) {
            case 0:
            case 3: {
                News_list item = (News_list) listItem;
                if (item != null) {
                    String title = item.title;

                    String classCn = item.ClassCn;
                    // PublishTime is turned into a display string by DateUtil, while the other two
                    // kinds show their own date fields unchanged.
                    String date = DateUtil.getTimeAgo2Search(item.PublishTime);

                    TextView textView = baseViewHolder.getView(R.id.search_list_title);
                    setHighlightedText(textView, title);
                    baseViewHolder.setText(R.id.search_list_class_cn, classCn);
                    baseViewHolder.setText(R.id.search_list_date, date);
                }
                break;
            }
            case 1: //乡问
            {
                XW_list xwItem = (XW_list) listItem;
                if (xwItem != null) {
                    String title = xwItem.getTitle();
                    String classCn = xwItem.getCat_name();
                    String date = xwItem.getFormat_time();

                    TextView textView = baseViewHolder.getView(R.id.search_list_title);
                    setHighlightedText(textView, title);
                    baseViewHolder.setText(R.id.search_list_class_cn, classCn);
                    baseViewHolder.setText(R.id.search_list_date, date);
                }
                break;
            }
            case 2: //问政
            {
                Wenzheng_item wzItem = (Wenzheng_item) listItem;
                if (wzItem != null) {
                    String title = wzItem.getTitle();

                    // The category slot shows the value of getType_id as returned.
                    String classCn = wzItem.getType_id();
                    String date =  wzItem.getUpdate_time();

                    TextView textView = baseViewHolder.getView(R.id.search_list_title);
                    setHighlightedText(textView, title);
                    baseViewHolder.setText(R.id.search_list_class_cn, classCn);
                    baseViewHolder.setText(R.id.search_list_date, date);
                }
                break;
            }
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Empty content leaves the view untouched, so a recycled row keeps its previous title.
     */
    private void setHighlightedText(TextView view, String content) {
        if (!"".equals(content) && view != null) {
            // Only the first, case-sensitive occurrence is marked. Example: content "abcde" with
            // keyword "cd" gives start 2 and end 4, so the pieces are "ab", "cd" and "e". An empty
            // keyword gives start 0 and end 0, so the marked piece is empty and the whole title
            // takes the outer color.
            int start = content.indexOf(keyword, 0);

            if (start >= 0) {

                int end = start + keyword.length();


                String text;
                // Text around the match and the match itself go into separate font tags with
                // different colors, and Html.fromHtml turns them into styled spans.
                text = "<font color=\"#5a5a5a\">" +
                        content.substring(0, start) +
                        "</font><font color=\"#e70012\">" +
                        content.substring(start, end) +
                        "</font><font color=\"#5a5a5a\">" +
                        content.substring(end, content.length()) +
                        "</font>";

                view.setText(Html.fromHtml(text));
            } else {
                view.setText(content);
                // When the keyword is absent, the title is shown plain in the text_normal color
                // resource.
                view.setTextColor(mContext.getResources().getColor(R.color.text_normal));
            }
        }
    }
}
