/*
 * Sets a TextView's text color from each new color string using Color.parseColor, which throws
 * IllegalArgumentException for text it cannot parse.
 */
package cn.com.elrotor.mobile.common.basicdata.theme.observer;

import android.graphics.Color;
import android.widget.TextView;

import androidx.lifecycle.Observer;

public class TextViewObserver implements Observer<String> {

    private TextView textView;

    public TextViewObserver(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onChanged(String textColorStr) {
        textView.setTextColor(Color.parseColor(textColorStr));
    }
}
