/*
 * Plugs reporter action cards into the news-list composable service, with AutoService registering
 * the class. getType names the row class it handles, getContent hands back the lambda that draws
 * one card, and getStableId is derived from that name.
 */
package cn.com.elrotor.mobile.xiangwen.home.reporteraction;

import androidx.compose.runtime.Composer;

import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService;
import cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview.ReporterActionRecyclerViewItemViewModel;

import com.google.auto.service.AutoService;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;

/**
 * Registered through AutoService as the list plugin for reporter action cards, keyed by the
 * ReporterActionRecyclerViewItemViewModel class name; draws them with ReporterActionComposable.
 */
@AutoService(INewsListComposableService.class)
public final class ReporterActionComposable implements INewsListComposableService<ReporterActionRecyclerViewItemViewModel> {
    @NotNull
    @Override
    @SuppressWarnings("unchecked")
    public Function3<ReporterActionRecyclerViewItemViewModel, Composer, Integer, Unit> getContent() {
        // The lambda is cast through Object. The unchecked cast only holds while that lambda takes
        // a ReporterActionRecyclerViewItemViewModel, a Composer and an Integer.
        return (Function3<ReporterActionRecyclerViewItemViewModel, Composer, Integer, Unit>) (Object) ReporterActionComposableSingletons.INSTANCE.getReporterActionLambda();
    }

    @NotNull
    @Override
    public String getType() {
        return ReporterActionRecyclerViewItemViewModel.class.getName();
    }

    @Override
    public long getStableId() {
        // String.hashCode is fixed for a given string, so the id is the same in every run. It is
        // the int hash widened to long.
        return getType().hashCode();
    }
}
