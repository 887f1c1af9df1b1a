package com.evnedor.wxhn.newslist.home.views.jingxuan

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.com.elrotor.mobile.base.customview.BaseViewModel

/** 按列表条目显示视频时长角标，见 VideoTimeComposable(modifier, model) */
@Composable
fun videoTimeForModel(modifier: Modifier, viewModel: BaseViewModel?) = VideoTimeComposable(modifier, viewModel)

/** 按秒数或已格式化的文字显示视频时长角标，见 VideoTimeComposable(modifier, durationSeconds, ...) */
@Composable
fun videoTimeFromValues(modifier: Modifier, duration: Int? = null, timeFromValues: String? = null, timeFormat: String? = null) =
    VideoTimeComposable(modifier, durationSeconds = duration, text = timeFromValues ?: timeFormat)
