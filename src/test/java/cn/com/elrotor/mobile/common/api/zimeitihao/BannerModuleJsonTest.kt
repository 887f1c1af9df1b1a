package cn.com.elrotor.mobile.common.api.zimeitihao

import cn.com.elrotor.composebase.moshi.MoshiUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A page of the news list's modules, read with the app's Moshi: a banner module without data doesn't sink the page. */
class BannerModuleJsonTest {

    @Test
    fun bannerWithoutDataStillReadsThePage() {
        val page = MoshiUtils.fromJson<XhnRmtPageNewsListBean>(
            """{"code":0,"data":{"total":"3","totalpage":1,"data":[
                {"module_type":"1","title":"轮播"},
                {"module_type":"1","title":"轮播","data":null},
                {"module_type":"0","title":"要闻","data":{"tid":"n1","title":"标题一"}}]}}"""
        )
        val modules = page.data!!.data!!
        assertEquals(3, modules.size)
        assertNull((modules[0] as Module.BannerBean).data)
        assertNull((modules[1] as Module.BannerBean).data)
        assertEquals("n1", (modules[2] as Module.News).data?.tid)
    }
}
