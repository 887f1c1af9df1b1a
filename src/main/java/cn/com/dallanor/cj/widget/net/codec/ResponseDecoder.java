/*
 * Null or empty text yields an empty array without calling Base64.decode, which throws
 * IllegalArgumentException on malformed input.
 */
package cn.com.dallanor.cj.widget.net.codec;

import android.text.TextUtils;
import android.util.Base64;

/**
 * 天气接口的传输格式：gzip 数据以 Base64 文本传回，这里还原成字节
 */
public class ResponseDecoder {
    public byte[] decode(String text) {
        return TextUtils.isEmpty(text) ? new byte[0] : Base64.decode(text, Base64.DEFAULT);
    }
}
