/*
 * Text view that acts as the region filter button. A tap opens a three-level region picker, and
 * the deepest level picked becomes the label and the id reported to the callback.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.region;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;

/**
 * 列表筛选栏的"地区"：点击弹出地区选择（RegionPickerDialogFragment），选中后回调最末一级的地区 id。
 */
public class ComplaintRegionSelectView extends AppCompatTextView {
    public interface RegionCallBack {
        void onRegionSelected(@NotNull String regionCode);
    }

    private RegionCallBack callBack;

    public ComplaintRegionSelectView(Context context) {
        this(context, null);
    }

    public ComplaintRegionSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Text given in the XML is kept; the default label is set only when there is none.
        if (getText() == null || getText().length() == 0) {
            setText("地区");
        }
        setOnClickListener(v -> {
            if (getContext() instanceof FragmentActivity) {
                RegionPickerDialogFragment.newInstance().setSelectedListener((opt1Pos, opt1, opt2Pos, opt2, opt3Pos, opt3) -> {
                    // The third level is preferred, then the second, then the first. For example,
                    // a pick with opt3 null and opt2 set reports opt2's id.
                    CityEntity selected = opt3 != null ? opt3 : opt2 != null ? opt2 : opt1;
                    if (selected != null) {
                        setText(selected.getName());
                        if (callBack != null) {
                            // A null id is sent as an empty string, so the NotNull callback never
                            // gets null.
                            callBack.onRegionSelected(selected.getId() == null ? "" : selected.getId());
                        }
                    }
                }).show(((FragmentActivity) getContext()).getSupportFragmentManager(), "region");
            }
        });
    }

    public void setComplaintRegionCallBack(RegionCallBack callBack) {
        this.callBack = callBack;
    }
}
