/*
 * A single row that RecyclerView reuses. It inflates title_grid_view into itself and binds one
 * TitleGridViewModel: the type name, a selected mark that follows model.selected through a
 * property callback, and a new OtherAdapter over the model's channels. Because rows are recycled,
 * setData detaches the callback from the previous model before attaching it to the new one.
 * Without that, changes to an old category would toggle this row's mark.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.Observable;

import cn.com.elrotor.mobile.xhnnews.R;

import java.util.ArrayList;

/**
 * 订阅面板的一个分类行：分类名、选中标记、该分类未订阅频道的网格（OtherGridView）。
 */
public class TitleGridView extends FrameLayout {

    private final TextView titleView;
    private final View selectedImageView;
    private final OtherGridView gridView;
    private OtherAdapter adapter;
    private TitleGridViewModel viewModel;
    /**
     * The callback is kept in a field so that the same instance can be removed from the previous
     * model.
     */
    private final Observable.OnPropertyChangedCallback selectedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            showSelected();
        }
    };

    public TitleGridView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.title_grid_view, this, true);
        titleView = findViewById(R.id.title_view_id);
        selectedImageView = findViewById(R.id.selected_image_view);
        gridView = findViewById(R.id.grid_view_id);
    }

    public void setData(TitleGridViewModel model, AdapterView.OnItemClickListener listener) {
        if (viewModel != null) viewModel.selected.removeOnPropertyChangedCallback(selectedCallback);
        viewModel = model;
        model.selected.addOnPropertyChangedCallback(selectedCallback);
        titleView.setText(model.type);
        // A null channel list becomes an empty one. Otherwise the adapter wraps the model's own
        // list, so removals in the grid change model.channels.
        adapter = new OtherAdapter(getContext(), model.channels != null ? model.channels : new ArrayList<>());
        gridView.setAdapter(adapter);
        // The listener is set again on every bind, so recycled rows report taps to whatever the
        // current adapter owner supplies.
        gridView.setOnItemClickListener(listener);
        showSelected();
    }

    private void showSelected() {
        // With no model bound, the mark stays hidden.
        selectedImageView.setVisibility(viewModel != null && viewModel.selected.get() ? View.VISIBLE : View.GONE);
    }

    public OtherGridView getGridView() {
        return gridView;
    }

    public OtherAdapter getAdapter() {
        return adapter;
    }
}
