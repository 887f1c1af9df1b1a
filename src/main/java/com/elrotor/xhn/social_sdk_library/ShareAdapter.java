/*
 * Supplies the cells of share targets. Each cell inflates share_item and shows the icon from
 * iconResIds and the text from labels at the same position. Views are reused through a Holder kept
 * in the view tag. Custom icon and text sizes, both in pixels, apply only when both are positive.
 */
package com.elrotor.xhn.social_sdk_library;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Both constructors replace this default, so the label array passed in sets the item count.
	 */
	private String[] labels = defaultTitles;
	private int iconSize = 0;
	private int textSize = 0;
    private LayoutInflater inflater;
    /**图片*/
    private int[] iconResIds = {R.drawable.logo_sinaweibo, R.drawable.logo_wechat,
            R.drawable.logo_wechatmoments, R.drawable.logo_qq,R.drawable.logo_qzone, R.drawable.logo_copylink};
	public static String[] defaultTitles = new String[] {"", "", "", "", "",""};
	/**
	 * Six share targets ending in null; a caller that maps positions through this table must
	 * handle the null entry.
	 */
	public static final SHARE_MEDIA[] shareMediaList = new SHARE_MEDIA[]{
		SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.SINA,null
	};
	
	public ShareAdapter(Context context, String[] labels) {
		super();
		this.context = context;
		this.labels = labels;
        inflater = LayoutInflater.from(this.context);
	}

	public ShareAdapter(Context context, String[] labels, int iconSize,
			int textSize) {
		super();
		this.context = context;
		this.labels = labels;
        inflater = LayoutInflater.from(this.context);
		this.iconSize = iconSize;
		this.textSize = textSize;
	}

	@Override
	public int getCount() {
		// The count follows labels, not iconResIds.
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(convertView == null){
            holder = new Holder();
            // Inflated without a parent, so the root's XML layout params are not applied. The cast
            // below requires share_img to sit inside a LinearLayout.
            convertView = inflater.inflate(R.layout.share_item, null);
            holder.icon = ((ImageView) convertView.findViewById(R.id.share_img));
            holder.label = ((TextView) convertView.findViewById(R.id.share_name));
            // Sizing runs only when a cell is created; recycled cells keep it, which holds because
            // both values are fixed for the adapter's life.
            if (iconSize > 0 && textSize > 0) {
                LinearLayout.LayoutParams imgLP = (LinearLayout.LayoutParams)holder.icon.getLayoutParams();
                // e.g. an iconSize of 96 gives a 96x96 px icon, and textSize is also read as
                // pixels through COMPLEX_UNIT_PX.
                imgLP.height = imgLP.width = iconSize;
                holder.icon.setLayoutParams(imgLP);
                holder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
            }
            convertView.setTag(holder);
        }else{
            holder = (Holder)convertView.getTag();
        }
        // Set on every bind because a recycled cell may have shown another position; the icon is
        // drawn as the background, not as the image source.
        holder.icon.setBackgroundResource(iconResIds[position]);
        holder.label.setText(labels[position]);
		return convertView;
	}

    /**
     * Keeps the two child views of each cell so findViewById runs only when the cell is created.
     */
    private class Holder{
        private ImageView icon;
        private TextView label;
    }

}
