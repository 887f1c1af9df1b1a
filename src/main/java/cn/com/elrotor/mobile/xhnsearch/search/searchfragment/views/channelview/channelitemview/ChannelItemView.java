/*
 * Shows one channel search result through data binding to a ChannelItemViewViewModel. The binding
 * adapter writes the channel name and colors the first match of the highlight text red. A tap
 * opens the channel's column list through the news service found via SPIInstance.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview.channelitemview;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import cn.com.elrotor.mobile.base.customview.BaseCustomView;
import cn.com.elrotor.mobile.common.services.SPIInstance;
import cn.com.elrotor.mobile.common.services.xhnnews.INewsService;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.databinding.SearchChannelItemViewBinding;

public class ChannelItemView extends BaseCustomView<SearchChannelItemViewBinding, ChannelItemViewViewModel> {

    public ChannelItemView(Context context, boolean is2LevelRefresh) {
        super(context, is2LevelRefresh);
    }

    public ChannelItemView(Context context) {
        super(context, false);
    }

    /**
     * With requireAll set to true, this adapter runs only when the layout supplies both
     * setChannelName and highlightText.
     */
    @BindingAdapter(requireAll = true, value = {"setChannelName", "highlightText"})
    public static void bindChannelName(TextView textView, String text, String highlightText) {
        // When the name is null or empty, the TextView is left with whatever it showed before.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            // highlightText sets the text again as a spannable buffer, so the plain setText just
            // above is replaced.
            highlightText(textView, text, highlightText, Color.RED);
        }

    }

    public static void highlightText(TextView textView, String text, String highlightText, int highlightColor) {
        // The SPANNABLE buffer type is what makes the cast of getText() to Spannable on the next
        // line valid.
        textView.setText(text, TextView.BufferType.SPANNABLE);
        Spannable spannable = (Spannable) textView.getText();
        // Only the first match is colored: for text "City News" and highlight "News", i = 5 and
        // the span covers [5, 9). An empty highlight gives i = 0 and a zero-length span, and
        // highlightText must be non-null or indexOf throws.
        int i = text.indexOf(highlightText);
        if (i >= 0) {
            ForegroundColorSpan fcs = new ForegroundColorSpan(highlightColor);  // 需要高亮显示的文字的颜色
            // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the span is not colored.
            spannable.setSpan(fcs, i, i + highlightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.search_channel_item_view;
    }

    @Override
    public void setDataToView(ChannelItemViewViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
    }

    @Override
    public void onRootClick(View view) {
        INewsService newsService = SPIInstance.INSTANCE.getNews();
        // The channel id, name and type come from the bound view model, and the remaining
        // arguments are passed as false, empty strings and -1.
        newsService.startColumnListActivity(false, viewModel.getChannelId(), viewModel.channelName, "",
                viewModel.getChannelType(), "", "", -1);
    }
}
