/*
 * Static helpers that read, write and clear the system clipboard. Each public method first calls
 * initManager to fetch the ClipboardManager from the application instance, so callers need no
 * setup step.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh.utils;

import android.content.ClipboardManager;
import android.text.TextUtils;

import cn.com.elrotor.composebase.ComposeBaseApplication;

public class ClipboardTools {
    /**
     * Reassigned on every public call, so it is null only until the first call.
     */
    private static ClipboardManager clipboardManager;
    /**
     * 初始化clipboardManager
     */
    public static void initManager(){
        clipboardManager = (ClipboardManager) ComposeBaseApplication.instance.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
    }

    public static void clear(){
        // Clearing sets the clip text to an empty string.
        initManager();
        clipboardManager.setText("");
    }

    /**
     * 获取剪切板
     *
     * @return 获取剪切板上粘贴的内容
     */

    public static String getText() {
        initManager();
        try {
            CharSequence cs = clipboardManager.getText();
            // Null text, empty text and any exception thrown while reading all give an empty
            // string; other text is returned with surrounding whitespace trimmed.
            if (!TextUtils.isEmpty(cs)) {
                return cs.toString().trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 设置剪切板内容
     *
     * @param text 需要设置的剪切板内容
     */
    public static void setText(String text) {
        initManager();
        clipboardManager.setText(text);
    }
}
