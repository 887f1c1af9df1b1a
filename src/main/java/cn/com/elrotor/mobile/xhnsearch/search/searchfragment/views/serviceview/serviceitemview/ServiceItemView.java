/*
 * Draws one service entry bound to a ServiceItemViewViewModel. A binding adapter colors the first
 * match of the search term in the entry name red, and a tap opens the view model's scheme. Because
 * requireAll is true, the adapter runs only where a layout sets both setChannelName and
 * highlightText.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview.serviceitemview;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseCustomView;
import cn.com.elrotor.mobile.common.services.SPIInstance;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.databinding.SearchServiceItemViewBinding;

public class ServiceItemView extends BaseCustomView<SearchServiceItemViewBinding, ServiceItemViewViewModel> {
    public ServiceItemView(Context context) {
        super(context, false);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.search_service_item_view;
    }

    @Override
    public void setDataToView(ServiceItemViewViewModel data) {
        dataBinding.setViewModel(data);
    }

    @BindingAdapter(value = {"setChannelName", "highlightText"}, requireAll = true)
    public static void bindHighlightText(TextView view, String channelName, String highlightText) {
        // A null or empty name skips both steps, so the TextView keeps whatever text it had
        // before.
        if (!TextUtils.isEmpty(channelName)) {
            view.setText(channelName);
            applyHighlight(view, channelName, highlightText, Color.RED);
        }
    }

    private static void applyHighlight(TextView view, String text, String highlightText, int color) {
        // BufferType.SPANNABLE makes getText return a Spannable, which the cast on the next line
        // depends on.
        view.setText(text, TextView.BufferType.SPANNABLE);
        Spannable spannable = (Spannable) view.getText();
        // Only the first occurrence is colored. For example, the name "City Bus Bus" with the term
        // "Bus" gives start 5 and a red range from 5 to 8; a term that is not found leaves the
        // text uncolored.
        int start = text.indexOf(highlightText);
        if (start >= 0) {
            // SPAN_EXCLUSIVE_EXCLUSIVE: text inserted at either edge of the span is not colored.
            spannable.setSpan(new ForegroundColorSpan(color), start,
                    start + highlightText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void onRootClick(View view) {
        // The scheme is read from the base class's viewModel when tapped. The application instance
        // is the context given to openScheme.
        SPIInstance.INSTANCE.getUmeng().openScheme(ComposeBaseApplication.instance, viewModel.scheme);
    }

    public ServiceItemView(Context context, boolean flag) {
        super(context, flag);
    }
}
