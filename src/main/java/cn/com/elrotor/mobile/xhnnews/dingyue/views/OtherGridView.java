/*
 * GridView that measures to its whole content height, so it can sit inside a scrolling parent
 * without scrolling itself.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 分类下未订阅频道的网格；放在滚动的列表里，高度随内容展开。
 */
public class OtherGridView extends GridView {

    public OtherGridView(Context context) {
        super(context);
    }

    public OtherGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 with AT_MOST fills a MeasureSpec's size bits, so every row is measured.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
