/*
 * Inflates the header layout into itself and configures it once, in the constructor, from the view
 * model. When the header is shown, the View-era HeaderActionBarParams are copied onto a fresh
 * ActionBarParams and a new ActionBar is added into news_action_bar; otherwise that container is
 * hidden. Settings are read only at construction, so later changes to the view model have no
 * effect.
 */
package cn.com.elrotor.mobile.common.actionbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.common.actionbar.views.ActionBar;
import cn.com.elrotor.mobile.common.databinding.HeaderviewForFragmentBinding;

/**
 * Header of a tabbed fragment (headerview_for_fragment): the top bar ({@link ActionBar}) in
 * news_action_bar and the tab strip fragment_indicaor_tabLayout, set up from a {@link FragmentHeaderViewModel}.
 */
@SuppressLint("ViewConstructor")
public class FragmentHeaderView extends FrameLayout {
    private final HeaderviewForFragmentBinding binding;

    public FragmentHeaderView(Context context, FragmentHeaderViewModel viewModel) {
        super(context);
        // true adds the inflated layout as this view's child.
        binding = HeaderviewForFragmentBinding.inflate(LayoutInflater.from(context), this, true);
        if (viewModel.showHeader) {
            ActionBarParams params = new ActionBarParams();
            FragmentHeaderViewModel.HeaderActionBarParams old = viewModel.actionBarParams;
            // Zero and null mean unset, so the ActionBarParams defaults stay. showBackground has
            // no unset value, so it is always copied, onto showDivider, which decides whether the
            // background picture is drawn.
            if (old.itemsArrayRes != 0) params.setElevation(old.itemsArrayRes);
            if (old.title != null) params.getTitle().setValue(old.title);
            if (old.backgroundRes != 0) params.setBackgroundRes(old.backgroundRes);
            params.setShowDivider(old.showBackground);
            binding.newsActionBar.addView(new ActionBar(context, params));
        } else {
            binding.newsActionBar.setVisibility(View.GONE);
        }
        // The strip is only hidden and stays in the layout, so getSmartLayout still returns it.
        if (!viewModel.showTabLayout) binding.fragmentIndicaorTabLayout.setVisibility(View.GONE);
    }

    /** The button that opens the channel panel. */
    public ImageView getBtnDingyue() {
        return binding.btnDingyue;
    }

    /** The tab strip; the caller gives it its pager. */
    public MySmartTabLayout getSmartLayout() {
        return binding.fragmentIndicaorTabLayout;
    }
}
