/*
 * Shows one list item bound to a ReWenViewModel and handles taps on it. Each constructor inflates
 * the item_re_wen layout into this LinearLayout. setData binds the model, then sets the card, time
 * and bottom shadow by hand. A tap on the inflated root opens the item's router target, adds one
 * to the shown read count and records the item in read history, always using the model most
 * recently passed to setData.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.rewen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.IActionListener;
import cn.com.elrotor.mobile.base.customview.IView;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;
import cn.com.elrotor.mobile.base.util.DateUtil;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.router.IntentUtil;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.ItemReWenBinding;
import com.evnedor.wxhn.newslist.readhistory.UpdateNewsListReadHistory;

public class ReWenView extends LinearLayout implements IView<BaseViewModel>, View.OnClickListener {
    ItemReWenBinding binding;
    ReWenViewModel viewModel;

    public ReWenView(Context context) {
        super(context);
        inflateView(context);
    }

    public void inflateView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false and the root is added with addView below, so the inflated layout
        // ends up as a child of this view.
        binding = DataBindingUtil.inflate(inflater, R.layout.item_re_wen, this, false);
        binding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // viewModel is read at click time, so the tap acts on whichever item setData bound
                // last.
                IntentUtil.navigate(v.getContext(), viewModel.newsViewModel.router);
                incrementReadNumber(viewModel.newsViewModel.bottomViewModel, binding.commonBottomBinding.readNumberText);
                // The read-history entry is rebuilt from the item's stored JSON string rather than
                // taken from the view model.
                UpdateNewsListReadHistory.Companion.addReadHistory(GsonUtils.fromLocalJson(viewModel.newsViewModel.newsListString, News_list.class));
            }
        });
        addView(binding.getRoot());
    }

    @Override
    public void setData(BaseViewModel viewModel) {
        this.viewModel = (ReWenViewModel) viewModel;
        binding.setViewModel((ReWenViewModel) viewModel);
        // Applies the binding now, so the manual visibility and time settings below are made after
        // it.
        binding.executePendingBindings();
        // Only cardType 1 shows the card; 0, 2 or any other value hides it.
        if (this.viewModel.newsViewModel.cardType == 1) {
            binding.newsListCardView.setVisibility(View.VISIBLE);
        } else {
            binding.newsListCardView.setVisibility(View.GONE);
        }

        binding.timeText.setText(DateUtil.getDateToHorString(this.viewModel.newsViewModel.publishTime));

        // hideBottomLine defaults to false in the model, so the shadow shows unless a caller sets
        // the flag.
        if (!this.viewModel.hideBottomLine) {
            binding.bottomShadow.setVisibility(View.VISIBLE);
        } else {
            binding.bottomShadow.setVisibility(View.GONE);
        }
    }



    @Override
    public void onClick(View v) {

    }


    @Override
    public void setStyle(int style) {

    }

    @Override
    public void setActionListener(IActionListener listener) {

    }


    public ReWenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public ReWenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    public ReWenView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateView(context);
    }


    /**
     * Returns without change when the model, its readNumber string or the TextView is null, or
     * when Tools.isNumber rejects the string. Otherwise the count is parsed as a long, so it is
     * not limited to int range. For example, "99" becomes "100" in both the model and the
     * TextView.
     */
    public void incrementReadNumber(CommonBottomViewModel commonBottomViewModel, TextView textView) {
        if (commonBottomViewModel == null) {
            return;
        }
        if (commonBottomViewModel.readNumber == null) {
            return;
        } else if (Tools.isNumber(commonBottomViewModel.readNumber) == false) {
            return;
        }
        if (textView == null) {
            return;
        }
        //commonBottomViewModel.readNumber 是String，得先判断是否为数字
        long readNumberLonged = Long.valueOf(commonBottomViewModel.readNumber) + 1;
        // Storing the new count in the model means a second tap adds one to 100, not to 99 again.
        commonBottomViewModel.readNumber = String.valueOf(readNumberLonged);
        textView.setText(commonBottomViewModel.readNumber);
    }

}
