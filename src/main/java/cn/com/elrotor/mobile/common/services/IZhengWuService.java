package cn.com.elrotor.mobile.common.services;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

/**
 * 政务
 */
public interface IZhengWuService {

    /**
     * 进入政民互动页面
     * @param url 具体页面地址
     * @param title 标题
     */
    void startZhengWuPublish(@Nullable String url,
                             @Nullable String title,
                             @Nullable String cover,
                             @Nullable String id,
                             @Nullable String type,
                             @Nullable String department);

    /**
     * 进入政务机构页面
     * @param departmentId 部门Id
     */
    void startZhengWuDepartmentActivity(@Nullable String departmentId);

    /**
     * 进入政务新闻（问政）详情页面
     * @param id 问政 Id
     */
    void startWenZhengDetailActivity(@Nullable String id);

    /**
     * 进入我的投诉详情页面（评论）
     * @param commentId 评论 Id
     * @param zhengwuId 问政
     */
    void startZhengWuCommentPublishActivity(@Nullable String commentId,
                                        @Nullable String zhengwuId,
                                        @Nullable String departmentId);

    /**
     * 进入投诉宝料页面
     * @param id 问政 id
     * @param title 问政标题
     */
    void startTouSuBaoLiaoActivity(@Nullable String id,
                                   @Nullable String title);

    /**
     * 进入我的投诉页面
     */
    void startMyComplaint(@Nullable Boolean actionbarVisibility,
                          @Nullable String id,
                          @Nullable String keys,
                          @Nullable String values,
                          @Nullable String departmentName,
                          @Nullable Boolean hideComplaintItem,
                          @Nullable String id2,
                          @Nullable ArrayList<String> complaintId,
                          @Nullable String complaintTitle
    );

    /**
     * 默认参数的静态入口，mask 的各个位表示对应参数使用默认值
     */
    final class DefaultImpls {
        /**
         * Nine parameters use bits 0 to 8. Example: mask 0x180 sends complaintId null and
         * complaintTitle "". Omitted booleans become FALSE and strings "".
         */
        public static void startMyComplaint$default(IZhengWuService service, Boolean actionbarVisibility, String id,
                String keys, String values, String departmentName, Boolean hideComplaintItem, String id2,
                ArrayList complaintId, String complaintTitle, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startMyComplaint");
            }
            service.startMyComplaint((mask & 1) != 0 ? Boolean.FALSE : actionbarVisibility, (mask & 2) != 0 ? "" : id,
                    (mask & 4) != 0 ? "" : keys, (mask & 8) != 0 ? "" : values,
                    (mask & 0x10) != 0 ? "" : departmentName, (mask & 0x20) != 0 ? Boolean.FALSE : hideComplaintItem,
                    (mask & 0x40) != 0 ? "" : id2, (mask & 0x80) != 0 ? null : complaintId,
                    (mask & 0x100) == 0 ? complaintTitle : "");
        }

        /**
         * Example: mask 3 sends both id and title as "".
         */
        public static void startTouSuBaoLiaoActivity$default(IZhengWuService service, String id, String title, int mask,
                Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startTouSuBaoLiaoActivity");
            }
            service.startTouSuBaoLiaoActivity((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : title);
        }

        /**
         * mask 1 replaces id with "".
         */
        public static void startWenZhengDetailActivity$default(IZhengWuService service, String id, int mask,
                Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startWenZhengDetailActivity");
            }
            service.startWenZhengDetailActivity((mask & 1) != 0 ? "" : id);
        }

        /**
         * Bits 0 to 2 follow the parameter order; each omitted value becomes "".
         */
        public static void startZhengWuCommentPublishActivity$default(IZhengWuService service, String commentId,
                String zhengwuId, String departmentId, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startZhengWuCommentPublishActivity");
            }
            service.startZhengWuCommentPublishActivity((mask & 1) != 0 ? "" : commentId,
                    (mask & 2) != 0 ? "" : zhengwuId, (mask & 4) != 0 ? "" : departmentId);
        }

        /**
         * mask 1 replaces departmentId with "".
         */
        public static void startZhengWuDepartmentActivity$default(IZhengWuService service, String departmentId,
                int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startZhengWuDepartmentActivity");
            }
            service.startZhengWuDepartmentActivity((mask & 1) != 0 ? "" : departmentId);
        }

        /**
         * Bits 0 to 5 follow the parameter order. Example: mask 0x21 sends url and department as
         * "".
         */
        public static void startZhengWuPublish$default(IZhengWuService service, String url, String title, String cover,
                String id, String type, String department, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startZhengWuPublish");
            }
            service.startZhengWuPublish((mask & 1) != 0 ? "" : url, (mask & 2) != 0 ? "" : title,
                    (mask & 4) != 0 ? "" : cover, (mask & 8) != 0 ? "" : id, (mask & 0x10) != 0 ? "" : type,
                    (mask & 0x20) != 0 ? "" : department);
        }
    }
}
