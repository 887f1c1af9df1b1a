/*
 * Carries one optional picture URL and reports it as a one-item list, or as null when unset.
 */
package com.evnedor.wxhn.newslist.home.views.pictureview

import cn.com.elrotor.mobile.base.customview.BaseViewModel

class PictureViewModel : BaseViewModel() {
	@JvmField
	var pictureUrl:String? = null //图片地址url
	override fun getModelPictureUrls(): List<String>? {
		return pictureUrl?.let { listOf(it) }
	}
}
