package cn.com.elrotor.mobile.common.services.search;

import android.content.Context;

import org.jetbrains.annotations.Nullable;

/**
 * Entry points for opening the search screens; context and type may be null.
 */
public interface ISearchService {
    /**
     * 打开搜索,打开栏目登录搜索
     */
    void openSearch(@Nullable Context context, @Nullable Integer type);

    /**
     * 打开搜索,打开子品牌搜索
     */
    void openSearchBSP(@Nullable Context context, @Nullable Integer type);
    /**
     * 打开搜索,打开栏目非登录状态搜索
     */
    void openSearchV2(@Nullable Context context, @Nullable Integer type, @Nullable String keyword);
    // 默认参数调用，mask中置位的参数取默认值
    final class DefaultImpls {
        /**
         * 打开搜索
         */
        public static void openSearch(ISearchService service, Context context, Integer type, int mask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openSearch");
            }
            // Bit 2 of mask sends type 0 instead of the given type.
            service.openSearch(context, (mask & 2) != 0 ? Integer.valueOf(0) : type);
        }

        /**
         * 打开搜索,打开子品牌搜索
         */
        public static void openSearchBSP(ISearchService service, Context context, Integer type, int mask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openSearchBSP");
            }
            // Bit 2 of mask sends type 0, the same default as openSearch.
            service.openSearchBSP(context, (mask & 2) != 0 ? Integer.valueOf(0) : type);
        }

        /**
         * 打开搜索,打开栏目非登录状态搜索
         */
        public static void openSearchV2(ISearchService service, Context context, Integer type, String keyword, int mask,
                                        Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openSearchV2");
            }
            // Bit 2 of mask defaults type to 0, and bit 4 defaults keyword to null. For example,
            // mask 6 calls openSearchV2(context, 0, null).
            service.openSearchV2(context, (mask & 2) != 0 ? Integer.valueOf(0) : type, (mask & 4) != 0 ? null : keyword);
        }
    }
}
