/*
 * A vertical scroll container whose single child holds a header followed by a content container
 * with a ViewPager; while the header is still partly shown it takes upward nested scrolls for
 * itself before the inner list moves. draw keeps the content container sized to the viewport, and
 * each nested pre-scroll is also reported to an optional ScrollViewScrollDetector. When an upward
 * fling carries this layout to the end of its scroll range, the distance already scrolled is
 * subtracted from the fling's total distance, and FlingHelper turns the rest into a velocity for
 * the first RecyclerView or WebView in the current page.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.xhnmedia.witness.views.fab.ObservableScrollView;
import cn.com.elrotor.mobile.xhnmedia.witness.views.fab.ScrollViewScrollDetector;
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessChannelAdapter;
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.WitnessPersonalChannelAdapter;

public class NestedScrollLayout extends ObservableScrollView {
    private ScrollViewScrollDetector scrollDetector;

    private View headerView;
    private ViewGroup contentContainer;

    private boolean personalPageState = false;

    public NestedScrollLayout(Context context) {
        this(context, null);
        initFling();
    }

    public NestedScrollLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        initFling();
    }

    public NestedScrollLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        initFling();
    }

    public NestedScrollLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initFling();
    }

    public void setPersonalPageState(boolean personalPageState) {
        this.personalPageState = personalPageState;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {

        // Consumes only when the child's height differs from this view's, so there is something to
        // scroll; dy > 0 is content moving up. Example: header 300, scrollY 250, dy 80 → this
        // layout scrolls by 80 and reports all 80 consumed, so the inner list gets none.
        if(getChildAt(0).getMeasuredHeight() != getMeasuredHeight()) {
            boolean thisConsume = (dy > 0 && getScrollY() < headerView.getMeasuredHeight());
            // 如果向上滑，处理顶部
            if (thisConsume) {
                scrollBy(0, dy);
                consumed[1] = dy;
            }

            // 否则让ChannelLayout继续滑动
        }

        // Every pre-scroll is forwarded, consumed or not: positive dy reports onScrollDown, zero
        // or negative reports onScrollUp.
        if(scrollDetector != null) {
            if(dy > 0)
                scrollDetector.onScrollDown();
            else
                scrollDetector.onScrollUp();
        }
    }

    private boolean getPersonalPageState() {
        return personalPageState;
    }

    public void setScrollDetector(ScrollViewScrollDetector scrollDetector)
    {
        this.scrollDetector = scrollDetector;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();


        // Expects the child to be a ViewGroup whose first child is the header and second the
        // content container; onNestedPreScroll and draw read these fields.
        headerView = ((ViewGroup)getChildAt(0)).getChildAt(0);
        contentContainer = (ViewGroup)(((ViewGroup)getChildAt(0)).getChildAt(1));


    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Resizing the content container when its requested height differs from the target height
        // keeps the pager filling the viewport once the header has scrolled off.
        if(contentContainer != null) {
            ViewGroup.LayoutParams lp = contentContainer.getLayoutParams();
            // 如果不是新湖南，高度需减去头部的高度
            int height = getMeasuredHeight() - (BaseApplication.sIsXinhunan ? 0 : headerView.getMeasuredHeight());
            // Layout params are set only when the height changes, since setLayoutParams requests a
            // new layout and doing it on every draw would keep re-laying out.
            if(lp.height != height) {
                lp.height = height;
                contentContainer.setLayoutParams(lp);
            }
        }
    }



    /**
     * Looks only at direct children of parent for a ViewPager and returns the root view of its
     * current page, casting the adapter according to personalPageState; returns null when no
     * direct child is a ViewPager.
     */
    private ViewGroup findCurrentPageView(ViewGroup parent) {
        for(int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);

            if(v instanceof ViewPager) {
                ViewPager pager = ((ViewPager) v);

                if(getPersonalPageState()){
                    WitnessPersonalChannelAdapter adapter = (WitnessPersonalChannelAdapter) pager.getAdapter();
                    return (ViewGroup) adapter.getPage(pager.getCurrentItem()).getView();
                }
                else {
                    WitnessChannelAdapter adapter = (WitnessChannelAdapter) pager.getAdapter();
                    return (ViewGroup) adapter.getPage(pager.getCurrentItem()).getView();
                }
            }
        }
        return null;
    }

    // ---------------------- 下面是惯性滚动相关

    private FlingHelper flingHelper;
    /**
     * Distance this layout has scrolled since the current fling started; settleFling subtracts it
     * from the fling's total distance.
     */
    int accumulatedScrollY = 0;

    /**
     * Set by fling so the next scroll callback resets accumulatedScrollY, marking where the
     * fling's travel starts.
     */
    boolean pendingFling = false;
    private int flingVelocity = 0;

    /**
     * Example: the velocity gives a distance of 1200 px and the layout already scrolled 400, so
     * the remaining 800 px become a new velocity for the inner list; if the layout used up the
     * whole distance nothing is passed on. Both fields are cleared either way, so one fling is
     * handed on at most once.
     */
    private void settleFling() {
        if (flingVelocity != 0) {
            Double distance = flingHelper.getFlingDistance(flingVelocity);
            if (distance > accumulatedScrollY) {
                Double remainDistance = distance - Double.valueOf(accumulatedScrollY);
                int velocity = flingHelper.getFlingVelocity(remainDistance);
                flingChild(velocity);
            }
        }

        accumulatedScrollY = 0;
        flingVelocity = 0;
    }

    /**
     * Listens to this view's own scroll changes to measure how far the fling has moved it.
     */
    private void initFling() {
        flingHelper = new FlingHelper(this.getContext());
        setOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollViewScrolled(NestedScrollView who, int l, int t, int oldl, int oldt) {
                if (pendingFling) {
                    // 检测到fling
                    accumulatedScrollY = 0;
                    pendingFling = false;
                }

                // Matches only when the scroll offset equals the maximum offset (child height
                // minus viewport height) exactly.
                if (t == NestedScrollLayout.this.getChildAt(0).getMeasuredHeight() - who.getMeasuredHeight()) {
                    // 检测到顶了
                    settleFling();
                }
                // Added after settleFling runs, so the step that reaches the end is not part of
                // the distance subtracted there.
                accumulatedScrollY += t - oldt;
            }
        });
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
        // Only a positive velocity (content moving up) is kept for handing on; a downward fling
        // clears any stored velocity.
        if (velocityY <= 0) {
            flingVelocity = 0;
        } else {
            // 标记惯性滚动启动
            pendingFling = true;
            flingVelocity = velocityY;
        }
    }

    private void flingChild(int remainVelocity)
    {
        // Relies on contentContainer having a ViewPager as a direct child, since
        // findCurrentPageView returns null otherwise.
        ViewGroup childView = findScrollableChild(findCurrentPageView(contentContainer));

        // If no RecyclerView or WebView is found, the leftover velocity is dropped.
        if(childView instanceof  RecyclerView){
            RecyclerView list = (RecyclerView) childView;
            list.fling(0, remainVelocity);
        } else if (childView instanceof WebView) {
            WebView webview = (WebView) childView;
            webview.flingScroll(0, remainVelocity);
        }
    }

    // 递归查找第一个可滚动的RecyclerView或WebView
    private ViewGroup findScrollableChild(ViewGroup parent) {
        for( int i = 0; i < parent.getChildCount(); ++i) {
            View v = parent.getChildAt(i);
            // The exact-class check skips RecyclerView subclasses; those are searched into as
            // ordinary view groups instead.
            if (v instanceof RecyclerView && v.getClass() == RecyclerView.class) {
                return  (RecyclerView)parent.getChildAt(i);
            } else if (v instanceof WebView) {
                return (WebView) v;
            } else if(parent.getChildAt(i) instanceof ViewGroup) {
                ViewGroup needScrollViewgroup = findScrollableChild((ViewGroup) parent.getChildAt(i));

                // Depth-first: the first match in child order wins, and an empty branch lets the
                // loop go on to the next sibling.
                if(needScrollViewgroup instanceof RecyclerView || needScrollViewgroup instanceof WebView) {
                    return  needScrollViewgroup;
                }
            }
        }

        return null;
    }
}
