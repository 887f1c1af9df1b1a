/*
 * Marker event with no fields; subscribers react to its type alone, and $stable is fixed at zero.
 */
package cn.com.elrotor.composebase.newslist.basenewslist.events.send;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * 在列表刷新更新显示后，即相当于接口数据回来后触发该事件
 */
@StabilityInferred(parameters = 1)
public final class NewsListRefreshedEvent {
    public static final int $stable = 0;
}
