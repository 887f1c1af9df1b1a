/*
 * An AppCompatAutoCompleteTextView subclass with no added behaviour, whose two constructors allow
 * creation from code or from XML.
 */
package cn.com.elrotor.mobile.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * 项目通用的自动补全输入框（搜索框）。
 */
public class VocAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public VocAutoCompleteTextView(Context context) {
        super(context);
    }

    public VocAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
