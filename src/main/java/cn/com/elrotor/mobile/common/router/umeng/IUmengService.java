/*
 * Service for handling incoming URIs, including parsing share links, obtained through the router.
 */
package cn.com.elrotor.mobile.common.router.umeng;

import android.net.Uri;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.UnsupportedEncodingException;

public interface IUmengService extends IProvider {
    /**
     * Callers must catch or rethrow UnsupportedEncodingException, unlike handleUri, which declares
     * none.
     */
    void parseShareUri(Uri uri) throws UnsupportedEncodingException;

    void handleUri(Uri uri);
}
