/*
 * Resolves layout ids to binding classes for this module's data-bound layouts. The static block
 * fills three parallel tables through put(): layout id to expected root tag, layout id to
 * constructor, and tag back to layout id. DataBindingUtil calls getDataBinder to bind a view by
 * layout id and getLayoutId to turn a root view's tag into an id. It calls collectDependencies to
 * reach the mappers that handle the ids this one answers with null.
 */
package cn.com.elrotor.mobile.xhnmedia;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmedia.databinding.ActivityBenMineBaoliaoBindingImpl;
import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentWitnessHomeBindingImpl;
import cn.com.elrotor.mobile.xhnmedia.databinding.ItemBenBaoliaoItemBindingImpl;
import cn.com.elrotor.mobile.xhnmedia.databinding.ListItemWitnessVideoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's bound layouts that DataBindingUtil inflates (the witness home, its list items, its search page and the personal page) to their
 * binding classes; other layouts go to the dependency mappers. headerview_for_fragment (common's layout, the media
 * tab's header) maps to common's HeaderviewForFragmentBindingImpl, as xiangwen's mapper does for complaint_view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * A constructor reference to one BindingImpl, so a lookup can build the binding without a switch
   * over layout ids.
   */
  private interface Factory {
    ViewDataBinding create(DataBindingComponent component, View view);
  }

  /**
   * Layout id to the tag that layout's root view must carry, such as
   * layout/fragment_witness_home_0.
   */
  private static final SparseArray<String> LAYOUT_TAGS = new SparseArray<>(5);
  private static final SparseArray<Factory> FACTORIES = new SparseArray<>(5);
  /**
   * The reverse of LAYOUT_TAGS, read by getLayoutId.
   */
  private static final HashMap<String, Integer> TAG_LAYOUTS = new HashMap<>();

  /**
   * Fills all three tables for one layout so they stay in step; a repeated layout id overwrites
   * its earlier entries.
   */
  private static void put(int layoutId, String name, Factory factory) {
    LAYOUT_TAGS.put(layoutId, "layout/" + name + "_0");
    FACTORIES.put(layoutId, factory);
    TAG_LAYOUTS.put("layout/" + name + "_0", layoutId);
  }

  static {
    // Each name must equal the layout's file name, because the tag built from it is compared with
    // the tag found on the inflated root.
    put(R.layout.fragment_witness_home, "fragment_witness_home", FragmentWitnessHomeBindingImpl::new);
    put(R.layout.list_item_witness_video, "list_item_witness_video", ListItemWitnessVideoBindingImpl::new);
    put(R.layout.activity_witness_search, "activity_witness_search", cn.com.elrotor.mobile.xhnmedia.databinding.ActivityWitnessSearchBindingImpl::new);
    put(R.layout.fragment_witness_search_result, "fragment_witness_search_result", cn.com.elrotor.mobile.xhnmedia.databinding.FragmentWitnessSearchResultBindingImpl::new);
    put(R.layout.list_item_witness_search_result_user, "list_item_witness_search_result_user", cn.com.elrotor.mobile.xhnmedia.databinding.ListItemWitnessSearchResultUserBindingImpl::new);
    put(R.layout.activity_ben_mine_baoliao, "activity_ben_mine_baoliao", ActivityBenMineBaoliaoBindingImpl::new);
    put(R.layout.item_ben_baoliao_item, "item_ben_baoliao_item", ItemBenBaoliaoItemBindingImpl::new);
    put(R.layout.fragment_video_live, "fragment_video_live", cn.com.elrotor.mobile.xhnmedia.databinding.FragmentVideoLiveBindingImpl::new);
    put(R.layout.fragment_witness_personal_home, "fragment_witness_personal_home", cn.com.elrotor.mobile.xhnmedia.databinding.FragmentWitnessPersonalHomeBindingImpl::new);
    put(R.layout.activity_ben_video_detail, "activity_ben_video_detail", cn.com.elrotor.mobile.xhnmedia.databinding.ActivityBenVideoDetailBindingImpl::new);
    put(R.layout.activity_ben_compilation_video, "activity_ben_compilation_video", cn.com.elrotor.mobile.xhnmedia.databinding.ActivityBenCompilationVideoBindingImpl::new);
    put(R.layout.headerview_for_fragment, "headerview_for_fragment", cn.com.elrotor.mobile.common.databinding.HeaderviewForFragmentBindingImpl::new);
    put(R.layout.fragment_video_player, "fragment_video_player", cn.com.elrotor.mobile.xhnmedia.databinding.FragmentVideoPlayerBindingImpl::new);
    put(R.layout.activity_video_living, "activity_video_living", cn.com.elrotor.mobile.xhnmedia.databinding.ActivityVideoLivingBindingImpl::new);
    put(R.layout.activity_live_notice, "activity_live_notice", cn.com.elrotor.mobile.xhnmedia.databinding.ActivityLiveNoticeBindingImpl::new);
    put(R.layout.fragment_ben_media, "fragment_ben_media", cn.com.elrotor.mobile.xhnmedia.databinding.FragmentBenMediaBindingImpl::new);
    put(R.layout.activity_ben_ke_personal, "activity_ben_ke_personal", cn.com.elrotor.mobile.xhnmedia.databinding.ActivityBenKePersonalBindingImpl::new);
    put(R.layout.fragment_witness_manage_video_list, "fragment_witness_manage_video_list", cn.com.elrotor.mobile.xhnmedia.databinding.FragmentWitnessManageVideoListBindingImpl::new);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Layout ids missing from FACTORIES are left to these mappers: the base adapters one and the
    // base module's one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id gives null rather than an exception, so the lookup can fall through to another
    // mapper.
    Factory factory = FACTORIES.get(layoutId);
    if (factory == null) {
      return null;
    }
    // The layout tag sits on the root view; a root without one cannot be matched to any layout.
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Binds only on an exact match: id fragment_witness_home needs the tag
    // layout/fragment_witness_home_0. Any other tag throws IllegalArgumentException naming both
    // tags.
    if (LAYOUT_TAGS.get(layoutId).equals(tag)) {
      return factory.create(component, view);
    }
    throw new IllegalArgumentException("The tag for " + LAYOUT_TAGS.get(layoutId) + " is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Always returns null, so requests for bindings with several root views are left to other
    // mappers.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, meaning this mapper has no layout for it.
    Integer layoutId = tag == null ? null : TAG_LAYOUTS.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only the two ids this module's BR defines are named; any other id gives null.
    switch (localId) {
      case BR.all: return "_all";
      case BR.viewModel: return "viewModel";
      default: return null;
    }
  }
}
