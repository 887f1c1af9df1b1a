package cn.com.elrotor.mobile.base.autoservice.schemehandler;

import android.content.Context;
import android.net.Uri;

/**
 * Implementations are found with ServiceLoader and tried in turn until one handles the uri.
 */
public interface ISchemeHandler {

    /**
     * 处理Scheme跳转
     * @param context 上下文
     * @param uri scheme
     * @return 是否已经被处理
     */
    boolean handleScheme(Context context, Uri uri);
}
