/*
 * A pull-to-refresh header for SmartRefreshLayout that stacks a spinner over one line of text. The
 * three setters store their state and then call updateResult, which alone decides what is visible.
 * In result mode the text shows how many items were recommended and the spinner is hidden.
 * Otherwise the spinner shows, with an optional line picked at random beneath it.
 */
package cn.com.elrotor.mobile.base.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * 下拉刷新的头部：转圈；开了 showResult 时刷新完显示推荐了多少条。
 */
public class MyCircleHeader extends LinearLayout implements RefreshHeader {

    private final ProgressBar progressBar;
    private final TextView resultText;
    /**
     * Picks between result mode and spinner mode in updateResult.
     */
    private boolean showResult;
    private int showResultSize;
    /**
     * The line picked by setRefreshContentList; null means no text is shown under the spinner.
     */
    private String refreshContent;

    public MyCircleHeader(Context context) {
        this(context, null);
    }

    public MyCircleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        // Views are created in code, with the spinner first and the text below it, hidden until
        // updateResult shows it.
        progressBar = new ProgressBar(context);
        addView(progressBar);
        resultText = new TextView(context);
        resultText.setTextColor(Color.WHITE);
        resultText.setGravity(Gravity.CENTER);
        resultText.setVisibility(GONE);
        addView(resultText);
    }

    public void setShowResult(boolean showResult) {
        this.showResult = showResult;
        updateResult();
    }

    public void setShowResultSize(int size) {
        this.showResultSize = size;
        updateResult();
    }

    /** 刷新时转圈下方显示的文字：每次设置时从中随机取一条（空列表时不显示） */
    public void setRefreshContentList(java.util.List<String> contentList) {
        // The pick happens once per call, so the same line stays until the list is set again.
        refreshContent = contentList == null || contentList.isEmpty() ? null
                : contentList.get(new java.util.Random().nextInt(contentList.size()));
        updateResult();
    }

    /** 颜色：第一个为背景色，第二个为文字颜色 */
    public void setPrimaryColors(int... colors) {
        // Extra colors beyond the second are ignored, and an empty call changes nothing.
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) resultText.setTextColor(colors[1]);
    }

    private void updateResult() {
        if (showResult) {
            // A size of 5 gives "为您推荐了5条新闻"; zero or a negative size gives the "no update" message
            // instead.
            resultText.setText(showResultSize > 0 ? "为您推荐了" + showResultSize + "条新闻" : "暂无更新，请稍后再试");
            resultText.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
        } else {
            resultText.setText(refreshContent);
            // Spinner mode hides the text entirely when no refresh line is set.
            resultText.setVisibility(refreshContent == null ? GONE : VISIBLE);
            progressBar.setVisibility(VISIBLE);
        }
    }

    @Override
    public View getView() {
        // The header is its own view, so the layout adds this LinearLayout directly.
        return this;
    }
}
