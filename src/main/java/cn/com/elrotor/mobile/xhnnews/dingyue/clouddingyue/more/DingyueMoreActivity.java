/*
 * Builds one titled grid per column type after the first, taking the type names from
 * SharedPreferencesTools and the unsubscribed columns of each type from DingyueListModel. A tap
 * marks the column subscribed and saves it through DingyueListModel.saveChannel. Only after a
 * successful save does it drop the cell from its grid and post a DingyueChangeEvent carrying the
 * column's classid. Leaving through finish resets the new-column marks.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue.clouddingyue.more;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueListModel;
import cn.com.elrotor.mobile.xhnnews.dingyue.views.OtherAdapter;
import cn.com.elrotor.mobile.xhnnews.dingyue.views.OtherGridView;

/**
 * 更多频道 of the older channel panel (its 更多 link): the channels of every column type after the first (the panel shows
 * the first), a grid each; a tap subscribes the channel and tells the panel and the News tab.
 */
public class DingyueMoreActivity extends BaseSlideBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingyue_more);
        findViewById(R.id.dingyue_more_back).setOnClickListener(v -> finish());
        LinearLayout list = findViewById(R.id.dingyue_more_list);
        String[] types = SharedPreferencesTools.getColumnType(this);
        // Index 0 is skipped, so a single type or a null array produces an empty screen.
        for (int i = 1; types != null && i < types.length; i++) {
            TextView title = new TextView(this);
            title.setText(types[i]);
            // These padding values are raw pixels, so the gap is not scaled by screen density.
            title.setPadding(0, 24, 0, 12);
            list.addView(title);
            OtherGridView grid = new OtherGridView(this);
            // Each grid is built in code with four columns. OtherGridView measures to its full
            // height, so all grids stack in the list.
            grid.setNumColumns(4);
            OtherAdapter adapter = new OtherAdapter(this, DingyueListModel.getChannelsByType(this, types[i]));
            grid.setAdapter(adapter);
            grid.setOnItemClickListener((parent, view, position, id) -> {
                Dingyue_list column = adapter.getItem(position);
                // noLogin must be 1 before saving, because updateSubscription reads it to add the
                // column to the subscribed list. A subscribe never meets the five-column floor.
                column.setNoLogin(1);
                if (DingyueListModel.saveChannel(this, column) > 0) {
                    // Marking the tapped position and then removing it drops exactly that cell
                    // from the adapter's list.
                    adapter.setSelectedPosition(position);
                    adapter.removeSelectedItem();
                    DingyueChangeEvent event = new DingyueChangeEvent();
                    // The event carries the subscribed column's classid for its listeners.
                    event.setId(column.getClassid());
                    RxBus.getDefault().post(event);
                }
            });
            list.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Both the back button and any other exit through finish clear the isNew flags, via
        // resetNewFlags, once the screen closes.
        DingyueListModel.onPanelClosed(this);
    }
}
