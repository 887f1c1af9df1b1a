package cn.com.dallanor.cj.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for the weather SDK's (cn.com.dallanor.cj.widget) weather view, whose own source under src/main/java stays
 * left out (its weather beans, net classes and R are in no file). It is here only so that common's action-bar weather
 * binding, and with it common's data-binding mapper, compiles; it is an empty layout and fetches no weather.
 * Delete this file when cn/com/dallanor comes into the build.
 */
public class LeftLargeView extends RelativeLayout {
    public LeftLargeView(Context context) {
        super(context);
    }

    public LeftLargeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftLargeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
