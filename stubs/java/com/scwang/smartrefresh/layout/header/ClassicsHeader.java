// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served by any registry): called members only.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** The "pull to refresh" header: a plain empty row here. */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    public ClassicsHeader(Context context) { this(context, null); }
    public ClassicsHeader(Context context, AttributeSet attrs) { super(context, attrs); }
    /** colors[0] the background, colors[1] the text and icon colour */
    public ClassicsHeader setPrimaryColors(int... colors) {
        // Only the background is set and colors[1] is ignored. The library uses colors[1] to tint
        // the header's text and arrow.
        if (colors.length > 0) setBackgroundColor(colors[0]);
        return this;
    }

    @Override public View getView() { return this; }
}
