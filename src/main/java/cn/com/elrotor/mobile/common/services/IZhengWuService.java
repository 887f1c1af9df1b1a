/*
 * Declares the government-affairs entry points: the publishing, department, inquiry detail,
 * comment publishing, complaint-submission and my-complaint pages, each taking nullable arguments.
 * DefaultImpls has one helper per method, and each maps bit n of the mask to the n-th parameter.
 * Marked strings become "", marked booleans become FALSE and marked titles become null, and then
 * the call is forwarded to the service. Every helper first throws UnsupportedOperationException if
 * handler is non-null.
 */
package cn.com.elrotor.mobile.common.services;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

/**
 * 政务
 */
public interface IZhengWuService {

    /**
     * 进入政民互动页面
     * @param typeId 类型 Id
     * @param typeIds 类型 Id 列表
     */
    void startZhengWuPublish(@Nullable String typeId,
                             @Nullable String typeIds,
                             @Nullable String typeName,
                             @Nullable String orgId,
                             @Nullable String orgName,
                             @Nullable String govIds);

    /**
     * 进入政务机构页面
     * @param typeId 类型 Id
     */
    void startZhengWuDepartmentActivity(@Nullable String typeId);

    /**
     * 进入政务新闻（问政）详情页面
     * @param id 问政 Id
     */
    void startWenZhengDetailActivity(@Nullable String id);

    /**
     * 进入我的投诉详情页面（评论）
     * @param wzId 问政 Id
     * @param url 问政页面地址
     * @param title 问政标题
     */
    void startZhengWuCommentPublishActivity(@Nullable String wzId,
                                        @Nullable String url,
                                        @Nullable String title);

    /**
     * 进入投诉宝料页面
     * @param classId 栏目 id
     * @param title 标题
     */
    void startTouSuBaoLiaoActivity(@Nullable String classId,
                                   @Nullable String title);

    /**
     * 进入我的投诉页面
     */
    void startMyComplaint(@Nullable Boolean isNeedUid,
                          @Nullable String orgId,
                          @Nullable String orgIds,
                          @Nullable String typeIds,
                          @Nullable String classIds,
                          @Nullable Boolean isWZ,
                          @Nullable String title,
                          @Nullable ArrayList<String> titles,
                          @Nullable String classId
    );

    /**
     * 默认参数的静态入口，mask 的各个位表示对应参数使用默认值
     */
    final class DefaultImpls {
        /**
         * Nine parameters use bits 0 to 8. Example: mask 0x180 sends titles null and
         * classId "". Omitted booleans become FALSE and strings "".
         */
        public static void startMyComplaint$default(IZhengWuService service, Boolean isNeedUid, String orgId,
                String orgIds, String typeIds, String classIds, Boolean isWZ, String title,
                ArrayList titles, String classId, int mask, Object handler) {
            // Rejecting a non-null handler here keeps super calls with defaults from ever reaching
            // startMyComplaint.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startMyComplaint");
            }
            // titles is the one argument whose default is null, and classId uses an == 0 test that
            // gives the same result; as a further example, mask 0x21 sends isNeedUid and isWZ as
            // FALSE.
            service.startMyComplaint((mask & 1) != 0 ? Boolean.FALSE : isNeedUid, (mask & 2) != 0 ? "" : orgId,
                    (mask & 4) != 0 ? "" : orgIds, (mask & 8) != 0 ? "" : typeIds,
                    (mask & 0x10) != 0 ? "" : classIds, (mask & 0x20) != 0 ? Boolean.FALSE : isWZ,
                    (mask & 0x40) != 0 ? "" : title, (mask & 0x80) != 0 ? null : titles,
                    (mask & 0x100) == 0 ? classId : "");
        }

        /**
         * Example: mask 3 sends both classId and title as "".
         */
        public static void startTouSuBaoLiaoActivity$default(IZhengWuService service, String classId, String title, int mask,
                Object handler) {
            // A non-null handler throws before the service is called.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startTouSuBaoLiaoActivity");
            }
            // Mask 0 forwards classId and title unchanged, null included; mask 2 blanks only
            // title.
            service.startTouSuBaoLiaoActivity((mask & 1) != 0 ? "" : classId, (mask & 2) != 0 ? "" : title);
        }

        /**
         * Single-argument helper: bit 0 alone decides whether id is forwarded or replaced.
         */
        public static void startWenZhengDetailActivity$default(IZhengWuService service, String id, int mask,
                Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startWenZhengDetailActivity");
            }
            // With mask 0 a null id reaches the service as null; only mask 1 turns it into "".
            service.startWenZhengDetailActivity((mask & 1) != 0 ? "" : id);
        }

        /**
         * Three strings use bits 0 to 2 in parameter order.
         */
        public static void startZhengWuCommentPublishActivity$default(IZhengWuService service, String wzId,
                String url, String title, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startZhengWuCommentPublishActivity");
            }
            // Example: mask 5 sends wzId and title as "" and forwards url unchanged.
            service.startZhengWuCommentPublishActivity((mask & 1) != 0 ? "" : wzId,
                    (mask & 2) != 0 ? "" : url, (mask & 4) != 0 ? "" : title);
        }

        /**
         * mask 1 replaces typeId with "".
         */
        public static void startZhengWuDepartmentActivity$default(IZhengWuService service, String typeId,
                int mask, Object handler) {
            // Same non-null handler refusal as in the other helpers.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startZhengWuDepartmentActivity");
            }
            // Mask 0 forwards typeId as given, null included.
            service.startZhengWuDepartmentActivity((mask & 1) != 0 ? "" : typeId);
        }

        /**
         * Bits 0 to 5 follow the parameter order. Example: mask 0x21 sends typeId and govIds as
         * "".
         */
        public static void startZhengWuPublish$default(IZhengWuService service, String typeId, String typeIds, String typeName,
                String orgId, String orgName, String govIds, int mask, Object handler) {
            // The handler check comes before any argument is read, so a non-null handler throws
            // even with mask 0.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startZhengWuPublish");
            }
            // Every parameter is a string, so each omitted one becomes ""; mask 0x3F blanks all
            // six.
            service.startZhengWuPublish((mask & 1) != 0 ? "" : typeId, (mask & 2) != 0 ? "" : typeIds,
                    (mask & 4) != 0 ? "" : typeName, (mask & 8) != 0 ? "" : orgId, (mask & 0x10) != 0 ? "" : orgName,
                    (mask & 0x20) != 0 ? "" : govIds);
        }
    }
}
