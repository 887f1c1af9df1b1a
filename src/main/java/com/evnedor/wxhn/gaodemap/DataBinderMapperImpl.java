/*
 * Connects layout ids and view tags to this module's binding classes. getDataBinder turns a layout
 * id into a local code through layoutCodes. It then checks that the root view's tag equals the
 * expected "layout/<name>_0" string and builds the matching *BindingImpl. getLayoutId does the
 * reverse lookup from tag to layout id, and convertBrIdToString turns variable ids into names.
 * collectDependencies returns the mappers of the libraries whose bindings this module also uses.
 */
package com.evnedor.wxhn.gaodemap;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.gaodemap.databinding.ActivityPoiListBindingImpl;
import com.evnedor.wxhn.gaodemap.databinding.FragmentPoiListBindingImpl;
import com.evnedor.wxhn.gaodemap.databinding.RecyclerviewItemPoiBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private final static int LAYOUT_ACTIVITYPOILIST = 1;

  private final static int LAYOUT_FRAGMENTPOILIST = 2;

  private final static int LAYOUT_RECYCLERVIEWITEMPOI = 3;

  /**
   * Holds local codes 1 to 3. SparseIntArray.get returns 0 for a missing key, so 0 is kept free as
   * the "not ours" answer, and both getDataBinder overloads test for > 0.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(3);

  static {
    layoutCodes.put(R.layout.activity_poi_list, LAYOUT_ACTIVITYPOILIST);
    layoutCodes.put(R.layout.fragment_poi_list, LAYOUT_FRAGMENTPOILIST);
    layoutCodes.put(R.layout.recyclerview_item_poi, LAYOUT_RECYCLERVIEWITEMPOI);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutCodes.get(layoutId);
    // A layout id that isn't in layoutCodes yields 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag is a hard error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPOILIST: {
          // The tag must match exactly. A root inflated from activity_poi_list carries
          // "layout/activity_poi_list_0"; any other value throws an IllegalArgumentException that
          // names the tag received.
          if ("layout/activity_poi_list_0".equals(tag)) {
            return new ActivityPoiListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_poi_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOILIST: {
          if ("layout/fragment_poi_list_0".equals(tag)) {
            return new FragmentPoiListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_list is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWITEMPOI: {
          if ("layout/recyclerview_item_poi_0".equals(tag)) {
            return new RecyclerviewItemPoiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recyclerview_item_poi is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload only checks the first view's tag and then always returns null. A null or empty
    // array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as a tag that isn't in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id with no entry in InnerBrLookup, such as 5, gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so Java builds this table only when convertBrIdToString first touches
   * it; InnerLayoutIdLookup is built the same way.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is named "_all" here, while the field in BR is called all.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(3, "poiItem");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_poi_list_0", com.evnedor.wxhn.gaodemap.R.layout.activity_poi_list);
      sKeys.put("layout/fragment_poi_list_0", com.evnedor.wxhn.gaodemap.R.layout.fragment_poi_list);
      sKeys.put("layout/recyclerview_item_poi_0", com.evnedor.wxhn.gaodemap.R.layout.recyclerview_item_poi);
    }
  }
}
