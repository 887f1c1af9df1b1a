/*
 * Inflates share_item into itself and fills the icon and title from a ShareModel. The click
 * listener is set only in setData, so the view ignores taps until data is bound.
 */
package com.elrotor.xhn.social_sdk_library.viewmodel;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.customview.IActionListener;
import cn.com.elrotor.mobile.base.customview.IView;
import com.elrotor.xhn.social_sdk_library.R;

/** A share-panel button (icon over title); a tap reports its mark to the model's callback. */
public class ShareView extends LinearLayout implements IView<ShareModel> {
    private final ImageView icon;
    private final TextView name;

    public ShareView(Context context) {
        super(context);
        // Passing attachToRoot true places the layout's views inside this LinearLayout, which lets
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.share_item, this, true);
        icon = findViewById(R.id.share_img);
        name = findViewById(R.id.share_name);
    }

    /**
     * Actions and styles are ignored; the view's only reaction is the click set in setData.
     */
    @Override
    public void setActionListener(IActionListener listener) {
    }

    @Override
    public void setStyle(int viewStyle) {
    }

    @Override
    public void setData(ShareModel model) {
        icon.setImageResource(model.image);
        name.setText(model.title);
        // Each setData replaces the previous listener, so a reused view reports the newest model's
        // mark.
        setOnClickListener(v -> {
            if (model.callback != null) model.callback.onClick(model.mark);
        });
    }
}
