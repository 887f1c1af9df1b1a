package cn.com.elrotor.mobile.common.router.shortvideo;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 短视频SDK相关
 */
public interface IShortVideoInitService extends IProvider {

}
