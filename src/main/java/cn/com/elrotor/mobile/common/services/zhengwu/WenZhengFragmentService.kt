package cn.com.elrotor.mobile.common.services.zhengwu

import androidx.fragment.app.Fragment

/**
 * 问政 / 服务频道页面服务（SPI）：主页底部"政务""服务"频道用它创建页面
 */
interface WenZhengFragmentService {
    /** 问政首页 Fragment 的类，主页按需 newInstance() */
    fun getFragmentClass(): Class<out Fragment>
}
