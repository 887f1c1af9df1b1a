/*
 * A LinearLayout row that shows one channel from the search results through the
 * search_channel_item data binding. setData stores a ChannelViewModel and pushes it into the
 * binding at once. A tap on the row then opens the column screen through ARouter, passing that
 * model's parentId and parentName. The static binding adapter colors the first occurrence of the
 * search keyword inside the channel name.
 */
package cn.com.elrotor.mobile.xhnsearch.search.channelview;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.IActionListener;
import cn.com.elrotor.mobile.base.customview.IView;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.databinding.SearchChannelItemBinding;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChannelView extends LinearLayout implements IView<BaseViewModel>, View.OnClickListener {
    SearchChannelItemBinding binding;
    ChannelViewModel viewModel;

    public ChannelView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Every constructor ends here; the binding is inflated without attaching, then its root is
     * added as a child.
     */
    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.search_channel_item, this, false);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setData find no model and do nothing.
                if (viewModel != null) {
                    Postcard newsPostcard = ARouter.getInstance().build("/xhnnews/cloumn/first");
                    newsPostcard.withString("ParentID", viewModel.parentId);
                    newsPostcard.withString("ParentName", viewModel.parentName);
                    newsPostcard.navigation();
                }
            }
        });
        addView(binding.getRoot());
    }

    @Override
    public void setActionListener(IActionListener listener) {

    }

    @Override
    public void setStyle(int style) {

    }

    @Override
    public void setData(BaseViewModel viewModel) {
        // The cast means any model other than ChannelViewModel throws ClassCastException;
        // executePendingBindings applies the values now rather than on the next frame.
        this.viewModel = (ChannelViewModel) viewModel;
        binding.setViewModel(this.viewModel);
        binding.executePendingBindings();
    }

    @Override
    public void onClick(View v) {

    }


    public ChannelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChannelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ChannelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * With requireAll, data binding calls this only when a layout sets both attributes. An empty
     * or null name leaves the TextView's text as it was.
     */
    @BindingAdapter(requireAll = true, value = {"setChannelName", "highlightText"})
    public static void bindChannelName(TextView textView, String channelName, String highlightText) {
        if (!TextUtils.isEmpty(channelName)) {
            textView.setText(channelName);
            //标记颜色
            applyHighlight(textView, channelName, highlightText, Color.RED);
        }
    }

    private static void applyHighlight(TextView textView, String wholeText,
                                       String highlightText, int color) {
        // BufferType.SPANNABLE makes getText return a Spannable, which the following cast relies
        // on.
        textView.setText(wholeText, TextView.BufferType.SPANNABLE);
        Spannable spannable = (Spannable) textView.getText();
        // Example: wholeText "news channel" and highlightText "chan" give start 5, so the span
        // covers indices 5 up to 9; with no match the text stays uncolored.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either edge.
        int start = wholeText.indexOf(highlightText);
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + highlightText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
