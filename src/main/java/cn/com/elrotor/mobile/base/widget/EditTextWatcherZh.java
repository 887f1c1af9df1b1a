/*
 * Removes every character in the range U+4E00 to U+9FA5 from an editable field after each change
 * and, if a button was given, keeps that button enabled only while the field still has text.
 */
package cn.com.elrotor.mobile.base.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.regex.Pattern;

/**
 * 账号输入框用：去掉输入的中文字符；给了 button 时有内容才可点。
 */
public class EditTextWatcherZh implements TextWatcher {

    private static final Pattern NOT_ALLOWED = Pattern.compile("[\\u4e00-\\u9fa5]");

    private final Context context;
    private final View button;

    public EditTextWatcherZh(Context context, View button) {
        this.context = context;
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String filtered = NOT_ALLOWED.matcher(text).replaceAll("");
        // Replacing only when something was removed ends the loop, because replace fires
        // afterTextChanged again, and on that second pass nothing is left to strip.
        if (!filtered.equals(text)) {
            s.replace(0, s.length(), filtered);
        }
        if (button != null) {
            button.setEnabled(s.length() > 0);
        }
    }
}
