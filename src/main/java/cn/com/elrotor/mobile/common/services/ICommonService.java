/*
 * Declares the comment-page entry points another module implements: the my-comments, publish,
 * detail, list and full comment screens, plus a my-comments fragment. The nested DefaultImpls
 * helpers take a bitmask of omitted arguments. Each helper replaces every marked argument with a
 * fixed default and forwards the call to the given service instance. Calls with a non-null handler
 * are rejected before the service is reached.
 */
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
     * Every string is declared non-null; the $default helper below feeds "" for any omitted one
     * rather than null.
     */
    void startCommentPublishActivity(
        @NotNull Activity activity,
        @NotNull String topicId,
        @NotNull String url,
        @NotNull String hint,
        @NotNull String classId
        );

    /**
     * Declared non-null, so callers can attach the returned fragment without a null check.
     */
    @NotNull
    androidx.fragment.app.Fragment getMyCommentFragment();

    /**
     * 跳转到评论详情页面
     */
    void startCommentDetailActivity(@NotNull Activity activity,
                                    int zt,
                                    int isReply,
                                    @NotNull String replyId,
                                    @NotNull String isAtlas,
                                    @NotNull String newsId,
                                    boolean isTopic);

    /**
     * Opens LoadingActivity with hashCode as its "hashCode" extra.
     */
    void startCommentListActivity(@NotNull Activity activity,
                                  int hashCode);

    /**
     * subtype is the only nullable parameter here, which is why the $default helper gives it null
     * while every other omitted string becomes "".
     */
    void startCommentActivity(
        @NotNull Context context,
        @NotNull String title,
        @NotNull String newsId,
        @NotNull String url,
        @NotNull String type,
        boolean isXw,
        boolean isWz,
        int zt,
        boolean beginComment,
        int isReply,
        @NotNull String replyId,
        @NotNull String replyUsername,
        @NotNull String did,
        @NotNull String wzId,
        @NotNull String isNews,
        @NotNull String uid,
        @Nullable String subtype
    );

    /**
     * 默认参数的静态入口，mask 的各个位表示对应参数使用默认值
     */
    final class DefaultImpls {
        /**
         * Bit n of mask stands for the n-th declared parameter, counting service as bit 0, so
         * context (bit 1) always has to be supplied. Example: mask 0x6 (bits 1 and 2) replaces
         * title and newsId with "". Omitted strings become "", booleans false and ints 0.
         * subtype is the only one that becomes null.
         */
        public static void startCommentActivity$default(ICommonService service, Context context, String title,
                String newsId, String url, String type, boolean isXw,
                boolean isWz, int zt, boolean beginComment, int isReply, String replyId, String replyUsername,
                String did, String wzId, String isNews, String uid, String subtype, int mask,
                Object handler) {
            // A non-null handler marks a super call with defaults, which is refused with
            // UnsupportedOperationException before any argument is examined or the service is
            // called.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startCommentActivity");
            }
            // context is never tested against the mask and always passes through; title starts at
            // 0x2 and each later parameter doubles the bit, up to subtype at 0x10000, so mask
            // 0x8200 sends isReply 0 and uid "" and leaves the rest unchanged.
            service.startCommentActivity(context, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? "" : newsId,
                    (mask & 8) != 0 ? "" : url, (mask & 0x10) != 0 ? "" : type,
                    (mask & 0x20) != 0 ? false : isXw, (mask & 0x40) != 0 ? false : isWz,
                    (mask & 0x80) != 0 ? 0 : zt, (mask & 0x100) != 0 ? false : beginComment,
                    (mask & 0x200) == 0 ? isReply : 0, (mask & 0x400) != 0 ? "" : replyId,
                    (mask & 0x800) != 0 ? "" : replyUsername, (mask & 0x1000) != 0 ? "" : did,
                    (mask & 0x2000) != 0 ? "" : wzId, (mask & 0x4000) != 0 ? "" : isNews,
                    (mask & 0x8000) == 0 ? uid : "", (mask & 0x10000) != 0 ? null : subtype);
        }

        /**
         * activity (bit 0) is always passed as given. Example: mask 0x60 sends newsId "" and
         * isTopic false.
         */
        public static void startCommentDetailActivity$default(ICommonService service, Activity activity,
                int zt, int isReply, String replyId, String isAtlas, String newsId, boolean isTopic,
                int mask, Object handler) {
            // Same handler rule as above: any non-null value throws before the service sees the
            // call.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startCommentDetailActivity");
            }
            // Example: mask 0x6 sends zt 0 and isReply 0; the == 0 tests on newsId and isTopic
            // pick the same values as the != 0 form used elsewhere.
            service.startCommentDetailActivity(activity, (mask & 2) != 0 ? 0 : zt,
                    (mask & 4) != 0 ? 0 : isReply, (mask & 8) != 0 ? "" : replyId, (mask & 0x10) != 0 ? "" : isAtlas,
                    (mask & 0x20) == 0 ? newsId : "", (mask & 0x40) == 0 ? isTopic : false);
        }

        /**
         * Bit 1 is topicId and bit 4 (0x10) is classId; each omitted string becomes "".
         */
        public static void startCommentPublishActivity$default(ICommonService service, Activity activity, String topicId,
                String url, String hint, String classId, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startCommentPublishActivity");
            }
            // Example: mask 0xC keeps topicId and classId but sends url and hint as ""; mask 0
            // forwards all four unchanged.
            service.startCommentPublishActivity(activity, (mask & 2) != 0 ? "" : topicId, (mask & 4) != 0 ? "" : url,
                    (mask & 8) != 0 ? "" : hint, (mask & 0x10) != 0 ? "" : classId);
        }
    }
}
