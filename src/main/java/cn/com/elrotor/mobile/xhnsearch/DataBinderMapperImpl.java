package cn.com.elrotor.mobile.xhnsearch;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.databinding.ActivitySearchV2BindingImpl;
import cn.com.elrotor.mobile.xhnsearch.databinding.BspHotSearchViewBindingImpl;
import cn.com.elrotor.mobile.xhnsearch.databinding.SearchChannelItemBindingImpl;
import cn.com.elrotor.mobile.xhnsearch.databinding.WzListItemBaseForSearchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_SEARCHCHANNELITEM = 1;

  private static final int LAYOUT_WZLISTITEMBASEFORSEARCH = 2;

  private static final int LAYOUT_ACTIVITYSEARCHV2 = 3;

  private static final int LAYOUT_BSPHOTSEARCHVIEW = 4;

  /**
   * Maps global layout resource ids to local ids that start at 1. SparseIntArray.get returns 0 for
   * an unknown key, so 0 means "not a layout of this module".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_channel_item, LAYOUT_SEARCHCHANNELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wz_list_item_base_for_search, LAYOUT_WZLISTITEMBASEFORSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_v2, LAYOUT_ACTIVITYSEARCHV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bsp_hot_search_view, LAYOUT_BSPHOTSEARCHVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Layouts not found here are resolved through these mappers: the base adapters library, then
    // the base and common modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.search_channel_item gives 1 and a foreign layout gives 0, which falls
    // through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // An inflated bound layout carries the tag "layout/<name>_0". A missing tag or a different
      // tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SEARCHCHANNELITEM: {
          if ("layout/search_channel_item_0".equals(tag)) {
            return new SearchChannelItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_channel_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WZLISTITEMBASEFORSEARCH: {
          if ("layout/wz_list_item_base_for_search_0".equals(tag)) {
            return new WzListItemBaseForSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wz_list_item_base_for_search is invalid. Received: " + tag);
        }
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
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here is bound through several root views. A known layout with a tag still ends
      // in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same value used for "no layout".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id not registered below, including BR.extraId (2).
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/search_channel_item_0", R.layout.search_channel_item);
      sKeys.put("layout/wz_list_item_base_for_search_0", R.layout.wz_list_item_base_for_search);
      sKeys.put("layout/activity_search_v2_0", R.layout.activity_search_v2);
      sKeys.put("layout/bsp_hot_search_view_0", R.layout.bsp_hot_search_view);
    }
  }
}
