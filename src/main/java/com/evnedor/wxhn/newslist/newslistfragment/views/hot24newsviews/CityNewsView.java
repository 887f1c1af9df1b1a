/*
 * A Hot24NewsNormalView whose bind hides leftLineLayout after the parent's binding.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews;

import android.content.Context;
import android.view.View;

/**
 * 城市频道 24 小时列表的首行（Hot24NewsAdapter）：新闻行，不画时间轴。
 */
public class CityNewsView extends Hot24NewsNormalView {

    public CityNewsView(Context context) {
        super(context);
    }

    @Override
    public void setDataToView(Hot24NewsNormalViewModel viewModel) {
        super.setDataToView(viewModel);
        // Runs after super, so every bind ends with the line hidden.
        dataBinding.leftLineLayout.setVisibility(View.GONE);
    }
}
