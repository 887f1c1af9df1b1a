/*
 * Backs the panel's "my channels" grid and edits the caller's list in place. Removal takes two
 * steps. setRemovePosition blanks a cell while it is marked, then removeMarkedItem takes the
 * channel out and records it in removedChannels. addItem puts a channel back and drops it from
 * that record. The resulting channel order and removed list match the two lists that
 * DingyueListModel.saveMyChannels takes. exchange reorders the list and sets orderChanged, which
 * is how an order change is detected.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.xhnnews.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅面板上部"我的频道"的网格适配器：固定频道（flag 1）不能删除也不能移动；编辑模式下显示删除标记。
 */
public class DragAdapter extends BaseAdapter {

    private final Context context;
    private final List<Dingyue_list> channels;
    private final List<Dingyue_list> removedChannels = new ArrayList<>();
    /** 拖动排序后为true，退出面板时据此保存顺序 */
    public boolean orderChanged = false;
    /**
     * In edit mode, a delete icon shows on every column that is not fixed.
     */
    private boolean modify = false;
    /**
     * When false, the last cell is drawn blank. setLastItemVisible does not notify, so the blank
     * shows on the next redraw.
     */
    private boolean lastItemVisible = true;
    /**
     * A value of -1 means no cell is marked for removal.
     */
    private int removePosition = -1;

    public DragAdapter(Context context, List<Dingyue_list> channels) {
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
        view.findViewById(R.id.icon_delete).setVisibility(modify && !isFixedItem(position) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.icon_new).setVisibility(channel.getIsNew() == 1 ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the cell's slot, so the other channels do not shift.
        // For example, removePosition 2 leaves cell 2 empty until removeMarkedItem runs.
        boolean hidden = (!lastItemVisible && position == channels.size() - 1) || position == removePosition;
        view.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        return view;
    }

    public boolean isFixedItem(int position) {
        return getItem(position).getFlag() == 1;
    }

    public void setModify(boolean modify) {
        this.modify = modify;
        notifyDataSetChanged();
    }

    public void setLastItemVisible(boolean visible) {
        lastItemVisible = visible;
    }

    public void addItem(Dingyue_list channel) {
        channels.add(channel);
        // Re-adding a channel removes it from removedChannels, because that list compares with
        // equals. A channel taken out and put back is then not saved as unsubscribed.
        removedChannels.remove(channel);
        notifyDataSetChanged();
    }

    public void setRemovePosition(int position) {
        removePosition = position;
        notifyDataSetChanged();
    }

    /** 删除setRemovePosition标记的频道，记入已删除列表 */
    public void removeMarkedItem() {
        // A position out of range is ignored, but the mark is still cleared.
        if (removePosition >= 0 && removePosition < channels.size()) {
            removedChannels.add(channels.remove(removePosition));
        }
        removePosition = -1;
        notifyDataSetChanged();
    }

    public List<Dingyue_list> getRemovedChannels() {
        return removedChannels;
    }

    /** 拖动排序：把from处的频道移到to处（固定频道不参与） */
    public void exchange(int from, int to) {
        // A move onto itself does nothing. So does any move that starts or ends on a fixed column,
        // which keeps fixed columns in their slots.
        if (from == to || isFixedItem(from) || isFixedItem(to)) return;
        // The channel is removed first and then inserted at the target, so the channels in between
        // shift by one. For example, [A,B,C,D] with from 1 and to 3 becomes [A,C,D] and then
        // [A,C,D,B].
        channels.add(to, channels.remove(from));
        orderChanged = true;
        notifyDataSetChanged();
    }
}
