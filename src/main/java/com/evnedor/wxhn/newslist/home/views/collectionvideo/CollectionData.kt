package com.evnedor.wxhn.newslist.home.views.collectionvideo

/** 视频合集信息：合集 id、标题、合集页地址 */
data class CollectionData(
    var collectionId: String? = null,
    var collectionTitle: String? = null,
    var collectionUrl: String? = null,
)
