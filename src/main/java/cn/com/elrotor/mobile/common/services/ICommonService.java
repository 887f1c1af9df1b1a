package cn.com.elrotor.mobile.common.services;

import android.app.Activity;
import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 评论
 */
public interface ICommonService {

    /**
     * 跳转到我的评论页面
     */
    void startMyCommentActivity(@NotNull Activity activity);

    /**
     * Every argument is non-null; the $default helper passes "" for any argument left out.
     */
    void startCommentPublishActivity(
        @NotNull Activity activity,
        @NotNull String link,
        @NotNull String json,
        @NotNull String sourceName,
        @NotNull String sourceId
        );

    /**
     * Never returns null, so callers can embed the fragment directly.
     */
    @NotNull
    androidx.fragment.app.Fragment getMyCommentFragment();

    /**
     * 跳转到评论详情页面
     */
    void startCommentDetailActivity(@NotNull Activity activity,
                                    int commentIndex,
                                    int replyIndex,
                                    @NotNull String title,
                                    @NotNull String commentId,
                                    @NotNull String province,
                                    boolean collect);

    /**
     * The requestCode is handed back with the Activity result, so it must be distinct from other
     * codes that activity uses.
     */
    void startCommentListActivity(@NotNull Activity activity,
                                  int requestCode);

    void startCommentActivity(
        @NotNull Context context,
        @NotNull String commentId,
        @NotNull String sourceTitle,
        @NotNull String sourceContent,
        @NotNull String sourceCover,
        boolean isEnableComment,
        boolean needAuth,
        int sourceType,
        boolean isPrivate,
        int from,
        @NotNull String siteAlias,
        @NotNull String jumpUrl,
        @NotNull String publisher,
        @NotNull String columnId,
        @NotNull String author,
        @NotNull String commentCount,
        @Nullable String personId
    );

    /**
     * 默认参数的静态入口，mask 的各个位表示对应参数使用默认值
     */
    final class DefaultImpls {
        /**
         * Bit n of mask stands for the n-th declared parameter, counting service as bit 0, so
         * context (bit 1) always has to be supplied. Example: mask 0x6 (bits 1 and 2) replaces
         * commentId and sourceTitle with "". Omitted strings become "", booleans false and ints 0.
         * personId is the only one that becomes null.
         */
        public static void startCommentActivity$default(ICommonService service, Context context, String commentId,
                String sourceTitle, String sourceContent, String sourceCover, boolean isEnableComment,
                boolean needAuth, int sourceType, boolean isPrivate, int from, String siteAlias, String jumpUrl,
                String publisher, String columnId, String author, String commentCount, String personId, int mask,
                Object handler) {
            // A non-null handler means a super call, which this static entry cannot serve.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startCommentActivity");
            }
            service.startCommentActivity(context, (mask & 2) != 0 ? "" : commentId, (mask & 4) != 0 ? "" : sourceTitle,
                    (mask & 8) != 0 ? "" : sourceContent, (mask & 0x10) != 0 ? "" : sourceCover,
                    (mask & 0x20) != 0 ? false : isEnableComment, (mask & 0x40) != 0 ? false : needAuth,
                    (mask & 0x80) != 0 ? 0 : sourceType, (mask & 0x100) != 0 ? false : isPrivate,
                    (mask & 0x200) == 0 ? from : 0, (mask & 0x400) != 0 ? "" : siteAlias,
                    (mask & 0x800) != 0 ? "" : jumpUrl, (mask & 0x1000) != 0 ? "" : publisher,
                    (mask & 0x2000) != 0 ? "" : columnId, (mask & 0x4000) != 0 ? "" : author,
                    (mask & 0x8000) == 0 ? commentCount : "", (mask & 0x10000) != 0 ? null : personId);
        }

        /**
         * activity (bit 0) is always passed as given. Example: mask 0x60 sends province "" and
         * collect false.
         */
        public static void startCommentDetailActivity$default(ICommonService service, Activity activity,
                int commentIndex, int replyIndex, String title, String commentId, String province, boolean collect,
                int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startCommentDetailActivity");
            }
            service.startCommentDetailActivity(activity, (mask & 2) != 0 ? 0 : commentIndex,
                    (mask & 4) != 0 ? 0 : replyIndex, (mask & 8) != 0 ? "" : title, (mask & 0x10) != 0 ? "" : commentId,
                    (mask & 0x20) == 0 ? province : "", (mask & 0x40) == 0 ? collect : false);
        }

        /**
         * Bit 1 is link and bit 4 (0x10) is sourceId; each omitted string becomes "".
         */
        public static void startCommentPublishActivity$default(ICommonService service, Activity activity, String link,
                String json, String sourceName, String sourceId, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startCommentPublishActivity");
            }
            service.startCommentPublishActivity(activity, (mask & 2) != 0 ? "" : link, (mask & 4) != 0 ? "" : json,
                    (mask & 8) != 0 ? "" : sourceName, (mask & 0x10) != 0 ? "" : sourceId);
        }
    }
}
