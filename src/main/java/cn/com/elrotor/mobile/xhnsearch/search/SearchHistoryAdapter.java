/*
 * Feeds a list of saved search strings to a ListView-style widget, one row per string with a label
 * and a delete icon. Rows are reused through a Holder kept in each view's tag. The delete icon
 * carries its own string, so a click reports the right entry even after the row is recycled.
 * Removal is only reported to the HistoryRemoveInterface; the caller changes the data and hands it
 * back through setHistoryList.
 */
package cn.com.elrotor.mobile.xhnsearch.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.xhnsearch.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<String> historyList = new ArrayList<>();
    private HistoryRemoveInterface removeListener;

    /**
     * The list is kept by reference, not copied, so edits the caller makes to it show up after
     * notifyDataSetChanged.
     */
    public SearchHistoryAdapter(Context context, List<String >historyList, HistoryRemoveInterface removeListener){
        this.context = context;
        this.historyList = historyList;
        inflater = LayoutInflater.from(this.context);
        this.removeListener = removeListener;
    }
    public int getCount() {
        if (historyList.size() > 0) {
            return historyList.size();
        } else {
            return 0;
        }
    }

    public Object getItem(int position) {
        return historyList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        View view;
        if (convertView == null) {
            holder = new Holder();
            view = inflater.inflate(R.layout.search_history_item, null);
            holder.nameView = (TextView) view.findViewById(R.id.search_history_name);
            holder.deleteView = (ImageView)view.findViewById(R.id.delete_id);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder)convertView.getTag();
        }

        holder.nameView.setText(historyList.get(position));
        // The string itself is stored on the icon because a row's position changes as views are
        // recycled; the click listener reads it back from the tag at click time.
        holder.deleteView.setTag(historyList.get(position));
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String item = (String) v.getTag();
                // With no listener supplied, a tap on the icon does nothing.
                if(removeListener != null){
                    removeListener.onHistoryRemove(item);
                }
            }
        });
        return view;
    }

    private class Holder {
        private TextView nameView;
        private ImageView deleteView;
    }

    public interface HistoryRemoveInterface {
        void onHistoryRemove(String item);
    }

    /**
     * Swaps in the new list reference and redraws the visible rows.
     */
    public void setHistoryList(List<String> list) {
        this.historyList = list;
        notifyDataSetChanged();
    }
}
