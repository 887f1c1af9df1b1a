/*
 * Lazily builds one process-wide registry of every ISchemeHandler found by ServiceLoader, and
 * passes a scheme URI to them in loading order until one accepts it.
 */
package cn.com.elrotor.mobile.base.autoservice.schemehandler;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public final class SchemeHandlerInstance {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile SchemeHandlerInstance sInstance;

    private List<ISchemeHandler> mSchemeHandlers = new ArrayList<>();

    private SchemeHandlerInstance() {
        ServiceLoader<ISchemeHandler> schemeHandlers
                = ServiceLoader.load(ISchemeHandler.class);
        for (ISchemeHandler schemeHandler : schemeHandlers) {
            mSchemeHandlers.add(schemeHandler);
        }
    }

    public static SchemeHandlerInstance getInstance() {
        if (sInstance == null) {
            synchronized (SchemeHandlerInstance.class) {
                if (sInstance == null) {
                    sInstance = new SchemeHandlerInstance();
                }
            }
        }
        return sInstance;
    }

    /**
     * 处理Scheme跳转
     * @param context 上下文
     * @param uri scheme
     * @return 是否已经被处理
     */
    public boolean handleScheme(Context context, Uri uri) {
        boolean handled = false;
        // The first handler returning true wins and the rest are skipped; with no handlers, or
        // none accepting, the result is false.
        for (ISchemeHandler schemeHandler : mSchemeHandlers) {
            handled = schemeHandler.handleScheme(context, uri);
            if (handled) {
                break;
            }
        }
        return handled;
    }
}
