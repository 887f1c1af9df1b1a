/*
 * Shows the city list in a bottom dialog with one options wheel. When the hosting activity is
 * ready, it observes CityDataUtil.cities and also fills the wheel from the cache straight away, so
 * data appears whether it is already loaded or arrives later. Confirm passes the wheel positions
 * and items to the listener set through setSelectedListener and closes the dialog; cancel only
 * closes it.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.city;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.complaint.city.view.CityTypeViewModel;

import com.zyyoona7.dialog.impl.EasyDialog;
import com.zyyoona7.picker.OptionsPickerView;
import com.zyyoona7.picker.listener.OnOptionsSelectedListener;

import java.util.ArrayList;

public class CityPickerDialogFragment extends EasyDialog {

    /**
     * Assigned in onViewCreated, which the fragment lifecycle runs before onActivityCreated, so
     * the data callbacks there find it set.
     */
    private OptionsPickerView<CityTypeViewModel> picker;
    /**
     * May stay null, in which case confirm just dismisses.
     */
    private OnOptionsSelectedListener<CityTypeViewModel> selectedListener;

    public CityPickerDialogFragment() {
        setLayoutRes(R.layout.dialog_city_picker)
                .setGravity(Gravity.BOTTOM)  //bottom
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * An empty Bundle is still attached so that getArguments is non-null.
     */
    public static CityPickerDialogFragment newInstance() {
        Bundle args = new Bundle();
        CityPickerDialogFragment fragment = new CityPickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // Registered before getCachedCities below, so a load that call starts is delivered
            // here when it finishes; the observer lives as long as the hosting activity.
            CityDataUtil.cities.observe(getActivity(), cityTypes -> {
                setCityData(cityTypes);
            });
        }
        final ArrayList<CityTypeViewModel> cachedCities = CityDataUtil.getCachedCities();
        // Skipped on an empty cache, since the load just started arrives through the observer
        // instead.
        if (cachedCities.size() > 0) {
            setCityData(cachedCities);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        picker = view.findViewById(R.id.opv_city);
        picker.setTextSize(15, true);
        picker.setVisibleItems(7);
        picker.setResetSelectedPosition(true);
        picker.setShowDivider(true);
        picker.setDividerColor(Color.parseColor("#E8E8E8"));
        picker.setSelectedRectColor(Color.parseColor("#D3D3D3"));
        picker.setNormalItemTextColor(Color.parseColor("#808080"));
        picker.setLineSpacing(18, true);
        picker.setSoundEffect(true);

        Button btnCancel = view.findViewById(R.id.btn_cancel);
        Button btnOk = view.findViewById(R.id.btn_ok);

        btnCancel.setOnClickListener(v -> dismiss());

        // The picker reports all three position and item pairs at click time, and the dialog
        // closes whether or not a listener is set.
        btnOk.setOnClickListener(v -> {
            if (selectedListener != null) {
                selectedListener.onOptionsSelected(
                        picker.getOpt1SelectedPosition(), picker.getOpt1SelectedData(),
                        picker.getOpt2SelectedPosition(), picker.getOpt2SelectedData(),
                        picker.getOpt3SelectedPosition(), picker.getOpt3SelectedData()
                );
            }
            dismiss();
        });
        picker.setOnOptionsSelectedListener((opt1Position, selectedOption1, opt2Position, selectedOption2, opt3Position, selectedOption3) -> {
        });

        // confirm is only enabled while the wheels are not scrolling
        picker.setOnPickerScrollStateChangedListener(scrollState -> btnOk.setEnabled(scrollState == 0));

    }

    /**
     * set city's data
     */
    private void setCityData(ArrayList<CityTypeViewModel> data) {
        // Replaces the wheel's items each time data arrives, from the cache or from the observer.
        picker.setData(data);
    }

    public CityPickerDialogFragment setSelectedListener(OnOptionsSelectedListener<CityTypeViewModel> l) {
        this.selectedListener = l;
        return this;
    }
}
