/*
 * Backs the panel's left-hand list of category labels. Each bind rebuilds the row from its
 * DingyueParent: the title, whether it matches the single selectedPosition, and a new mark when
 * the category's count is above zero.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.bean.DingyueParent;

import java.util.List;

/**
 * 订阅面板左侧的分类标签列表：选中项高亮，有新频道的分类显示尖角标记。
 */
public class DingyueParentAdapter extends BaseAdapter {

    private final Context context;
    private final List<DingyueParent> parents;
    /**
     * Only one label is highlighted at a time. setSelectedPosition does not call
     * notifyDataSetChanged, so the caller must refresh the list to redraw the highlight.
     */
    private int selectedPosition = 0;

    public DingyueParentAdapter(Context context, List<DingyueParent> parents) {
        this.context = context;
        this.parents = parents;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return parents.size();
    }

    @Override
    public DingyueParent getItem(int position) {
        return parents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids describe slots rather than particular categories.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Every visible property is reset below, so nothing
        // carries over from the row's previous category.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.dingyue_parent_item, parent, false);
        TextView title = view.findViewById(R.id.dingyue_parent_title);
        title.setText(getItem(position).getTitle());
        // Both the label and its row get the selected state, so a selector on either of them can
        // draw the highlight.
        title.setSelected(position == selectedPosition);
        view.setSelected(position == selectedPosition);
        view.findViewById(R.id.dingyue_parent_new).setVisibility(getItem(position).getCount() > 0 ? View.VISIBLE : View.GONE);
        return view;
    }
}
