/*
 * An AppCompatTextView subclass with no added behaviour, whose three constructors allow creation
 * from code or XML, with or without a default style attribute.
 */
package cn.com.elrotor.mobile.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 项目通用的文字控件。
 */
public class VocTextView extends AppCompatTextView {

    public VocTextView(Context context) {
        super(context);
    }

    public VocTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VocTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
