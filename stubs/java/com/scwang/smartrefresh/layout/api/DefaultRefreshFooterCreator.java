// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served by any registry): called members only.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import androidx.annotation.NonNull;

public interface DefaultRefreshFooterCreator {
    @NonNull RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
