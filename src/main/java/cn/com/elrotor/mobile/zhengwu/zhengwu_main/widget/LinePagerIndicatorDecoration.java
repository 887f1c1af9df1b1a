/*
 * Draws a page indicator of short horizontal lines along the bottom of a RecyclerView, one line
 * per adapter item. getItemOffsets reserves bottomOffset below each item. onDrawOver paints every
 * line in the inactive color, then paints the first visible item's line in the active color,
 * splitting it with the next line as that item scrolls out. The parent must use a
 * LinearLayoutManager.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {


    /**
     * Sizes are read from the system display metrics, so each size below is scaled once for the
     * process; density 2 makes dotWidth 32 px.
     */
    private static final float density = Resources.getSystem().getDisplayMetrics().density;

    private int activeColor = Color.WHITE;
    private int inactiveColor = 0x66FFFFFF;

    private final int bottomOffset = (int) (density * 16);
    private final float strokeWidth = density * 2;
    private final float dotWidth = density * 16;
    private final float dotSpacing = density * 4;


    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private final Paint paint;

    public LinePagerIndicatorDecoration() {
        paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    // 绘制非活动指示符
    private void drawInactiveDots(Canvas canvas, float xStart, float y, int itemCount) {
        int unselectedColor = inactiveColor;
        paint.setColor(unselectedColor);// 重新设置Paint 颜色
        // 通过dotSpacing和dotWidth绘制边界，它们只依赖你屏幕的密度，所以它们会存在于屏幕上。
        float currentX = xStart;
        float itemWidth = dotWidth + dotSpacing;
        for (int i = 0; i < itemCount; ++i) {
            canvas.drawLine(currentX, y, currentX + dotWidth, y, paint);
            currentX += itemWidth;// 一个单元内的点
        }
    }

    // 重写getItemOffsets方法出一些空间放我们的indicator
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = bottomOffset;// 底部留出16个dpi
    }


    // 重写onDrawOver方法进行绘制
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        RecyclerView.Adapter adapter = parent.getAdapter();
        int itemCount = adapter.getItemCount();


        // 计算堆叠在一起的点的总宽度
        int dotCount = Math.max(0, itemCount - 1);
        // For example, density 2 and 3 items give 2 gaps of 8 px plus 3 lines of 32 px, 112 px in
        // all; in a 1080 px wide parent, xStart is 484.
        float totalLength = dotSpacing * dotCount + dotWidth * itemCount;
        // 根据parent这个RecyclerView的宽度和上面计算出来的总宽度，计算出绘制点的起始位置(xStart)和Y坐标(y)
        float xStart = (parent.getWidth() - totalLength) / 2F;
        // The lines sit centred in the bottomOffset strip reserved by getItemOffsets.
        float y = parent.getHeight() - bottomOffset / 2F;


        // 绘制非活动指示点
        drawInactiveDots(canvas, xStart, y, itemCount);


        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int activeIndex = layoutManager.findFirstVisibleItemPosition();
        // -1 means no item is visible, so only the inactive lines are drawn.
        if (activeIndex == -1) {
            return;
        }
        // 获取被选中的单元
        View activeChild = layoutManager.findViewByPosition(activeIndex);
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();
        // 计算比例因子用来点动画,指示符逐渐扩散，直到我们找到下一个item
        float progress = interpolator.getInterpolation(left * -1 / (float) width);

        // 绘制活动指示点
        drawActiveIndicator(canvas, xStart, y, activeIndex, progress, itemCount);

    }

    // 绘制活动指示符
    private void drawActiveIndicator(Canvas canvas, float xStart, float y, int activeIndex, float progress, int itemCount) {
        paint.setColor(activeColor);
        float itemWidth = dotWidth + dotSpacing;
        if (progress == 0F) {
            // 没有移动，选中项就是当前项
            float currentX = xStart + activeIndex * itemWidth;
            canvas.drawLine(currentX, y, currentX + dotWidth, y, paint);
        } else {
            // 移动时，选中的是当前项和下一项
            float highlightStart = xStart + itemWidth * activeIndex;
            // With dotWidth 32 and progress 0.15, partialLength is 4.8, so the current line keeps
            // its last 27.2 px and the next line shows its first 4.8 px.
            float partialLength = dotWidth * progress;
            // 绘制当前项的高亮部分
            canvas.drawLine(highlightStart + partialLength, y, highlightStart + dotWidth, y, paint);
            // 绘制下一项的高亮部分
            if (activeIndex < (itemCount - 1)) {
                highlightStart += itemWidth;
                canvas.drawLine(highlightStart, y, highlightStart + partialLength, y, paint);
            }
        }
    }
}
