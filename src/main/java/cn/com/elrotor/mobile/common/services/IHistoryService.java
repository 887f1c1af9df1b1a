/*
 * Records a read news item by id, with optional list JSON that may be null.
 */
package cn.com.elrotor.mobile.common.services;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IHistoryService {
    /**
     * 添加新闻阅读历史
     */
    void addHistory(@NotNull String newsId,
                    @Nullable String newsListJson);
}
