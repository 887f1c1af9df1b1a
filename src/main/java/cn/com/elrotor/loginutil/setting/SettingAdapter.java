/*
 * Renders each Setting_item of the list it is given as one row, with a title, optional value text,
 * arrow, switch or check image. The list is held by reference, so the activity refills that same
 * list and then calls notifyDataSetChanged. Each row gets either a switch listener or a row click
 * listener, and taps on a switch row's body do nothing.
 */
package cn.com.elrotor.loginutil.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.ViewHolder> {

    /**
     * The empty list is replaced in the constructor by the caller's list, which is shared with the
     * caller.
     */
    private List<Setting_item> items = new ArrayList<Setting_item>();
    private Context context;

    public SettingAdapter(Context context, List<Setting_item> settingItems) {
        this.context = context;
        items = settingItems;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are recycled with their earlier state, so the value, arrow and switch views are
        // set in both branches of each check.
        Setting_item item = items.get(position);
        holder.titleView.setText(item.title);
        if(TextUtils.isEmpty(item.cache)){
            holder.cacheView.setVisibility(View.GONE);
        }else{
            holder.cacheView.setText(item.cache);
            holder.cacheView.setVisibility(View.VISIBLE);
        }
        if(item.isShowArrow){
            holder.arrowView.setVisibility(View.VISIBLE);
        }else{
            holder.arrowView.setVisibility(View.GONE);
        }
        if(item.isShowSwitchBtn){
            holder.switchView.setVisibility(View.VISIBLE);
            // Clearing the row click stops a recycled holder keeping another row's listener; only
            // the switch responds on this row.
            holder.itemView.setOnClickListener(null);
            // The checked state is set with no listener attached, so binding does not
            // report the item's own state as a user change.
            holder.switchView.setOnCheckedChangeListener(null);
            holder.switchView.setChecked(item.switchBtnStates);
            holder.switchView.setOnCheckedChangeListener(item.onCheckedChangeListener);
        }else{
            holder.switchView.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(item.onClickListener);
        }
        if (item.isShowAutoPlayCheck){
            holder.checkBoxView.setVisibility(View.VISIBLE);
            // This overrides the line above, so the image shows only when checkBoxStates is true;
            // the row click is then set to the item's listener as well.
            holder.checkBoxView.setVisibility(item.checkBoxStates?View.VISIBLE:View.GONE);
            holder.itemView.setOnClickListener(item.onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View myView = LayoutInflater.from(context).inflate(R.layout.setting_item, parent, false);
        return new ViewHolder(myView);
    }

    /**
     * Data for one row, filled by SettingActivity.buildSettingItems. cache holds any right-hand
     * value text, such as the cache size or the text-size label. onClickListener applies to rows
     * without a switch and onCheckedChangeListener only to switch rows.
     */
    @NotProguard
    public static class Setting_item{
        public String title;
        public String cache;
        public boolean isShowArrow = false;
        public boolean isShowAutoPlayCheck = false;
        public boolean checkBoxStates = false;
        public boolean isShowSwitchBtn = false;
        public boolean switchBtnStates = false;
        public View.OnClickListener onClickListener = null;
        public CompoundButton.OnCheckedChangeListener onCheckedChangeListener = null;
    }

    /**
     * Looks up the row's views once per inflated setting_item layout, so binding does not search
     * for them again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView titleView;
        private TextView cacheView;
        private ImageView arrowView;
        private ImageView checkBoxView;
        private SwitchButton switchView;

        public ViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.setting_item_title);
            cacheView = (TextView) v.findViewById(R.id.setting_item_cache);
            arrowView = (ImageView) v.findViewById(R.id.im_right_arrow);
            checkBoxView = (ImageView) v.findViewById(R.id.item_checkbox);
            switchView = (SwitchButton) v.findViewById(R.id.push_switch_btn);
        }
    }
}
