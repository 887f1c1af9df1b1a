/*
 * A static holder for the download url that share code reads; it is null until assigned.
 */
package com.elrotor.xhn.social_sdk_library;

/**
 * 分享设置：应用下载页地址（由应用启动时设置）
 */
public class ShareConfig {
    public static String downloadUrl;
}
