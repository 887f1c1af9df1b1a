// Stand-in for zyyoona7's pickerview (com.zyyoona7.picker, JitPack only, not served by any registry): called members only.
package com.zyyoona7.picker.listener;

import androidx.annotation.Nullable;

public interface OnOptionsSelectedListener<T> {
    void onOptionsSelected(int opt1Pos, @Nullable T opt1Data, int opt2Pos, @Nullable T opt2Data,
                           int opt3Pos, @Nullable T opt3Data);
}
