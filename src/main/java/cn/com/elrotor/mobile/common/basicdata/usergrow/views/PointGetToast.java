/*
 * Shows a custom long toast near the bottom of the screen with a message line and a line giving
 * the score with the configured points name.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo;
import cn.com.elrotor.mobile.common.databinding.UsergrowToastBinding;

public class PointGetToast {
    public static void showPointToast(String text, int score) {
        // Inflation uses the application context, so no activity is needed to call this.
        LayoutInflater inflater = (LayoutInflater) BaseApplication.INSTANCE
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        UsergrowToastBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.usergrow_toast, null, false);

        binding.toastText.setText(text);
        // No separator is added: score 5 with a points name of "pts" reads "+5pts".
        binding.pointsText.setText("+" + score + AppPointsInfo.getInstance().getPointsName());

        Toast scoreToast = new Toast(BaseApplication.INSTANCE);
        // Centred horizontally and offset 70 pixels up from the bottom edge.
        scoreToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 70);
        scoreToast.setDuration(Toast.LENGTH_LONG);
        scoreToast.setView(binding.getRoot());
        scoreToast.show();
    }

}
