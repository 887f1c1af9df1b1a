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
    private boolean showResult;
    private int showResultSize;

    public MyCircleHeader(Context context) {
        this(context, null);
    }

    public MyCircleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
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

    private void updateResult() {
        if (showResult) {
            resultText.setText(showResultSize > 0 ? "为您推荐了" + showResultSize + "条新闻" : "暂无更新，请稍后再试");
            resultText.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
        } else {
            resultText.setVisibility(GONE);
            progressBar.setVisibility(VISIBLE);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
