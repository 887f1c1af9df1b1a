/*
 * Draws floating group headers over a RecyclerView, with the grouping supplied by an
 * OnTagListener. getItemOffsets leaves a gap of headerHeight above each position the listener
 * reports as a header. onDrawOver then walks the visible children in order and paints a white band
 * with the upper-cased tag wherever the tag name changes from the last drawn one and is not null.
 * A band stays pinned at the top until the last item of its group scrolls up, and is then pushed
 * off by the next group.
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

public class ChannelNewsStickyItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint backgroundPaint;
    private final Paint dividerPaint;
    private final Paint textPaint;
    private OnTagListener tagListener;
    /**
     * Band height in pixels, read once per instance; the same value is used for the reserved gap
     * and the drawn band, so the two always line up.
     */
    private int headerHeight = (int) BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x26);
    private boolean withSticky = false;

    /**
     * Builds the three paints: a white band background, a one-pixel divider, and black
     * left-aligned text sized by dimension x13.
     */
    public ChannelNewsStickyItemDecoration(OnTagListener tagListener) {
        this.tagListener = tagListener;
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#ffffff"));
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(Color.parseColor("#00E2E2E2"));
        dividerPaint.setStrokeWidth(1);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.parseColor("#000000"));
        textPaint.setTextSize(BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x13));
    }
    /**
     * Builds the same paints as the one-argument constructor and also records withSticky.
     */
    public ChannelNewsStickyItemDecoration(OnTagListener tagListener,boolean withSticky) {
        this.withSticky=withSticky;
        this.tagListener = tagListener;
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#ffffff"));
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(Color.parseColor("#00E2E2E2"));
        dividerPaint.setStrokeWidth(1);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.parseColor("#000000"));
        textPaint.setTextSize(BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x13));
    }
    /**
     * 测量文字宽度
     *
     * @param paint
     * @param str
     * @return 文字宽度
     */
    public static int measureTextWidth(Paint paint, String str) {
        // Adds up the per-character widths, each rounded up, so the result can exceed
        // paint.measureText; for example, widths 5.2 and 3.1 give 6 + 4 = 10. Null or empty input
        // returns 0.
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
        // The position can be RecyclerView.NO_POSITION (-1) for a view being removed, and it
        // reaches the listener unchanged, so the listener must accept it.
        int pos = parent.getChildAdapterPosition(view);
        if (tagListener.isHeaderPosition(pos)){
            // Pushes the item down so the band drawn in onDrawOver fills this gap instead of
            // covering content.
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
        // Tag of the last band drawn; visible children that repeat it are skipped, so each run of
        // same-tag children gets one band.
        String preTag = null;

        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int viewLeft = view.getLeft() + view.getPaddingLeft();
            int childAdapterPosition = parent.getChildAdapterPosition(view);

            // A null tag draws nothing and leaves preTag unchanged, so a group continuing after a
            // null-tag item gets no second band.
            if (!TextUtils.equals(preTag, tagListener.getTagName(childAdapterPosition))
                    && tagListener.getTagName(childAdapterPosition) != null) {
                preTag = tagListener.getTagName(childAdapterPosition);
                int viewBottom = view.getBottom();
                //顶部悬浮的top
                float top = Math.max(headerHeight, view.getTop());
                // Moves to the next adapter position to test whether the following item starts a
                // new group.
                childAdapterPosition++;

                // Push-up case, with headerHeight 26: a view with top -10 and bottom 15 gives top
                // = max(26, -10) = 26. If the next tag differs, 15 < 26 sets top to 15, and after
                // the subtraction the band spans -11 to 15 and slides away.
                if (childAdapterPosition < itemCount && !TextUtils.equals(preTag, tagListener.getTagName(childAdapterPosition))
                        && viewBottom < top) {

                    top = viewBottom;
                }
                // Converts the band's bottom edge into its top; a view at top 40 gives a band from
                // 14 to 40, inside its own gap.
                top -= headerHeight;
                //绘制背景
                c.drawRect(left, top, right, top + headerHeight, backgroundPaint);
                c.drawLine(left, top, right, top, dividerPaint);
                //绘制文字
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                float distance = (fontMetrics.bottom - fontMetrics.top);
                // Centres the font's full height in the band, then raises the baseline by
                // dimension x5.
                float baseline = top + headerHeight - (headerHeight - distance) / 2 - fontMetrics.bottom - (int) BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x5);
                // The text starts at the child's left plus its padding, plus dimension x13.
                c.drawText(preTag.toUpperCase(), viewLeft + (int) BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x13), baseline, textPaint);

            }

        }
    }

    /**
     * getTagName returns the group name for an adapter position, or null for none;
     * isHeaderPosition decides which items get the reserved gap.
     */
    public interface OnTagListener {
        String getTagName(int position);

        /**
         * 判断是否是header
         */
        boolean isHeaderPosition(int position);
    }
}
