/*
 * Builds one message-category row in code. A column with the name and the last content takes the
 * free width, and the unread count sits at its right. setData stores the view model and fills the
 * texts. The click handler reads that stored model, so a tap before setData does nothing.
 */
package cn.com.elrotor.mobile.xiangwen.message.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.customview.IActionListener;
import cn.com.elrotor.mobile.base.customview.IView;
import cn.com.elrotor.mobile.xiangwen.XiangWenServiceImpl;

/**
 * 我的消息里的一行：类名、最新一条内容和未读数；点击打开该类消息（XiangWenServiceImpl.isSupported）。
 */
public class XiangWenMessageView extends LinearLayout implements IView<XiangWenMessageViewModel> {
    private final TextView nameText;
    private final TextView contentText;
    private final TextView countText;
    /**
     * Set by setData and read by the click handler.
     */
    private XiangWenMessageViewModel viewModel;

    public XiangWenMessageView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 13 dp is converted to pixels with the display density. For density 3.0 that is 39 px;
        // fractions are truncated.
        int padding = (int) (13 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        nameText = new TextView(context);
        nameText.setTextSize(15);
        contentText = new TextView(context);
        contentText.setTextSize(12);
        // Single line with an end ellipsis, so a long last message does not grow the row.
        contentText.setSingleLine(true);
        contentText.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(nameText);
        texts.addView(contentText);
        // Width 0 with weight 1 lets the text column take all the space the count text leaves.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        countText = new TextView(context);
        countText.setTextSize(10);
        addView(countText);
        setOnClickListener(v -> {
            // Rows without an id do nothing. Otherwise the id goes to
            // XiangWenServiceImpl.isSupported, with an empty string as the second argument.
            if (viewModel != null && viewModel.id != null) {
                new XiangWenServiceImpl().isSupported(viewModel.id, "");
            }
        });
    }

    @Override
    public void setActionListener(IActionListener listener) {
    }

    @Override
    public void setStyle(int viewStyle) {
    }

    @Override
    public void setData(XiangWenMessageViewModel viewModel) {
        this.viewModel = viewModel;
        // A null name or content becomes empty text, so a recycled row never keeps the previous
        // row's strings.
        nameText.setText(viewModel.name == null ? "" : viewModel.name);
        contentText.setText(viewModel.content == null ? "" : viewModel.content);
        // A count of zero or less clears the text. For example, num = 3 shows "3" and num = 0
        // shows nothing.
        countText.setText(viewModel.num > 0 ? String.valueOf(viewModel.num) : "");
    }
}
