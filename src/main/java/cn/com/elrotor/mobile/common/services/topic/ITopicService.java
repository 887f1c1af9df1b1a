/*
 * Declares a single call that opens the detail page of the topic with the given id.
 */
package cn.com.elrotor.mobile.common.services.topic;

import org.jetbrains.annotations.NotNull;

public interface ITopicService {
    void openTopicDetail(@NotNull String topicId);
}
