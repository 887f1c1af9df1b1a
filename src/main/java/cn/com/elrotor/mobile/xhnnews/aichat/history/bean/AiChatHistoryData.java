/*
 * Holds one question-and-answer history record as Moshi reads it, each field bound to the JSON key
 * named in its @Json annotation.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.history.bean;

import com.squareup.moshi.Json;

/**
 * 历史提问列表（api/app/v1/ai/qaRecordList 的 data）中的一条：提问、回答与提问时间。
 */
public class AiChatHistoryData {
    @Json(name = "content")
    public String content;

    @Json(name = "answer")
    public String answer;

    @Json(name = "date_text")
    public String dateText;

    @Json(name = "timestamp")
    public Long timestamp;
}
