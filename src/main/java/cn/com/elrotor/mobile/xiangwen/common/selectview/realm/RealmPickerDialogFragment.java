/*
 * Shows realms for one category in a bottom dialog. The category id travels through the arguments
 * under "cid" and is read in onAttach. onActivityCreated then observes RealmDataUtil.realms and
 * starts a fresh load each time the dialog opens, with no cache check. Confirm passes the wheel
 * selection to the listener from setSelectedListener and closes; cancel only closes.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.realm;

import android.content.Context;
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

/**
 * Bottom sheet with one wheel of realms for the category passed to newInstance.
 */
public class RealmPickerDialogFragment extends EasyDialog {

    /**
     * Assigned in onViewCreated, which runs before onActivityCreated, so setRealms finds it set
     * once data flows.
     */
    private OptionsPickerView<RealmEntity> picker;
    private OnOptionsSelectedListener<RealmEntity> selectedListener;

    /**
     * This empty default is what gets loaded when there are no arguments or no "cid" entry.
     */
    private String realmId = "";

    public RealmPickerDialogFragment() {
        setLayoutRes(R.layout.dialog_realm_picker)
                .setGravity(Gravity.BOTTOM)  //bottom
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * The key written here must match the one read in onAttach.
     */
    public static RealmPickerDialogFragment newInstance(String categoryId) {
        Bundle args = new Bundle();
        args.putString("cid", categoryId);
        RealmPickerDialogFragment fragment = new RealmPickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // loadRealms below empties realms first, so an earlier category's list is not shown
            // while the new load runs or after it fails.
            RealmDataUtil.realms.observe(getViewLifecycleOwner(), realms -> {
                setRealms(realms);
            });
        }
        // realmId is already filled here because onAttach runs before onActivityCreated.
        RealmDataUtil.loadRealms(realmId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // The "" default covers arguments that lack "cid".
            realmId = getArguments().getString("cid", "");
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

        // The listener receives all three position and item pairs the picker reports, and the
        // dialog closes even when no listener is set.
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
     * set realm data
     */
    private void setRealms(ArrayList<RealmEntity> data) {
        // Replaces the wheel's items, so the empty list posted by loadRealms clears it before the
        // new category arrives.
        picker.setData(data);
    }

    public RealmPickerDialogFragment setSelectedListener(OnOptionsSelectedListener<RealmEntity> l) {
        this.selectedListener = l;
        return this;
    }
}
