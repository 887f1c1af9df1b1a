package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.othersearchfragment

import androidx.compose.runtime.Composable

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel

// 每个条目直接交给传入的内容渲染
internal val SearchFragmentModelLambda: @Composable (BaseComposableModel, @Composable (BaseComposableModel) -> Unit) -> Unit =
    { model, content ->
        content(model)
    }
