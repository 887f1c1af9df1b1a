/*
 * Shows app entry tiles. Each tile has a title, an icon loaded by Glide from the item's picture
 * URL, and a tap that opens the item's URL through the ARouter web route. The adapter keeps the
 * caller's list, so once notified, count and binding follow that list as it changes.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * wz_appentrance_item
 */

public class AppentranceAdapter extends RecyclerView.Adapter<AppentranceAdapter.ViewHolder> {
    private Context context;
    private List<ZWAppentranceItemViewModel> items;

    public AppentranceAdapter(Context context, List<ZWAppentranceItemViewModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.titleView.setText(items.get(position).getTitle());
        // Empty options add no extra transformation or placeholder to the load.
        RequestOptions options = new RequestOptions();
        Glide.with(context).load(items.get(position).getPicurl()).apply(options).into(holder.iconView);
        // Replaced on every bind so a recycled row opens the URL of its current item; the position
        // captured is the one being bound.
        holder.itemView.setOnClickListener(v -> {
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url",items.get(position).getUrl()).navigation();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the layout's params apply while
        // RecyclerView does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.wz_appentrance_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView titleView;

        ViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.entry_tv);
            iconView = view.findViewById(R.id.entry_icon);
        }
    }
}
