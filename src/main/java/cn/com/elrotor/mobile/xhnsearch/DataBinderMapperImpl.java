/*
 * Maps this module's layouts to their generated data-binding classes, and maps them back again.
 * INTERNAL_LAYOUT_ID_LOOKUP turns a layout resource id into a small local id. getDataBinder
 * switches on that local id, checks the root view's tag against the one tag string the layout
 * expects, and constructs the matching binding. getLayoutId goes the other way, from tag string to
 * resource id, through InnerLayoutIdLookup, and convertBrIdToString turns variable ids into names
 * through InnerBrLookup. A layout this mapper does not know yields null or 0, and the lookup
 * tables and the switch must name the same sixteen layouts with the same tag strings.
 */
package cn.com.elrotor.mobile.xhnsearch;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.databinding.ActivitySearchV2BindingImpl;
import cn.com.elrotor.mobile.xhnsearch.databinding.BspHotSearchViewBindingImpl;
import cn.com.elrotor.mobile.xhnsearch.databinding.SearchActivityViewBindingImpl;
import cn.com.elrotor.mobile.xhnsearch.databinding.SearchLabelViewBindingImpl;
import cn.com.elrotor.mobile.xhnsearch.databinding.SearchLeaderViewBindingImpl;
import cn.com.elrotor.mobile.xhnsearch.databinding.SearchRecommendViewBindingImpl;
import cn.com.elrotor.mobile.xhnsearch.databinding.SearchChannelItemViewBindingImpl;
import cn.com.elrotor.mobile.xhnsearch.databinding.SearchServiceItemViewBindingImpl;
import cn.com.elrotor.mobile.xhnsearch.databinding.NewsListItemTryAllContentViewBindingImpl;
import cn.com.elrotor.mobile.xhnsearch.databinding.SearchChannelViewBindingImpl;
import cn.com.elrotor.mobile.xhnsearch.databinding.SearchServiceViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 16 and must stay distinct and above zero, because SparseIntArray.get
   * returns 0 for a missing key and getDataBinder reads 0 as "not this module's layout".
   */
  private static final int LAYOUT_SEARCHCHANNELITEM = 1;

  private static final int LAYOUT_WZLISTITEMBASEFORSEARCH = 2;

  private static final int LAYOUT_ACTIVITYSEARCHV2 = 3;

  private static final int LAYOUT_BSPHOTSEARCHVIEW = 4;

  private static final int LAYOUT_SEARCHACTIVITYVIEW = 5;

  private static final int LAYOUT_SEARCHLABELVIEW = 6;

  private static final int LAYOUT_SEARCHLEADERVIEW = 7;

  private static final int LAYOUT_SEARCHRECOMMENDVIEW = 8;

  private static final int LAYOUT_SEARCHCHANNELITEMVIEW = 9;

  private static final int LAYOUT_SEARCHSERVICEITEMVIEW = 10;

  private static final int LAYOUT_NEWSLISTITEMTRYALLCONTENTVIEW = 11;

  private static final int LAYOUT_SEARCHCHANNELVIEW = 12;

  private static final int LAYOUT_SEARCHSERVICEVIEW = 13;

  private static final int LAYOUT_FRAGMENTBENKESEARCH = 14;

  private static final int LAYOUT_ITEMSEARCHBENKE = 15;

  private static final int LAYOUT_ITEMCHECKMORELAYOUT = 16;

  /**
   * Keyed by R.layout resource id and valued by the local id above; the argument 11 is only the
   * starting capacity, and the array grows to hold all sixteen entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // The order of the puts does not matter; each resource id appears once, and a layout left out
    // here is never bound even if the switch has a case for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wz_list_item_base_for_search, LAYOUT_WZLISTITEMBASEFORSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_channel_item, LAYOUT_SEARCHCHANNELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_check_more_layout, LAYOUT_ITEMCHECKMORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_benke, LAYOUT_ITEMSEARCHBENKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_benke_search, LAYOUT_FRAGMENTBENKESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_v2, LAYOUT_ACTIVITYSEARCHV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bsp_hot_search_view, LAYOUT_BSPHOTSEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_activity_view, LAYOUT_SEARCHACTIVITYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_label_view, LAYOUT_SEARCHLABELVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_leader_view, LAYOUT_SEARCHLEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_recommend_view, LAYOUT_SEARCHRECOMMENDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_channel_item_view, LAYOUT_SEARCHCHANNELITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_service_item_view, LAYOUT_SEARCHSERVICEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_list_item_try_all_content_view, LAYOUT_NEWSLISTITEMTRYALLCONTENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_channel_view, LAYOUT_SEARCHCHANNELVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_service_view, LAYOUT_SEARCHSERVICEVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Layouts not found here are resolved through these mappers: the base adapters library, then
    // the base module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout with a single root view. For a layout in the lookup, the root
   * must carry a tag, and that tag must equal "layout/<layout name>_0" for the layout; only then
   * is the generated binding class constructed with the given component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_search_v2 gives 3 and a foreign layout gives 0, which falls
    // through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip the tag checks entirely, so a foreign view without a tag gets null here
    // instead of an exception.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws RuntimeException before any case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, and no case falls through to another. For example, with
      // layout id R.layout.search_label_view and root tag "layout/search_leader_view_0", case 6
      // throws IllegalArgumentException with the received tag in its message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSEARCHV2: {
          if ("layout/activity_search_v2_0".equals(tag)) {
            return new ActivitySearchV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_BSPHOTSEARCHVIEW: {
          if ("layout/bsp_hot_search_view_0".equals(tag)) {
            return new BspHotSearchViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bsp_hot_search_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHACTIVITYVIEW: {
          if ("layout/search_activity_view_0".equals(tag)) {
            return new SearchActivityViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_activity_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHLABELVIEW: {
          if ("layout/search_label_view_0".equals(tag)) {
            return new SearchLabelViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_label_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHLEADERVIEW: {
          if ("layout/search_leader_view_0".equals(tag)) {
            return new SearchLeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_leader_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRECOMMENDVIEW: {
          if ("layout/search_recommend_view_0".equals(tag)) {
            return new SearchRecommendViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_recommend_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHCHANNELITEMVIEW: {
          if ("layout/search_channel_item_view_0".equals(tag)) {
            return new SearchChannelItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_channel_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHSERVICEITEMVIEW: {
          if ("layout/search_service_item_view_0".equals(tag)) {
            return new SearchServiceItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_service_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLISTITEMTRYALLCONTENTVIEW: {
          if ("layout/news_list_item_try_all_content_view_0".equals(tag)) {
            return new NewsListItemTryAllContentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_try_all_content_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHCHANNELVIEW: {
          if ("layout/search_channel_view_0".equals(tag)) {
            return new SearchChannelViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_channel_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHSERVICEVIEW: {
          if ("layout/search_service_view_0".equals(tag)) {
            return new SearchServiceViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_service_view is invalid. Received: " + tag);
        }
        // These binding classes are written with their full package name because they are not
        // among the imports at the top.
        case  LAYOUT_FRAGMENTBENKESEARCH: {
          if ("layout/fragment_benke_search_0".equals(tag)) {
            return new cn.com.elrotor.mobile.xhnsearch.databinding.FragmentBenkeSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_benke_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHBENKE: {
          if ("layout/item_search_benke_0".equals(tag)) {
            return new cn.com.elrotor.mobile.xhnsearch.databinding.ItemSearchBenkeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_benke is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHECKMORELAYOUT: {
          if ("layout/item_check_more_layout_0".equals(tag)) {
            return new cn.com.elrotor.mobile.xhnsearch.databinding.ItemCheckMoreLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_check_more_layout is invalid. Received: " + tag);
        }
        // Local ids 1 and 2 are handled last; the order of cases in a switch has no effect on
        // which one runs.
        case  LAYOUT_SEARCHCHANNELITEM: {
          if ("layout/search_channel_item_0".equals(tag)) {
            return new cn.com.elrotor.mobile.xhnsearch.databinding.SearchChannelItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_channel_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WZLISTITEMBASEFORSEARCH: {
          if ("layout/wz_list_item_base_for_search_0".equals(tag)) {
            return new cn.com.elrotor.mobile.xhnsearch.databinding.WzListItemBaseForSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wz_list_item_base_for_search is invalid. Received: " + tag);
        }
      }
    }
    // Also reached when a local id has no matching case in the switch, which gives null rather
    // than an error.
    return null;
  }

  /**
   * Variant for bindings that span several root views; only the first view's tag is ever read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // As in the single-view method, a known layout whose first view is untagged throws.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for every layout in the lookup a tagged first view still leads
      // to the null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag to its layout. For example, "layout/search_label_view_0"
   * returns R.layout.search_label_view, while null or a tag from another module returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the only read of InnerLayoutIdLookup, so its HashMap is built on the first call,
    // because a nested class is initialised on first use and not when this mapper is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id not registered below, including BR.extra (2).
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Table from variable id to name; keys 0 and 1 equal BR._all and BR.viewModel, and the names are
   * the same as those field names.
   */
  private static class InnerBrLookup {
    /**
     * Created with room for three entries though only two are put; the capacity is a size hint and
     * adds no entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Tag string to resource id, the inverse of the tag checks in getDataBinder; each key is the
   * exact tag that a case above accepts, so a tag renamed in one place must be renamed in the
   * other.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Starting capacity 11 with sixteen entries; the HashMap resizes as it fills, so all sixteen
     * keys are stored.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/wz_list_item_base_for_search_0", R.layout.wz_list_item_base_for_search);
      sKeys.put("layout/search_channel_item_0", R.layout.search_channel_item);
      sKeys.put("layout/item_check_more_layout_0", R.layout.item_check_more_layout);
      sKeys.put("layout/item_search_benke_0", R.layout.item_search_benke);
      sKeys.put("layout/fragment_benke_search_0", R.layout.fragment_benke_search);
      sKeys.put("layout/activity_search_v2_0", R.layout.activity_search_v2);
      sKeys.put("layout/bsp_hot_search_view_0", R.layout.bsp_hot_search_view);
      sKeys.put("layout/search_activity_view_0", R.layout.search_activity_view);
      sKeys.put("layout/search_label_view_0", R.layout.search_label_view);
      sKeys.put("layout/search_leader_view_0", R.layout.search_leader_view);
      sKeys.put("layout/search_recommend_view_0", R.layout.search_recommend_view);
      sKeys.put("layout/search_channel_item_view_0", R.layout.search_channel_item_view);
      sKeys.put("layout/search_service_item_view_0", R.layout.search_service_item_view);
      sKeys.put("layout/news_list_item_try_all_content_view_0", R.layout.news_list_item_try_all_content_view);
      sKeys.put("layout/search_channel_view_0", R.layout.search_channel_view);
      sKeys.put("layout/search_service_view_0", R.layout.search_service_view);
    }
  }
}
