// Stand-in for zyyoona7's pickerview (com.zyyoona7.picker, JitPack only, not served by any registry): called members only.
package com.zyyoona7.picker.listener;

public interface OnPickerScrollStateChangedListener {
    /** 0 = idle, as NumberPicker.OnScrollListener.SCROLL_STATE_IDLE. */
    void onScrollStateChanged(int scrollState);
}
