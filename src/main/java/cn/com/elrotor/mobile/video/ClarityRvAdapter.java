/*
 * Lists video clarity options in a recycler view, showing each entry's definition_text in dark
 * orange when it is the selected row and in white otherwise. Selection starts on the last item.
 * select() recolors the old and new rows directly through their bound views and records the new
 * position, and convert() applies the same color rule whenever a row is bound.
 */
package cn.com.elrotor.mobile.video;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.elrotor.mobile.common.beans.VideoPackage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClarityRvAdapter extends BaseQuickAdapter<VideoPackage.Video, BaseViewHolder> {
    private int selectedPosition = -1;

    public ClarityRvAdapter(int layoutResId, List<VideoPackage.Video> data) {
        super(layoutResId, data);
        // Defaults the highlight to the last entry, so a list of 3 starts with position 2
        // selected; an empty list gives -1, which means nothing is highlighted.
        selectedPosition = data.size() - 1;
    }

    /**
     * 选中
     */
    public void select(int position) {
        TextView titleTextView = ((TextView) getViewByPosition(position, R.id.tv_title));
        titleTextView.setTextColor(ContextCompat.getColor(mContext, R.color.darkorange));
        // A value of -1 means no row was highlighted before, so there is no previous row to reset
        // to white.
        if (selectedPosition >= 0) {
            TextView last = ((TextView) getViewByPosition(selectedPosition, R.id.tv_title));
            last.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }

        selectedPosition = position;

    }

    @Override
    protected void convert(BaseViewHolder helper, VideoPackage.Video item) {
        helper.setText(R.id.tv_title, item.definition_text);
        if (helper.getLayoutPosition() == selectedPosition) {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.darkorange));
        } else {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.white));
        }
    }
}
