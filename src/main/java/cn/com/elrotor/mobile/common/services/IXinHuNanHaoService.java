/*
 * Declares media-account operations: following or unfollowing through a suspending API call,
 * opening articles and detail pages, refreshing or clearing follows, listing followed accounts and
 * reporting web shares. DefaultImpls fills omitted arguments for apiFocus and the focus-list page
 * from a bitmask and forwards them to the given service.
 */
package cn.com.elrotor.mobile.common.services;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 新湖南号
 */
public interface IXinHuNanHaoService {

    /**
     * 调用接口关注媒体号
     * @param publishId 媒体号的 Id，即 publish_id 字段
     * @param my_focus_add 1关注 0取消关注
     */
    @Nullable
    Object apiFocus(@NotNull String publishId,
                    @Nullable Integer my_focus_add,
                    @NotNull Continuation<? super VocBaseResponse> continuation);

    /**
     * 打开新湖南号文章
     */
    void openXinHuNanHaoArticle(@NotNull String accountId,
                                @NotNull String accountName,
                                @NotNull String avatar);

    /**
     * 显示新湖南号
     */
    void showXinHuNanHaoDetail(@NotNull String mediaId);

    /**
     * 刷新我的关注页面
     */
    void refreshFocus();

    /**
     * 清除关注
     */
    void clearFocus();

    /**
     * 进入关注媒体号列表
     */
    void startXinHuNanHaoFocusListActivity(@Nullable String firstCatId,
                                               @Nullable String firstCatName,
                                               @Nullable String firstCatImg);

    /**
     * 上报网页分享行为
     * @param shareUrl 分享出去的地址
     * @param link 稿件链接
     * @param source 来源
     */
    void sendWebShareAction(@NotNull String shareUrl, @NotNull String link, @NotNull String source);

    /**
     * 默认参数的静态入口，mask 的各个位表示对应参数使用默认值
     */
    final class DefaultImpls {
        /**
         * The continuation is forwarded and the result returned unchanged, so the Object is either
         * the VocBaseResponse or Kotlin's suspension marker, as a suspend call returns.
         */
        public static Object apiFocus$default(IXinHuNanHaoService service, String publishId, Integer my_focus_add,
                Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: apiFocus");
            }
            // Only bit 1 is read: mask 2 sends my_focus_add as 0, the unfollow value, and
            // publishId always passes as given.
            return service.apiFocus(publishId, (mask & 2) != 0 ? Integer.valueOf(0) : my_focus_add, continuation);
        }

        /**
         * firstCatId (bit 0) is always passed as given, even when bit 0 is set.
         */
        public static void startXinHuNanHaoFocusListActivity$default(IXinHuNanHaoService service, String firstCatId,
                String firstCatName, String firstCatImg, int mask, Object handler) {
            // A non-null handler throws before the service is called.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startXinHuNanHaoFocusListActivity");
            }
            // Example: mask 6 sends firstCatName and firstCatImg as "" while firstCatId keeps the
            // caller's value, null included.
            service.startXinHuNanHaoFocusListActivity(firstCatId, (mask & 2) != 0 ? "" : firstCatName,
                    (mask & 4) != 0 ? "" : firstCatImg);
        }
    }
}
