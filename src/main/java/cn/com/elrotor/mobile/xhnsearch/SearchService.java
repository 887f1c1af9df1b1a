/*
 * Opens the search screens for callers that only hold the ISearchService interface; @AutoService
 * registers this class as its provider. Each of the three methods does nothing on a null context.
 * Otherwise it starts its own activity in a new task with the caller's type as the "type" extra,
 * and openSearchV2 also adds a "keyword" extra.
 */
package cn.com.elrotor.mobile.xhnsearch;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.internal.StabilityInferred;

import cn.com.elrotor.mobile.common.services.search.ISearchService;
import cn.com.elrotor.mobile.xhnsearch.search.BspSearchActivityV1;
import cn.com.elrotor.mobile.xhnsearch.search.SearchActivity;
import cn.com.elrotor.mobile.xhnsearch.search.SearchActivityV2;

import com.google.auto.service.AutoService;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
@AutoService({ISearchService.class})
public final class SearchService implements ISearchService {

    public static final int $stable = 0;

    @Override
    public void openSearchBSP(@Nullable Context context, @Nullable Integer type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, BspSearchActivityV1.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A boxed Integer binds to the Serializable overload of putExtra, so a null type is stored
        // as a null extra instead of failing on unboxing.
        intent.putExtra("type", type);
        // The intent is only built and started when a context exists; with null nothing opens.
        if (context != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public void openSearch(@Nullable Context context, @Nullable Integer type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        if (context != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public void openSearchV2(@Nullable Context context, @Nullable Integer type, @Nullable String keyword) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SearchActivityV2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        // A null keyword is stored as is; the value reaches SearchActivityV2 under the key
        // "keyword".
        intent.putExtra("keyword", keyword);
        if (context != null) {
            context.startActivity(intent);
        }
    }
}
