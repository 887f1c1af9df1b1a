/*
 * An AppCompatButton subclass with no added behaviour, whose two constructors allow creation from
 * code or XML.
 */
package cn.com.elrotor.mobile.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatButton;

/**
 * 项目通用的按钮。
 */
public class VocButton extends AppCompatButton {

    public VocButton(Context context) {
        super(context);
    }

    public VocButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
