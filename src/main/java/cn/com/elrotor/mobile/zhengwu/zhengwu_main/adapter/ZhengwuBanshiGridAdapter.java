/*
 * Fills a grid with one cell per NewsNormalViewModel, each cell an inflated layout showing an
 * image and a title. getView reuses a recycled cell when it is given one and finds that cell's
 * views through a ViewHolder stored as the view's tag. It then passes the entry's orgId through
 * Tools to Glide, with default_pic for both drawable arguments, and sets the title. The list is
 * the caller's own, so changes to it show after notifyDataSetChanged.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.NewsNormalViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.List;

public class ZhengwuBanshiGridAdapter extends BaseAdapter {
	// 填充数据的list
	private List<NewsNormalViewModel> items;
	private Context context;
	private LayoutInflater inflater;

	// 构造器
	public ZhengwuBanshiGridAdapter(Context context, List<NewsNormalViewModel> items) {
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

		// The position doubles as the id, so ids follow the order of the list rather than the
		// entries themselves.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh cell is inflated and searched with findViewById. Inflating with a null root
		// drops the layout_ attributes on the item layout's root.
		if (convertView == null) {
			holder = new ViewHolder();
			// 获得容器
			convertView = inflater.inflate(R.layout.wenzheng_banshi_grid_item, null);
			holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.parent_layout);
			holder.image = (ImageView) convertView.findViewById(R.id.zhengwu_banshi_gridview_item_im);
			holder.title = (TextView) convertView.findViewById(R.id.zhengwu_banshi_gridview_item_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RequestManager manager = Glide.with(context);
		Tools.loadImageWhitoutCenterCrop(manager, items.get(position).orgId, holder.image,
				R.drawable.default_pic, R.drawable.default_pic
		);
		holder.title.setText(items.get(position).title);
		return convertView;
	}

	public class ViewHolder {
		public LinearLayout parentLayout;
		public ImageView image;
		public TextView title;
	}
}
