/*
 * Paints floating group headers over a RecyclerView: a grey band with a divider line, the
 * upper-cased tag, and a degree mark in an accent colour after it. getItemOffsets reserves
 * headerHeight above position 0 and above each position the OnTagListener reports as a header.
 * onDrawOver walks the visible children and draws a band wherever the tag changes from the last
 * drawn one. The band is pinned at the top and pushed up by the next group's first item. Unlike
 * the channel variant, a null tag is not skipped, so the listener must return a non-null tag for
 * every visible position.
 */
package com.evnedor.wxhn.newslist.newslistfragment.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import com.evnedor.wxhn.newslist.R;

public class StickyItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint backgroundPaint;
    private final Paint dividerPaint;
    private final Paint textPaint;
    private final Paint accentPaint;
    private OnTagListener tagListener;
    /**
     * Band height from dimension x25; it is used both as the reserved gap and as the drawn band
     * height.
     */
    private int headerHeight = (int) BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x25);

    /**
     * Text paint uses size x11; the accent paint uses the larger size x15 and draws only the
     * degree mark.
     */
    public StickyItemDecoration(OnTagListener tagListener) {
        this.tagListener = tagListener;
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#F5F5F5"));
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(Color.parseColor("#E2E2E2"));
        dividerPaint.setStrokeWidth(1);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#000000"));
        textPaint.setTextSize(BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x11));
        accentPaint = new Paint();
        accentPaint.setAntiAlias(true);
        accentPaint.setColor(Color.parseColor("#E12F36"));
        accentPaint.setTextSize(BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x15));
    }

    /**
     * 测量文字宽度
     *
     * @param paint
     * @param str
     * @return 文字宽度
     */
    public static int measureTextWidth(Paint paint, String str) {
        // Adds up each character's width rounded up, returning 0 for null or empty input;
        // onDrawOver uses it to place the degree mark right after the tag.
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        // Position 0 always gets the gap, even when the listener does not call it a header, so the
        // first band at the top never covers the first item.
        if (pos == 0||tagListener.isHeaderPosition(pos)){
            outRect.top = headerHeight;
        }
        //如果是本组第一个，需要预留空间

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int itemCount = state.getItemCount();
        int childCount = parent.getChildCount();
        int left = parent.getLeft() + parent.getPaddingLeft();
        int right = parent.getRight() + parent.getPaddingRight();
        String preTag = null;

        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int viewLeft = view.getLeft() + view.getPaddingLeft();
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            // A change from any tag to null also counts, and the drawing steps below then call
            // toUpperCase on that value.
            if (!TextUtils.equals(preTag, tagListener.getTagName(childAdapterPosition))) {
                preTag = tagListener.getTagName(childAdapterPosition);
                int viewBottom = view.getBottom();
                //顶部悬浮的top
                float top = Math.max(headerHeight, view.getTop());
                // Looks at the next adapter position to see whether a new group follows this view.
                childAdapterPosition++;

                // Push-up case, with headerHeight 25: a view with top -5 and bottom 12 gives top =
                // 25, then 12 (since 12 < 25), and after the subtraction a band from -13 to 12.
                if (childAdapterPosition < itemCount && !TextUtils.equals(preTag, tagListener.getTagName(childAdapterPosition))
                        && viewBottom < top) {

                    top = viewBottom;
                }
                top -= headerHeight;
                //绘制背景
                c.drawRect(left, top, right, top + headerHeight, backgroundPaint);
                c.drawLine(left, top, right, top, dividerPaint);
                //绘制文字
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                float distance = (fontMetrics.bottom - fontMetrics.top);
                // Centres the font's full height in the band, without the extra upward shift the
                // channel variant applies.
                float baseline = top + headerHeight - (headerHeight - distance) / 2 - fontMetrics.bottom;
                c.drawText(preTag.toUpperCase(), viewLeft + (int) BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x22), baseline, textPaint);
                // The mark's x is the child's left, plus the measured tag width, plus x22, so it
                // follows the text; its baseline sits 5 pixels lower.
                c.drawText("°", viewLeft + measureTextWidth(textPaint, preTag.toUpperCase()) + (int) BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x22), baseline + 5, accentPaint);

            }

        }
    }

    /**
     * getTagName maps an adapter position to its group name; isHeaderPosition decides which
     * positions after 0 get a gap.
     */
    public interface OnTagListener {
        String getTagName(int position);

        /**
         * 判断是否是header
         */
        boolean isHeaderPosition(int position);
    }
}
