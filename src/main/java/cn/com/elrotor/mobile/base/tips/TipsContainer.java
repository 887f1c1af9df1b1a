/*
 * A FrameLayout that adds no behaviour of its own. Used as tipsView, DefaultTipsHelper adds the
 * overlay as its last child so it lies over the content. Used as the parent of tipsView, the
 * overlay goes in right after tipsView.
 */
package cn.com.elrotor.mobile.base.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 放置情况提示的容器：提示视图盖在它的内容上面（见 DefaultTipsHelper）。
 */
public class TipsContainer extends FrameLayout {

    public TipsContainer(Context context) {
        super(context);
    }

    public TipsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipsContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
