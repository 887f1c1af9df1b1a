/*
 * Shows a three-level linked picker of CityEntity in a bottom dialog. It observes
 * RegionDataUtil.cities and also fills the wheels from the cache at once. Each batch of data is
 * flattened by buildOptionsData into three index-aligned lists before setLinkageData. Confirm
 * hands all three positions and items to the listener from setSelectedListener and closes; cancel
 * only closes.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.region;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xiangwen.R;

import com.zyyoona7.dialog.impl.EasyDialog;
import com.zyyoona7.picker.OptionsPickerView;
import com.zyyoona7.picker.listener.OnOptionsSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class RegionPickerDialogFragment extends EasyDialog {

    private OptionsPickerView<CityEntity> picker;
    private OnOptionsSelectedListener<CityEntity> selectedListener;

    public RegionPickerDialogFragment() {
        // Reuses the city picker layout, so it relies on the opv_city, btn_cancel and btn_ok ids
        // found there.
        setLayoutRes(R.layout.dialog_city_picker)
                .setGravity(Gravity.BOTTOM)  //bottom
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    }

    public static RegionPickerDialogFragment newInstance() {
        Bundle args = new Bundle();
        RegionPickerDialogFragment fragment = new RegionPickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // The owner is this dialog's view, so updates stop once the dialog is dismissed.
            RegionDataUtil.cities.observe(getViewLifecycleOwner(), cityTypes -> {
                setCityData(cityTypes);
            });
        }
        // Called after the observer is registered, so a load started here is still delivered,
        // while a non-empty cache is shown immediately.
        final ArrayList<CityEntity> cachedCities = RegionDataUtil.getCachedCities();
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
    private void setCityData(ArrayList<CityEntity> data) {
        // Fresh lists on every call mean a data update replaces the wheels instead of appending to
        // earlier entries; the capacity of 1 only sets the starting size.
        List<CityEntity> options1Items = new ArrayList<>(1);
        List<List<CityEntity>> options2Items = new ArrayList<>(1);
        List<List<List<CityEntity>>> options3Items = new ArrayList<>(1);
        buildOptionsData(data, options1Items, options2Items, options3Items);
        picker.setLinkageData(options1Items, options2Items, options3Items);
    }

    public RegionPickerDialogFragment setSelectedListener(OnOptionsSelectedListener<CityEntity> l) {
        this.selectedListener = l;
        return this;
    }

    /**
     * 构造选项数据
     */
    public static void buildOptionsData(ArrayList<CityEntity> data, List<CityEntity> options1Items,
                                        List<List<CityEntity>> options2Items,
                                        List<List<List<CityEntity>>> options3Items) {
        //省
        options1Items.addAll(data);
        //市
        for (CityEntity cityItem : data) {
            // One pair of lists per top-level entry keeps indexes aligned: options2Items.get(i)
            // and options3Items.get(i) belong to data.get(i), and options3Items.get(i).get(j) to
            // its j-th child. For example, P1 with children C1 (areas A1, A2) and C2 (no list),
            // plus P2 with no list, gives [P1, P2], [[C1, C2], []] and [[[A1, A2], null], []].
            List<CityEntity> cities = new ArrayList<>(1);
            List<List<CityEntity>> areaOfCities = new ArrayList<>(1);
            //市下面的具体区域
            if (cityItem.getList() != null) {
                for (CityEntity areaItem : cityItem.getList()) {
                    cities.add(areaItem);
                    // The child's own list is added as it is, so a second-level entry without a
                    // list puts null into the third level.
                    areaOfCities.add(areaItem.getList());
                }
            }
            // Added even when empty, so a top-level entry without children still takes its slot.
            options2Items.add(cities);
            options3Items.add(areaOfCities);
        }
    }
}
