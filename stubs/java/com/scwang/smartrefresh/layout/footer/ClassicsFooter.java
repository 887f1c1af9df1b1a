// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served by any registry): called members only.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

/** The "load more" footer: a plain empty row here. */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    public ClassicsFooter(Context context) { this(context, null); }
    public ClassicsFooter(Context context, AttributeSet attrs) { super(context, attrs); }
    @Override public View getView() { return this; }
    /** How long the "loaded" state shows before the footer goes back, in ms. */
    protected int finishDuration = 500;
    /**
     * Only stored; no footer animation reads it here, unlike in the library.
     */
    public ClassicsFooter setFinishDuration(int delay) { finishDuration = delay; return this; }
}
