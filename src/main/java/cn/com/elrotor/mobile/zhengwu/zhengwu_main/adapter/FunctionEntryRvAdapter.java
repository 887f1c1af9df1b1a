/*
 * Holds a list of app entry items and inflates one wz_appentrance_item row per item, the same
 * layout AppentranceAdapter uses. Binding only sets a click listener with an empty body. The
 * holder looks up the title and icon views, and each row displays what the layout itself contains.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.views.ZWAppentranceItemViewModel;

import java.util.List;

public class FunctionEntryRvAdapter extends RecyclerView.Adapter<FunctionEntryRvAdapter.ViewHolder> {
    private Context context;
    private List<ZWAppentranceItemViewModel> items;

    public FunctionEntryRvAdapter(Context context, List<ZWAppentranceItemViewModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Setting a listener makes the row clickable; its handler does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // items must be non-null; the count follows the caller's list.
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the row itself while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.wz_appentrance_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView titleView;

        public ViewHolder(View itemV) {
            super(itemV);
            titleView = itemV.findViewById(R.id.entry_tv);
            iconView = itemV.findViewById(R.id.entry_icon);
        }
    }
}
