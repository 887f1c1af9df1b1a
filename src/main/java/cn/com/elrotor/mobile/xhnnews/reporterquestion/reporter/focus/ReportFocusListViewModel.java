/*
 * List view model for the reporter focus feed that wires itself to a ReporterFocusListModel as
 * that model's listener. Both factory methods build a fresh model around this instance, so results
 * the model loads come back through the listener callbacks on this object.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.focus;

import androidx.compose.runtime.internal.StabilityInferred;

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel;
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.ReporterItemViewModel;

import java.util.List;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ReportFocusListViewModel extends BaseNewsListViewModel {
    public static final int $stable = 0;

    /**
     * The base class receives null as its only constructor argument.
     */
    public ReportFocusListViewModel() {
        super(null);
    }

    @Override
    public void onScrollEnded() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    /**
     * Each call creates a separate model; the raw IBaseModelListener cast lets this object be
     * typed as a listener for List<ReporterItemViewModel>, and that cast is unchecked.
     */
    @NotNull
    public ReporterFocusListModel newFocusListModel() {
        return new ReporterFocusListModel((IBaseModelListener<List<ReporterItemViewModel>>) (IBaseModelListener) this);
    }

    /**
     * Builds the same kind of model as newFocusListModel, through the base class override.
     */
    @Override
    @NotNull
    public MvvmBaseModel createModel() {
        return new ReporterFocusListModel((IBaseModelListener<List<ReporterItemViewModel>>) (IBaseModelListener) this);
    }
}
