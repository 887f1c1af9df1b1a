/*
 * Renders a news-list item with a title, a "more" button and an auto-scrolling banner pager of
 * editor items. The constructor wires the button and configures the pager once. setDataToView then
 * refills the ZbtjPagerAdapter from the view model's banner list and attaches it again. Tapping
 * "more" opens a topic list, a push list or the editor list, chosen from the view model's flags.
 */
package cn.com.elrotor.mobile.common.commonview.editorview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.databinding.ItemListLeaderEditorBinding;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;
import cn.com.elrotor.mobile.common.router.xhnnews.INewsService;

import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class EditorView2List extends BaseNewsListItemView<ItemListLeaderEditorBinding, EditorViewModel> implements View.OnClickListener {
    /**
     * Resolved through VocServiceLoader when the view is built, and used only for the "more"
     * navigation.
     */
    private INewsService newsService = VocServiceLoader.load(INewsService.class);
    ZbtjPagerAdapter pagerAdapter;

    public EditorView2List(Context context, boolean isSwiped) {
        super(context, isSwiped);
        dataBinding.getMore2.setClickable(true);
        dataBinding.getMore2.setOnClickListener(this);
        new LinearLayoutManager(getContext()).setOrientation(LinearLayoutManager.HORIZONTAL);

        initViewPager();

    }

    /**
     * Requires the context to be an Activity, because the display metrics are read through its
     * window manager.
     */
    private void initViewPager() {
        pagerAdapter = new ZbtjPagerAdapter(getContext(), new ArrayList<BaseViewModel>());

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        float dp = getContext().getResources().getDimensionPixelOffset(R.dimen.x4);
        // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so the page margin
        // equals the x4 dimension in pixels; for example, 8 px stays 8.
        dataBinding.ultraViewPager.getViewPager().setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, dp, dm));
// 横向
        dataBinding.ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // 滑动时间间隔
        dataBinding.ultraViewPager.setAutoScroll(5000);
        // Infinite looping, together with the 5000 ms auto-scroll interval, keeps pages cycling.
        // Three pages on each side of the current one stay instantiated.
        dataBinding.ultraViewPager.setInfiniteLoop(true);
        dataBinding.ultraViewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRootClick(View view) {

    }

    @Override
    public int setViewLayoutId() {
        return R.layout.item_list_leader_editor;
    }

    @Override
    public void setDataToView(EditorViewModel data) {
        dataBinding.getMore2.setVisibility(VISIBLE);
        dataBinding.getMore2.setOnClickListener(this);
        // Reads the list from the viewModel field; a null or empty list leaves the pager showing
        // what it had before.
        if (viewModel.bannerList != null && viewModel.bannerList.size() > 0) {
            pagerAdapter.replaceData(viewModel.bannerList);
            // Setting the adapter again after replaceData makes the pager rebuild its pages from
            // the new contents.
            dataBinding.ultraViewPager.setAdapter(pagerAdapter);
            dataBinding.ultraViewPager.s();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.get_more2) {

            String listTitle = dataBinding.title.getText().toString();
            int pageType;
            String extra = null;

            // Topic items pass their topicId as the extra, and push lists pass no extra. Any other
            // item opens the editor list and returns early, so openNewsList is skipped.
            if (viewModel.isTopic) {
                pageType = NewsListType.HuaTi.getValue();
                extra = viewModel.topicId;
            } else {
                if (viewModel.isPushList) {
                    pageType = NewsListType.PushList.getValue();
                } else {
                    pageType = NewsListType.EDITOR_LIST.getValue();
                    newsService.openEditorList(getContext(), listTitle, pageType);
                    return;
                }
            }
            newsService.openNewsList(getContext(), listTitle, pageType, extra);


        }

    }
}
