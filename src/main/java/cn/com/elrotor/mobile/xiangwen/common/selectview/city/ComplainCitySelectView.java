/*
 * Text view that acts as the city filter button. A tap opens the city picker, and a pick updates
 * the shown text through setCity and reports the area id and name to the registered callback.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.city;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import cn.com.elrotor.mobile.xiangwen.complaint.city.view.CityTypeViewModel;

import org.jetbrains.annotations.NotNull;

/**
 * 列表筛选栏的"市州"：点击弹出市州选择（CityPickerDialogFragment），选中后回调 area_id。
 */
public class ComplainCitySelectView extends AppCompatTextView {
    public interface CityCallBack {
        void onCitySelected(@NotNull String areaId, @NotNull String areaName);
    }

    private CityCallBack callBack;

    public ComplainCitySelectView(Context context) {
        this(context, null);
    }

    public ComplainCitySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Text given in the layout XML is kept; the default label is used only when the text is
        // empty.
        if (getText() == null || getText().length() == 0) {
            setText("市州");
        }
        setOnClickListener(v -> {
            // The picker needs a FragmentActivity's fragment manager, so in any other context the
            // tap does nothing.
            if (getContext() instanceof FragmentActivity) {
                CityPickerDialogFragment.newInstance().setSelectedListener((opt1Pos, opt1, opt2Pos, opt2, opt3Pos, opt3) -> {
                    // Only the first wheel level is used, and a null pick leaves both the text and
                    // the callback untouched.
                    if (opt1 != null) {
                        setCity(opt1);
                        if (callBack != null) {
                            callBack.onCitySelected(opt1.getArea_id(), opt1.getWheelText());
                        }
                    }
                }).show(((FragmentActivity) getContext()).getSupportFragmentManager(), "city");
            }
        });
    }

    public void setCity(CityTypeViewModel city) {
        setText(city.getWheelText());
    }

    public void setComplaintCityCallBack(CityCallBack callBack) {
        this.callBack = callBack;
    }
}
