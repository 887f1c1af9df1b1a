/*
 * Lets DataBindingUtil build a binding object for a view inflated from one of this module's
 * layouts. A static block fills three lookup tables keyed by layout resource id and by root tag.
 * getDataBinder checks that the view carries the expected tag before it calls the matching
 * constructor, and getLayoutId maps a tag back to its layout. Layouts not registered here are left
 * to the mappers returned by collectDependencies, and convertBrIdToString turns BR ids back into
 * variable names.
 */
package com.evnedor.wxhn.newslist;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.databinding.ContentThemeFragmentBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ContentThemeItemLayoutBindingImpl;
import com.evnedor.wxhn.newslist.databinding.EditorListItemBannerViewBindingImpl;
import com.evnedor.wxhn.newslist.databinding.FragmentNewsCategoryBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemHot24BigpicNewsBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemHot24NormalNewsBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemHot24VideoplayNewsBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemGcdtBinding;
import com.evnedor.wxhn.newslist.databinding.ItemReWenBindingImpl;
import com.evnedor.wxhn.newslist.databinding.FragmentMvpNewsListBindingImpl;
import com.evnedor.wxhn.newslist.databinding.FragmentBaseMvvmNewsListBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ListItemVideoBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemTopicSquareBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemTujiBinding;
import com.evnedor.wxhn.newslist.databinding.NewsListItemWitnessBinding;
import com.evnedor.wxhn.newslist.databinding.ItemLeaderEditorBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemAdBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemBigPictureBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemCityViewBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemLocalLeaderBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemTopHeadViewBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemCommonBottomViewBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemEndViewBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemNormalBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemTitleLabelBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's bound layouts that DataBindingUtil inflates (the View-era list rows) to their binding classes;
 * other layouts go to the dependency mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Builds one binding class; every registered class must accept (component, root view), so a
   * method reference to its constructor fits.
   */
  private interface Factory {
    ViewDataBinding create(DataBindingComponent component, View view);
  }

  /**
   * Maps a layout id to its expected root tag, which is the string that getDataBinder compares
   * with view.getTag().
   */
  private static final SparseArray<String> LAYOUT_TAGS = new SparseArray<>();
  /**
   * Maps a layout id to the factory for its binding; a missing entry means this mapper does not
   * handle that layout.
   */
  private static final SparseArray<Factory> FACTORIES = new SparseArray<>();
  /**
   * Reverse of LAYOUT_TAGS, read by getLayoutId.
   */
  private static final HashMap<String, Integer> TAG_LAYOUTS = new HashMap<>();

  /**
   * Writes all three tables in one call, so each layout's tag, factory and reverse entry stay
   * consistent with each other.
   */
  private static void put(int layoutId, String name, Factory factory) {
    // The tag is "layout/" + name + "_0", e.g. news_list_item_normal gives
    // layout/news_list_item_normal_0; name must equal the layout file name or every lookup for
    // that layout fails the tag check.
    LAYOUT_TAGS.put(layoutId, "layout/" + name + "_0");
    FACTORIES.put(layoutId, factory);
    TAG_LAYOUTS.put("layout/" + name + "_0", layoutId);
  }

  static {
    // Order does not matter here, because each call touches only its own layout id.
    put(R.layout.news_list_item_end_view, "news_list_item_end_view", NewsListItemEndViewBindingImpl::new);
    put(R.layout.news_list_item_title_label, "news_list_item_title_label", NewsListItemTitleLabelBindingImpl::new);
    put(R.layout.item_leader_editor, "item_leader_editor", ItemLeaderEditorBindingImpl::new);
    put(R.layout.item_sub_editor, "item_sub_editor", com.evnedor.wxhn.newslist.databinding.ItemSubEditorBinding::new);
    put(R.layout.editor_list_item_banner_view, "editor_list_item_banner_view", EditorListItemBannerViewBindingImpl::new);
    put(R.layout.news_list_item_normal, "news_list_item_normal", NewsListItemNormalBindingImpl::new);
    put(R.layout.news_list_item_big_picture, "news_list_item_big_picture", NewsListItemBigPictureBindingImpl::new);
    put(R.layout.news_list_item_top_head_view, "news_list_item_top_head_view", NewsListItemTopHeadViewBindingImpl::new);
    put(R.layout.news_list_item_ad, "news_list_item_ad", NewsListItemAdBindingImpl::new);
    put(R.layout.news_list_item_city_view, "news_list_item_city_view", NewsListItemCityViewBindingImpl::new);
    put(R.layout.news_list_item_local_leader, "news_list_item_local_leader", NewsListItemLocalLeaderBindingImpl::new);
    put(R.layout.news_list_item_common_bottom_view, "news_list_item_common_bottom_view", NewsListItemCommonBottomViewBindingImpl::new);
    put(R.layout.news_list_item_tuji, "news_list_item_tuji", NewsListItemTujiBinding::new);
    put(R.layout.news_list_item_witness, "news_list_item_witness", NewsListItemWitnessBinding::new);
    put(R.layout.item_gcdt, "item_gcdt", ItemGcdtBinding::new);
    put(R.layout.news_list_item_topic_square, "news_list_item_topic_square", NewsListItemTopicSquareBindingImpl::new);
    put(R.layout.list_item_video, "list_item_video", ListItemVideoBindingImpl::new);
    put(R.layout.item_re_wen, "item_re_wen", ItemReWenBindingImpl::new);
    put(R.layout.fragment_mvp_news_list, "fragment_mvp_news_list", FragmentMvpNewsListBindingImpl::new);
    put(R.layout.fragment_base_mvvm_news_list, "fragment_base_mvvm_news_list", FragmentBaseMvvmNewsListBindingImpl::new);
    put(R.layout.content_theme_fragment, "content_theme_fragment", ContentThemeFragmentBindingImpl::new);
    put(R.layout.content_theme_item_layout, "content_theme_item_layout", ContentThemeItemLayoutBindingImpl::new);
    put(R.layout.fragment_news_category, "fragment_news_category", FragmentNewsCategoryBindingImpl::new);
    put(R.layout.item_hot24_normal_news, "item_hot24_normal_news", ItemHot24NormalNewsBindingImpl::new);
    put(R.layout.item_hot24_bigpic_news, "item_hot24_bigpic_news", ItemHot24BigpicNewsBindingImpl::new);
    put(R.layout.item_hot24_videoplay_news, "item_hot24_videoplay_news", ItemHot24VideoplayNewsBindingImpl::new);
    put(R.layout.ben_video_detail_view_v3, "ben_video_detail_view_v3", com.evnedor.wxhn.newslist.databinding.BenVideoDetailViewV3BindingImpl::new);
    put(R.layout.item_ad_banner_layout_for_viewpager2, "item_ad_banner_layout_for_viewpager2", com.evnedor.wxhn.newslist.databinding.ItemAdBannerLayoutForViewpager2BindingImpl::new);
  }

  /**
   * These mappers are consulted for layouts and BR ids this module does not register: the
   * library's base adapters and the base module.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unknown layout, returning null lets the caller fall through to the dependency mappers
    // instead of failing.
    Factory factory = FACTORIES.get(layoutId);
    if (factory == null) {
      return null;
    }
    Object tag = view.getTag();
    // An untagged root cannot be matched to a layout, so it is rejected rather than bound blindly.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // The tag must match exactly; a view from another layout passed with this id throws, so a
    // binding is never built over the wrong view tree.
    if (LAYOUT_TAGS.get(layoutId).equals(tag)) {
      return factory.create(component, view);
    }
    throw new IllegalArgumentException("The tag for " + LAYOUT_TAGS.get(layoutId) + " is invalid. Received: " + tag);
  }

  /**
   * None of the registered layouts is handled through the multi-root path; null is returned for
   * every id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, which means no layout was found.
    Integer layoutId = tag == null ? null : TAG_LAYOUTS.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * Reverse lookup for this module's three BR ids; any other id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    switch (localId) {
      case BR._all: return "_all";
      case BR.viewModel: return "viewModel";
      case BR.commonBottomViewModel: return "commonBottomViewModel";
      default: return null;
    }
  }
}
