/*
 * Text view that acts as the reply-status sort button. A tap builds a popup menu from SORT_NAMES,
 * and a choice updates the label and reports its index to the callback.
 */
package cn.com.elrotor.mobile.xiangwen.common.sortview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;

/**
 * 列表筛选栏的"排序"：全部 / 已回复 / 未回复，选中后回调筛选值（0 全部，1 已回复，2 未回复，即接口的 isReply）。
 */
public class ComplaintComplaintSortView extends AppCompatTextView {
    public interface SortCallBack {
        void onSortSelected(int sortFilterType);
    }

    /**
     * Order matters here: each entry's index serves as its menu item id and as the value reported.
     */
    private static final String[] SORT_NAMES = {"全部", "已回复", "未回复"};
    private SortCallBack callBack;

    public ComplaintComplaintSortView(Context context) {
        this(context, null);
    }

    public ComplaintComplaintSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(SORT_NAMES[0]);
        setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(getContext(), this);
            for (int i = 0; i < SORT_NAMES.length; i++) {
                // The item id and order both equal the index, so getItemId maps straight back into
                // SORT_NAMES; for example, 已回复 has id 1.
                menu.getMenu().add(0, i, i, SORT_NAMES[i]);
            }
            menu.setOnMenuItemClickListener(item -> {
                setText(SORT_NAMES[item.getItemId()]);
                if (callBack != null) {
                    callBack.onSortSelected(item.getItemId());
                }
                return true;
            });
            menu.show();
        });
    }

    public void setComplaintTypeCallBack(SortCallBack callBack) {
        this.callBack = callBack;
    }
}
