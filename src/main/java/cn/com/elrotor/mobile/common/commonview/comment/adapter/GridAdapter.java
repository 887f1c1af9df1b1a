/*
 * Fills a grid with thumbnails from a list of image URL strings. Each thumbnail is loaded with
 * Glide, with an optional delete icon on each one, and an empty string in the last slot becomes an
 * add-picture tile. getView inflates a fresh layout on every call and ignores convertView. Both
 * constructors replace a null list with an empty one, but setImageUrls stores its argument as
 * given.
 */
package cn.com.elrotor.mobile.common.commonview.comment.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.elrotor.mobile.common.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {
    public static final String TAG = "GridAdapter";

    public ArrayList<String> imageUrls;
    public Context context;
    public LayoutInflater inflater;
    public boolean showDelete = false; // 是否显示删除按钮

    /**
     * Only this constructor sets showDelete; the Context constructor leaves it false.
     */
    public GridAdapter(Activity context, ArrayList<String> imageUrls, boolean showDelete) {
        this.context = context;
        this.showDelete = showDelete;
        inflater = LayoutInflater.from(context);
        if (imageUrls == null) {
            this.imageUrls = new ArrayList<>();
        } else {
            this.imageUrls = imageUrls;
        }
    }

    public GridAdapter(Context context, ArrayList<String> imageUrls) {
        if (imageUrls == null) {
            this.imageUrls = new ArrayList<>();
        } else {
            this.imageUrls = imageUrls;
        }
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }


    @Override
    public String getItem(int position) {
        // Out-of-range positions and null entries both give "" instead of throwing; for example,
        // position 3 on a three-item list returns "".
        return imageUrls.size() > position && imageUrls.get(position) != null ?
                imageUrls.get(position) : "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // This null check matters only after setImageUrls(null), since both constructors never
        // store null.
        if (imageUrls != null) {
            return imageUrls.size();
        }
        return 0;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        // Inflating with a null parent drops the layout params declared on the item layout's root.
        convertView = inflater.inflate(R.layout.grid_adapter_item, null);
        viewHolder.thumbView = convertView.findViewById(R.id.imageViewThumb);
        viewHolder.deleteView = convertView.findViewById(R.id.iv_del);

        // 最后一项为空时显示添加按钮
        if ((imageUrls.size() - 1) == position && TextUtils.isEmpty(imageUrls.get(position))) {
            // For URLs ["a", "b", ""], position 2 lands here and shows the add tile with no delete
            // icon.
            viewHolder.thumbView.setBackgroundResource(R.mipmap.btn_add_pic);
            viewHolder.deleteView.setVisibility(View.GONE);
        } else {
            String imageUrl = getItem(position);
            // An empty entry that is not last skips this branch, so its thumbnail stays blank and
            // the delete icon keeps the layout's default visibility.
            if (imageUrl != null && !"".equals(imageUrl)) {
                Glide.with(context).load(imageUrl).into(viewHolder.thumbView);
                if (showDelete) {
                    viewHolder.deleteView.setVisibility(View.VISIBLE);
                }
            }
        }
        return convertView;
    }

    /**
     * The holder only groups the two views for one getView call and is never attached to the row
     * as a tag.
     */
    public static class ViewHolder {
        public ImageView thumbView;
        public ImageView deleteView;
    }
}
