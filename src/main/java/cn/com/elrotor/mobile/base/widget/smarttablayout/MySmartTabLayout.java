/*
 * Extends SmartTabLayout with three features: tab providers that inflate a layout and colour its
 * title, an optional bold title for the selected tab, and a bitmap drawn under the selected tab in
 * place of the indicator line. customTextViewId records which child of a tab holds the title, so
 * that updateTitleStyle can find it. setViewPager remembers the pager and adds a page listener
 * that restyles the titles and redraws on each page change. dispatchDraw draws the bitmap after
 * the tabs, under the pager's current item.
 */
package cn.com.elrotor.mobile.base.widget.smarttablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * SmartTabLayout 加上：按主题色着色的自定义标签、选中标题加粗、图片指示器。
 */
public class MySmartTabLayout extends SmartTabLayout {

    /**
     * NO_ID means the tab view itself is taken as the title.
     */
    private int customTextViewId = View.NO_ID;
    private boolean changeTitleStyleEnable;
    private Bitmap indicatorBitmap;
    private ViewPager viewPager;

    public MySmartTabLayout(Context context) {
        super(context);
    }

    public MySmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setCustomTabView(int layoutResId, int textViewId) {
        // Recorded before the base call so that updateTitleStyle can find the title inside each
        // tab.
        customTextViewId = textViewId;
        super.setCustomTabView(layoutResId, textViewId);
    }

    /** 自定义标签：背景色与文字颜色 */
    public void setCustomTabView(int layoutResId, int textViewId, int backgroundColor, int textColor) {
        setCustomTabView(tabProvider(layoutResId, textViewId, backgroundColor, ColorStateList.valueOf(textColor)));
    }

    /** 自定义标签：未选中与选中的文字颜色 */
    public void setCustomTabViewWithColors(int layoutResId, int textViewId, int normalColor, int selectedColor) {
        // A ColorStateList takes the first state set that matches, so the selected state comes
        // first. The empty set matches everything, so it must come last.
        ColorStateList colors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{selectedColor, normalColor});
        setCustomTabView(tabProvider(layoutResId, textViewId, null, colors));
    }

    private TabProvider tabProvider(int layoutResId, int textViewId, Integer backgroundColor, ColorStateList textColors) {
        // Set when the provider is created, so that updateTitleStyle looks up the same view id the
        // provider colours.
        customTextViewId = textViewId;
        return (container, position, adapter) -> {
            // false keeps the inflated tab unattached; the container only supplies the layout
            // params.
            View tab = LayoutInflater.from(container.getContext()).inflate(layoutResId, container, false);
            if (backgroundColor != null) tab.setBackgroundColor(backgroundColor);
            TextView title = tab.findViewById(textViewId);
            if (title != null) {
                title.setText(adapter.getPageTitle(position));
                // The whole ColorStateList is set, so the title changes colour with the selected
                // state without extra code.
                title.setTextColor(textColors);
            }
            return tab;
        };
    }

    /** 开启后选中的标题加粗 */
    public void setChangeTitleStyleEnable(boolean enable) {
        changeTitleStyleEnable = enable;
        updateTitleStyle();
    }

    /** 用图片代替指示线，画在选中标签的下方居中 */
    public void setCustomIndicatoBitmap(Bitmap bitmap) {
        indicatorBitmap = bitmap;
        // The line indicator is made transparent so that only the bitmap shows.
        setSelectedIndicatorColors(android.graphics.Color.TRANSPARENT);
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        super.setViewPager(viewPager);
        // A listener is added only when a different pager is given, so calling setViewPager twice
        // with the same pager does not add a second one.
        if (viewPager != null && this.viewPager != viewPager) {
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    updateTitleStyle();
                    invalidate();
                }
            });
        }
        this.viewPager = viewPager;
        // Applied now as well, because no page change fires for the initial page.
        updateTitleStyle();
    }

    private int currentItem() {
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    private void updateTitleStyle() {
        // This also runs from setChangeTitleStyleEnable, which may come before any pager is set;
        // in that case nothing is styled until setViewPager.
        if (viewPager == null || viewPager.getAdapter() == null) return;
        int selected = currentItem();
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            View tab = getTabAt(i);
            if (tab == null) continue;
            View title = customTextViewId != View.NO_ID ? tab.findViewById(customTextViewId) : tab;
            if (title instanceof TextView) {
                ((TextView) title).setTypeface(null, changeTitleStyleEnable && i == selected ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The tabs draw first, so the bitmap lands on top of them.
        super.dispatchDraw(canvas);
        if (indicatorBitmap == null || viewPager == null) return;
        View tab = getTabAt(currentItem());
        if (tab == null) return;
        // Centred under the tab and aligned to the bottom: a 200px tab at left 400 with a 40px
        // bitmap gives left 400 + 80 = 480.
        float left = tab.getLeft() + (tab.getWidth() - indicatorBitmap.getWidth()) / 2f;
        float top = getHeight() - indicatorBitmap.getHeight();
        canvas.drawBitmap(indicatorBitmap, left, top, null);
    }
}
