package cn.com.elrotor.mobile.common.webview.javascriptinterface

/** 网页通过 JS 要求关闭原生下拉刷新（RxBus 事件） */
class DisableNativeRefreshEvent
