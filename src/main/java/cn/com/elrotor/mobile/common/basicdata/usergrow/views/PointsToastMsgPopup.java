/*
 * Shows a positioned popup that announces points earned, with a message, a "+N" line followed by
 * the configured points name, and a fixed suffix. Tapping the card sends an event through
 * SPIInstance, with the points URL from AppInfoManager as the value, and then dismisses the popup.
 * If nothing is tapped, the popup dismisses itself after 3.5 s. A touch released outside the
 * content also dismisses it, but only when popupInfo allows dismissing on outside touches.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.basicdata.appinfo.AppInfoManager;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo;
import cn.com.elrotor.mobile.common.services.SPIInstance;

import com.lxj.xpopup.core.PositionPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class PointsToastMsgPopup extends PositionPopupView {

    public PointsToastMsgPopup(@NonNull Context context, String text, int points) {
        super(context);

        // These lookups run right after super(), so they depend on the layout from getImplLayoutId
        // already being in place.
        TextView textView = findViewById(R.id.toast_text);
        textView.setText(text);

        TextView textViewPoint = findViewById(R.id.toast_highlight_text);
        // For example, points 10 shows "+10" followed by the points name.
        textViewPoint.setText("+" + points + AppPointsInfo.getInstance().getPointsName());

        TextView getView = findViewById(R.id.get_points);
        getView.setText("，领取兑好礼");

        findViewById(R.id.card_id).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SPIInstance.INSTANCE.getUmeng().onEvent(ComposeBaseApplication.instance, AppInfoManager.INSTANCE.getPointsUrl());
                PointsToastMsgPopup.this.dismiss();
            }
        });
        // 数秒后自动关闭
        getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                PointsToastMsgPopup.this.dismiss();
            }
        }, 3500);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.usergrow_toast;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        Rect rect = new Rect();
        getPopupContentView().getGlobalVisibleRect(rect);

        // 点击坐标在弹窗外面时关闭
        if (!XPopupUtils.isInRect(event.getX(), event.getY(), rect) && event.getAction() == MotionEvent.ACTION_UP) {
            // Boolean.TRUE.equals treats a null flag as false, so a null flag keeps the popup
            // open.
            if (Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
                dismiss();
            }
        }
        return true;
    }
}
