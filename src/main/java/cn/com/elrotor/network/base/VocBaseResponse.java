/*
 * Moshi maps the state_code, request_time and message JSON keys onto these fields, leaving null
 * any that are absent.
 */
package cn.com.elrotor.network.base;

import com.squareup.moshi.Json;

/**
 * 所有响应通用的字段
 */
public class VocBaseResponse {
    @Json(name = "state_code")
    public Integer stateCode;

    @Json(name = "request_time")
    public String requestTime;

    @Json(name = "message")
    public String message;
}
