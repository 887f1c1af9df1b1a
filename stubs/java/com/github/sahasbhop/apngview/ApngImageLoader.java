// Stand-in for apng-view (com.github.sahasbhop:apng-view, not served by any registry): called members only.
package com.github.sahasbhop.apngview;

import android.content.Context;

public class ApngImageLoader {
    private static ApngImageLoader instance;
    private Context context;

    public static synchronized ApngImageLoader getInstance() {
        if (instance == null) instance = new ApngImageLoader();
        return instance;
    }

    /**
     * Keeps the context only, while the library's init also sets up its image loader.
     */
    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
