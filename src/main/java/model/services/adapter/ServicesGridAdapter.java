package model.services.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.events.ServiceRecordEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import java.util.List;

import model.services.ServiceItem;

/**
 * Supplies grid cells for service items using the holder pattern. A cell is inflated once, its
 * views are found and stored as its tag, and recycled cells reuse that holder. Each getView
 * reloads the image, sets the title and replaces the click listener. The listener opens the web
 * route with the item's url and title and posts a ServiceRecordEvent.
 */
public class ServicesGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private Context context;
    private List<ServiceItem> items;

    public ServicesGridAdapter(Context context, List<ServiceItem> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A cell is inflated only when no recycled view is offered. The else branch reads back the
        // tag set here, so every convertView must come from this adapter.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // With a null parent, the layout_ attributes on the item layout's root are ignored,
            // and the grid applies its own defaults.
            convertView = inflater.inflate(R.layout.wenzheng_banshi_grid_item, null);
            viewHolder.parentLayout = (LinearLayout) convertView.findViewById(R.id.parent_layout);
            viewHolder.icon = (ImageView) convertView
                    .findViewById(R.id.zhengwu_banshi_gridview_item_im);
            viewHolder.title = (TextView) convertView
                    .findViewById(R.id.zhengwu_banshi_gridview_item_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Tools.loadImageWhitoutCenterCrop(Glide.with(context), items.get(position).imgUrl,
                viewHolder.icon, R.drawable.default_pic, R.drawable.default_pic);
        viewHolder.title.setText(items.get(position).title);
        // Set on every bind, so a recycled cell drops the click target of the item it showed
        // before.
        viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/social_sdk_library/web")
                        .withString("url", items.get(position).url)
                        .withString("title", items.get(position).title)
                        .navigation();
                RxBus.getDefault().post(new ServiceRecordEvent(items.get(position)));
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView title;
        public LinearLayout parentLayout;
    }
}
