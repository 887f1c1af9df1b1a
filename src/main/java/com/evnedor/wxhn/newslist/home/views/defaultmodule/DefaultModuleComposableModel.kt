package com.evnedor.wxhn.newslist.home.views.defaultmodule

import cn.com.elrotor.mobile.base.customview.BaseViewModel

/** 本版本不认识的模块类型（module_type 缺省值）在列表中的占位条目 */
class DefaultModuleComposableModel : BaseViewModel()
