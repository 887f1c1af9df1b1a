/*
 * Backs a category's grid of unsubscribed channels and edits the caller's list in place. getList
 * returns that same list. A tapped channel is first marked with setSelectedPosition, which blanks
 * its cell, and then dropped with removeSelectedItem. addItem inserts a channel and remembers
 * where, so that setLastItemVisible(false) can blank just that cell. This uses the same item
 * layout as DragAdapter, but the delete icon is never shown.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.xhnnews.R;

import java.util.List;

/**
 * 一个分类下未订阅频道的网格适配器：点中的频道（setSelectedPosition）在移到"我的频道"后删除。
 */
public class OtherAdapter extends BaseAdapter {

    private final Context context;
    private final List<Dingyue_list> channels;
    private boolean lastItemVisible = true;
    /**
     * A value of -1 means no channel is marked.
     */
    private int selectedPosition = -1;
    /** Where the last addItem put its channel: the cell setLastItemVisible(false) hides while it flies in. */
    private int addedPosition = -1;

    public OtherAdapter(Context context, List<Dingyue_list> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Dingyue_list getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.dingyue_channel_item, parent, false);
        Dingyue_list channel = getItem(position);
        ((TextView) view.findViewById(R.id.text_item)).setText(channel.getTitle());
        view.findViewById(R.id.icon_delete).setVisibility(View.GONE);
        view.findViewById(R.id.icon_new).setVisibility(channel.getIsNew() == 1 ? View.VISIBLE : View.GONE);
        // A cell is blank when it is the marked one, or when it is the last added cell while
        // lastItemVisible is false. For example, addItem(2, c) followed by
        // setLastItemVisible(false) hides cell 2.
        boolean hidden = (!lastItemVisible && position == addedPosition) || position == selectedPosition;
        view.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        return view;
    }

    public void setLastItemVisible(boolean visible) {
        // This does not notify, so the change shows on the next redraw.
        lastItemVisible = visible;
    }

    public void addItem(Dingyue_list channel) {
        // Appending records the old size as addedPosition, which is the new last index. With four
        // channels, it is 4.
        addItem(channels.size(), channel);
    }

    public void addItem(int position, Dingyue_list channel) {
        // position must be between 0 and the current size, or List.add throws
        // IndexOutOfBoundsException.
        channels.add(position, channel);
        addedPosition = position;
        notifyDataSetChanged();
    }

    public List<Dingyue_list> getList() {
        return channels;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /** 删除setSelectedPosition标记的频道 */
    public void removeSelectedItem() {
        // A position out of range is ignored, but the mark is still cleared.
        if (selectedPosition >= 0 && selectedPosition < channels.size()) {
            channels.remove(selectedPosition);
        }
        selectedPosition = -1;
        notifyDataSetChanged();
    }
}
