/*
 * A horizontal LinearLayout that rebuilds its children on each setData. It adds one vertical entry
 * per NewsMenu, with the image loaded through CommonBindingAdapters above the title, and each
 * entry opens its menu's router when tapped. setActionListener and setStyle do nothing.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.functionmenu;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.customview.IActionListener;
import cn.com.elrotor.mobile.base.customview.IView;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.common.db.tables.NewsMenu;
import cn.com.elrotor.mobile.common.router.IntentUtil;

import com.evnedor.wxhn.newslist.home.views.functionmenu.FunctionMenuViewModel;

/**
 * The channel's function-menu row: one entry (picture and title) per menu, spread evenly across the row; a tap opens the
 * menu's router.
 */
public class FunctionMenuView extends LinearLayout implements IView<FunctionMenuViewModel> {

    public FunctionMenuView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setActionListener(IActionListener listener) {
    }

    @Override
    public void setStyle(int viewStyle) {
    }

    @Override
    public void setData(FunctionMenuViewModel viewModel) {
        // Clearing first keeps a rebind from stacking entries; a null model leaves the row empty.
        removeAllViews();
        if (viewModel == null) {
            return;
        }
        for (NewsMenu menu : viewModel.getData()) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView image = new ImageView(getContext());
            CommonBindingAdapters.loadImage(image, menu.pic);
            item.addView(image);
            TextView title = new TextView(getContext());
            title.setText(menu.Title);
            item.addView(title);
            // Uses the clicked view's context and the menu captured for this entry.
            item.setOnClickListener(v -> IntentUtil.navigate(v.getContext(), menu.getRouter()));
            // Width 0 with weight 1 gives each entry an equal share; with four menus, each takes a
            // quarter of the row.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
