// Stand-in for zyyoona7's pickerview (com.zyyoona7.picker, JitPack only, not served by any registry): called members only.
// Up to three wheels, drawn here with the platform's NumberPicker: one list (setData) or three linked levels
// (setLinkageData). Items show IWheelEntity.getWheelText(), else toString(). Colours and sounds are kept but not drawn.
package com.zyyoona7.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.Nullable;

import com.zyyoona7.picker.listener.OnOptionsSelectedListener;
import com.zyyoona7.picker.listener.OnPickerScrollStateChangedListener;
import com.zyyoona7.wheel.IWheelEntity;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends LinearLayout {
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> data1 = Collections.emptyList();
    private List<List<T>> data2;
    private List<List<List<T>>> data3;
    private boolean resetSelectedPosition;
    private OnOptionsSelectedListener<T> selectedListener;
    private OnPickerScrollStateChangedListener scrollListener;

    public OptionsPickerView(Context context) {
        this(context, null);
    }

    public OptionsPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            final int level = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(level));
            wheel.setOnScrollListener((view, scrollState) -> {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(scrollState);
                }
            });
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            wheels[i] = wheel;
        }
        showWheels(1);
    }

    public void setData(List<T> data) {
        setLinkageData(data, null, null);
    }

    public void setLinkageData(List<T> options1, @Nullable List<List<T>> options2, @Nullable List<List<List<T>>> options3) {
        data1 = options1 == null ? Collections.<T>emptyList() : options1;
        data2 = options2;
        data3 = options3;
        showWheels(data3 != null ? 3 : data2 != null ? 2 : 1);
        fill(wheels[0], data1, resetSelectedPosition ? 0 : wheels[0].getValue());
        fillLinked();
    }

    private void showWheels(int count) {
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(i < count ? View.VISIBLE : View.GONE);
        }
    }

    private void onWheelChanged(int level) {
        if (level == 0) {
            fillLinked();
        } else if (level == 1 && data3 != null) {
            fill(wheels[2], level3(), 0);
        }
        if (selectedListener != null) {
            selectedListener.onOptionsSelected(getOpt1SelectedPosition(), getOpt1SelectedData(),
                    getOpt2SelectedPosition(), getOpt2SelectedData(),
                    getOpt3SelectedPosition(), getOpt3SelectedData());
        }
    }

    private void fillLinked() {
        if (data2 != null) {
            fill(wheels[1], level2(), 0);
        }
        if (data3 != null) {
            fill(wheels[2], level3(), 0);
        }
    }

    private List<T> level2() {
        int p = wheels[0].getValue();
        return data2 != null && p < data2.size() && data2.get(p) != null ? data2.get(p) : Collections.<T>emptyList();
    }

    private List<T> level3() {
        int p1 = wheels[0].getValue();
        int p2 = wheels[1].getValue();
        if (data3 == null || p1 >= data3.size() || data3.get(p1) == null || p2 >= data3.get(p1).size()) {
            return Collections.emptyList();
        }
        List<T> l = data3.get(p1).get(p2);
        return l == null ? Collections.<T>emptyList() : l;
    }

    private void fill(NumberPicker wheel, List<T> items, int selected) {
        // An empty list shows one blank, disabled row here; the library's wheel draws no items.
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            texts[i] = item instanceof IWheelEntity ? ((IWheelEntity) item).getWheelText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(Math.max(0, selected), texts.length - 1));
        wheel.setEnabled(!items.isEmpty());
    }

    private T item(List<T> items, int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public int getOpt1SelectedPosition() {
        return data1.isEmpty() ? -1 : wheels[0].getValue();
    }

    public T getOpt1SelectedData() {
        return item(data1, getOpt1SelectedPosition());
    }

    public int getOpt2SelectedPosition() {
        return data2 == null || level2().isEmpty() ? -1 : wheels[1].getValue();
    }

    public T getOpt2SelectedData() {
        return data2 == null ? null : item(level2(), getOpt2SelectedPosition());
    }

    public int getOpt3SelectedPosition() {
        return data3 == null || level3().isEmpty() ? -1 : wheels[2].getValue();
    }

    public T getOpt3SelectedData() {
        return data3 == null ? null : item(level3(), getOpt3SelectedPosition());
    }

    public void setTextSize(float textSize, boolean isSp) {
        // Below Android 10 this changes nothing, because NumberPicker.setTextSize needs API 29;
        // the library sizes its text on every version.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            float px = TypedValue.applyDimension(isSp ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX,
                    textSize, getResources().getDisplayMetrics());
            for (NumberPicker wheel : wheels) {
                wheel.setTextSize(px);
            }
        }
    }

    /**
     * Ignored here, like the other empty setters below; the library's wheels apply line spacing,
     * visible-item count, divider and colours.
     */
    public void setLineSpacing(float lineSpacing, boolean isDp) {
    }

    public void setVisibleItems(int visibleItems) {
    }

    public void setResetSelectedPosition(boolean reset) {
        this.resetSelectedPosition = reset;
    }

    public void setShowDivider(boolean showDivider) {
    }

    public void setDividerColor(int color) {
    }

    public void setSelectedRectColor(int color) {
    }

    public void setNormalItemTextColor(int color) {
    }

    public void setSoundEffect(boolean soundEffect) {
        // Only the view's sound-effects flag is set here; the library's wheel plays its own sound
        // while scrolling.
        setSoundEffectsEnabled(soundEffect);
    }

    public void setOnOptionsSelectedListener(OnOptionsSelectedListener<T> listener) {
        this.selectedListener = listener;
    }

    public void setOnPickerScrollStateChangedListener(OnPickerScrollStateChangedListener listener) {
        this.scrollListener = listener;
    }
}
