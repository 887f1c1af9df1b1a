/*
 * Shows service items as title-and-image cells, loading each image with Glide and the default
 * picture as placeholder and error image. A click acts on jumpType. 0 opens the web route with the
 * item's url and title. 1 starts an implicit intent with a fixed URI. Both post a
 * ServiceRecordEvent for the item on the RxBus; any other value does nothing. The list is held by
 * reference, so changes to it need a notify call to appear.
 */
package model.services.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.events.ServiceRecordEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import model.services.ServiceItem;

public class RecyclerviewAdapter extends RecyclerView.Adapter<RecyclerviewAdapter.ViewHolder> {
    private Context context;
    private List<ServiceItem> items;

    public RecyclerviewAdapter(Context context, List<ServiceItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.titleView.setText(items.get(position).title);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.default_pic);
        options.error(R.drawable.default_pic);
        options.centerCrop();
        Glide.with(context).load(items.get(position).imgUrl).apply(options).into(holder.iconView);
        // 跳转
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items.get(position).jumpType == 0) {//跳转web
                    ARouter.getInstance().build("/social_sdk_library/web")
                            .withString("url", items.get(position).url)
                            .withString("title", items.get(position).title)
                            .navigation();
                    RxBus.getDefault().post(new ServiceRecordEvent(items.get(position)));

                } else if (items.get(position).jumpType == 1) {//跳转app
                    // The intent has data but no action or component, so the system resolves it by
                    // the URI. startActivity throws ActivityNotFoundException when no activity
                    // handles it.
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("xinyongxing://searchPoi?keyword=美食"));
                    context.startActivity(intent);
                    RxBus.getDefault().post(new ServiceRecordEvent(items.get(position)));
                }

            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.wenzheng_recorder_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView iconView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.zhengwu_banshi_gridview_item_title);
            iconView = (ImageView) itemView.findViewById(R.id.zhengwu_banshi_gridview_item_im);
        }
    }
}
