/*
 * Shows service view models as image-only cells in a RecyclerView. Binding loads each icon without
 * center crop, with the default picture as placeholder and error image. A click opens the web
 * route with the item's service url. Unlike the other adapters here, it passes no title and posts
 * no event.
 */
package model.services.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.views.ZWServiceItemViewModel;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class ServiceRecyclerviewAdapter extends RecyclerView.Adapter<ServiceRecyclerviewAdapter.ViewHolder> {
    private Context context;
    /**
     * Package-private and held by reference; each bind and each click reads it directly.
     */
    List<ZWServiceItemViewModel> items;

    public ServiceRecyclerviewAdapter(Context context, List<ZWServiceItemViewModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceRecyclerviewAdapter.ViewHolder holder, int position) {

        // The same drawable is the placeholder while the image loads and the fallback if it fails.
        CommonTools.loadImageWithoutCenterCrop(context, items.get(position).getService_icon1(), holder.imageView, R.drawable.default_pic, R.drawable.default_pic);
        // ARouter
        holder.itemView.setOnClickListener(v -> ARouter.getInstance().build("/social_sdk_library/web")
                .withString("url", items.get(position).getService_url())
                .navigation());
    }

    @NonNull
    @Override
    public ServiceRecyclerviewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wenzheng_service_item, parent, false);
        return new ServiceRecyclerviewAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.zhengwu_banshi_gridview_item_im);
        }
    }
}
