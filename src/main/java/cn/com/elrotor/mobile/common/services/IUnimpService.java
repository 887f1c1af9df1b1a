package cn.com.elrotor.mobile.common.services;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * uniapp小程序相关
 */
public interface IUnimpService {
    /**
     * 打开 uniapp 小程序
     * @param appId uniapp 小程序ID
     * @param path  小程序的路径
     */
    void openMiniProgram(@NotNull String appId,
                         @Nullable String path);
}
