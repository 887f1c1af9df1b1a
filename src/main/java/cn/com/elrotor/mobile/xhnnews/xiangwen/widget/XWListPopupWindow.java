/*
 * Shows a full-screen popup listing one tab's filter choices (the type or area subclasses of
 * XW_type_area_base) and marks the chosen entry with an icon. The constructor inflates the layout
 * and wires the ListView to an inner adapter that reads the outer items and selectedIndex fields
 * directly, so setItems only swaps the list and notifies. Tapping a row reports tabIndex and
 * position to the listener and then dismisses. Tapping the transparent backdrop also dismisses.
 * Every dismiss reports tabIndex through onDismiss. toggle opens the popup below an anchor view,
 * or closes it if it is already showing.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_type_area_base;
import cn.com.elrotor.mobile.xhnnews.xiangwen.listener.IPopupWindowListener;

import java.util.List;

/**
 * 弹出框，筛选“类型”，“地域”
 *
 * @param <T> `XW_type_area_base`的子类
 */
public class XWListPopupWindow<T extends XW_type_area_base> extends PopupWindow {

    private LayoutInflater inflater;
    private List<T> items;
    private IPopupWindowListener listener;
    private XWListPopupWindowAdapter adapter;
    /**
     * Row position that shows the check icon; it is set only in the constructor, so it stays the
     * same even after setItems.
     */
    private int selectedIndex = 0;
    /**
     * Sent back with every listener call, so one listener can tell which tab's popup fired.
     */
    private int tabIndex = -1;
    private ListView listView;
    private View backgroundView;

    public XWListPopupWindow(Context context, List<T> items, int tabIndex, int selectedIndex, IPopupWindowListener l) {
        inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.xw_list_popup_layout, null);
        setContentView(contentView);
        this.tabIndex = tabIndex;
        this.selectedIndex = selectedIndex;
        this.items = items;
        this.listener = l;
        listView = contentView.findViewById(R.id.xw_list_popup_layout_lv);
        backgroundView = contentView.findViewById(R.id.xw_list_popup_layout_transparent);
        adapter = new XWListPopupWindowAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        backgroundView.setOnClickListener(dismissClickListener);
        // Full-screen size lets the transparent backdrop cover everything outside the list and
        // catch taps there.
        setWidth(WindowManager.LayoutParams.FILL_PARENT);
        setHeight(WindowManager.LayoutParams.FILL_PARENT);
        setFocusable(true);
        // Outside touches do not close the popup, so closing happens only through dismiss(): the
        // backdrop, a row, or toggle.
        setOutsideTouchable(false);
        update();
        // Color 0 is fully transparent in ARGB, so only the layout's own views are visible.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(0);
    }

    @Override
    public void dismiss() {
        // Any call to dismiss, including one from PopupWindow itself, ends here, so the listener
        // hears about every close.
        super.dismiss();
        if (listener != null)
            listener.onDismiss(tabIndex);
    }

    private View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            // onItemClick runs before dismiss, so the listener always sees the choice before
            // onDismiss for the same tabIndex.
            if (listener != null)
                listener.onItemClick(tabIndex, position);
            dismiss();
        }
    };

    @Override
    public void showAsDropDown(View anchor) {
        //Android 7.0 及以上将高度设为锚点下方剩余的屏幕高度
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Height is the screen height minus the anchor's visible bottom edge. For example,
            // with a 1920px screen and an anchor bottom at 300, the popup is 1620px tall and fills
            // the space under the anchor.
            int heightPix = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(heightPix);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * The new list is shown on the next layout pass; selectedIndex is not reset, so the icon stays
     * at the same position in the new list.
     */
    public void setItems(List<T> items) {
        this.items = items;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private class XWListPopupWindowAdapter extends BaseAdapter {
        private Context context;

        public XWListPopupWindowAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero rows, so getView is never asked for a row in that
            // case.
            return (items != null && items.size() > 0) ? items.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        private class Holder {
            private TextView nameText;
            private ImageView selectIcon;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            Holder holder;
            // A recycled row keeps its Holder in the view tag, which avoids repeated findViewById
            // calls.
            if (convertView == null) {
                holder = new Holder();
                convertView = inflater.inflate(R.layout.xw_list_popup_layout_item, null);
                holder.nameText = convertView.findViewById(R.id.xw_list_popup_layout_item_name);
                holder.selectIcon = convertView.findViewById(R.id.xw_list_popup_layout_item_select);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            if (items != null && items.size() > 0) {
                XW_type_area_base item = items.get(i);
                holder.nameText.setText(item.name);
                // The icon is set on both branches because a recycled row may still carry the
                // previous row's visibility.
                if (selectedIndex == i) {
                    holder.selectIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.selectIcon.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

    }

    /**
     * 展开/收缩筛选板
     *
     * @param v 锚点视图
     */
    public void toggle(View v) {
        // Shows the popup when hidden and dismisses it when shown, so one anchor tap toggles it.
        if (!isShowing()) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            showAsDropDown(v);
        } else {
            dismiss();
        }
    }

}
