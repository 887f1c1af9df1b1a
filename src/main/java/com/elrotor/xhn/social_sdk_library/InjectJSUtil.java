/*
 * Reads a whole asset file as UTF-8 text and runs it in the given WebView through a javascript:
 * url. If the asset cannot be opened or read, the stack trace is printed and nothing is injected.
 */
package com.elrotor.xhn.social_sdk_library;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 向网页注入 assets 里的脚本（WebPageActivity 在 cib 页面加载完成后调用）。Written from that caller: a script the
 * app does not ship is skipped.
 */
public final class InjectJSUtil {

    private InjectJSUtil() {
    }

    public static void injectJs(Context context, String assetPath, WebView webView) {
        // try-with-resources closes the asset stream on both success and failure.
        try (InputStream in = context.getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream and returns 0 only for an empty buffer, so with
            // 4096 bytes the loop ends only at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The text is decoded once from the full byte array, so a multibyte character split
            // across two 4096-byte chunks still decodes correctly.
            webView.loadUrl("javascript:" + new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
