/*
 * Maps this module's layout resources to their binding classes for Android data binding. A layout
 * id is first turned into a small local id through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then
 * checks the root view's tag against the tag expected for that layout and builds the matching
 * binding. getLayoutId runs the other way, from tag to layout id, and convertBrIdToString turns a
 * variable id into its name. collectDependencies returns the mappers of other modules, which cover
 * the layouts this one does not own.
 */
package cn.com.elrotor.mobile.zhengwu;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.zhengwu.databinding.FragmentLifeServiceHomeBindingImpl;
import cn.com.elrotor.mobile.zhengwu.databinding.FragmentServiceHomeBindingImpl;
import cn.com.elrotor.mobile.zhengwu.databinding.ItemZhengwuHuifuListBindingImpl;
import cn.com.elrotor.mobile.zhengwu.databinding.WenzhengBanshiListItemBindingImpl;
import cn.com.elrotor.mobile.zhengwu.databinding.WenzhengListItemBaseBindingImpl;
import cn.com.elrotor.mobile.zhengwu.databinding.WenzhengLiuyanListItemBindingImpl;
import cn.com.elrotor.mobile.zhengwu.databinding.WenzhengTougaoItemBindingImpl;
import cn.com.elrotor.mobile.zhengwu.databinding.WzAppentranceItemBindingImpl;
import cn.com.elrotor.mobile.zhengwu.databinding.WzListItemBaseBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 9, and 0 is left free on purpose: SparseIntArray.get returns 0 for a
   * missing key, and getDataBinder reads 0 as a layout that is not this module's.
   */
  private static final int LAYOUT_FRAGMENTLIFESERVICEHOME = 1;

  private static final int LAYOUT_FRAGMENTSERVICEHOME = 2;

  private static final int LAYOUT_ITEMZHENGWUHUIFULIST = 3;

  private static final int LAYOUT_WENZHENGBANSHILISTITEM = 4;

  private static final int LAYOUT_WENZHENGLISTITEMBASE = 5;

  private static final int LAYOUT_WENZHENGLIUYANLISTITEM = 6;

  private static final int LAYOUT_WENZHENGTOUGAOITEM = 7;

  private static final int LAYOUT_WZAPPENTRANCEITEM = 8;

  private static final int LAYOUT_WZLISTITEMBASE = 9;

  /**
   * The key is the R.layout id and the value is the local id; a layout missing here gets 0 and is
   * skipped by both getDataBinder overloads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_life_service_home, LAYOUT_FRAGMENTLIFESERVICEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_home, LAYOUT_FRAGMENTSERVICEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_zhengwu_huifu_list, LAYOUT_ITEMZHENGWUHUIFULIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wenzheng_banshi_list_item, LAYOUT_WENZHENGBANSHILISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wenzheng_list_item_base, LAYOUT_WENZHENGLISTITEMBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wenzheng_liuyan_list_item, LAYOUT_WENZHENGLIUYANLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wenzheng_tougao_item, LAYOUT_WENZHENGTOUGAOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wz_appentrance_item, LAYOUT_WZAPPENTRANCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wz_list_item_base, LAYOUT_WZLISTITEMBASE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    // common's mapper is merged by the app-level androidx.databinding.DataBinderMapperImpl (by name, once it is built)
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.wz_list_item_base gives 9, so the tag must equal
    // "layout/wz_list_item_base_0" and a WzListItemBaseBindingImpl is built; an id from another
    // module gives 0, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag ties the inflated view to the layout it came from; a null tag throws before any
      // case is tried, and a wrong tag throws IllegalArgumentException naming the layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact string of the layout name plus the _0 suffix, the same
      // strings that InnerLayoutIdLookup is keyed by.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTLIFESERVICEHOME: {
          if ("layout/fragment_life_service_home_0".equals(tag)) {
            return new FragmentLifeServiceHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_life_service_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICEHOME: {
          if ("layout/fragment_service_home_0".equals(tag)) {
            return new FragmentServiceHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMZHENGWUHUIFULIST: {
          if ("layout/item_zhengwu_huifu_list_0".equals(tag)) {
            return new ItemZhengwuHuifuListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zhengwu_huifu_list is invalid. Received: " + tag);
        }
        case  LAYOUT_WENZHENGBANSHILISTITEM: {
          if ("layout/wenzheng_banshi_list_item_0".equals(tag)) {
            return new WenzhengBanshiListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wenzheng_banshi_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WENZHENGLISTITEMBASE: {
          if ("layout/wenzheng_list_item_base_0".equals(tag)) {
            return new WenzhengListItemBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wenzheng_list_item_base is invalid. Received: " + tag);
        }
        case  LAYOUT_WENZHENGLIUYANLISTITEM: {
          if ("layout/wenzheng_liuyan_list_item_0".equals(tag)) {
            return new WenzhengLiuyanListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wenzheng_liuyan_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WENZHENGTOUGAOITEM: {
          if ("layout/wenzheng_tougao_item_0".equals(tag)) {
            return new WenzhengTougaoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wenzheng_tougao_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WZAPPENTRANCEITEM: {
          if ("layout/wz_appentrance_item_0".equals(tag)) {
            return new WzAppentranceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wz_appentrance_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WZLISTITEMBASE: {
          if ("layout/wz_list_item_base_0".equals(tag)) {
            return new WzListItemBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wz_list_item_base is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not own the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload handles layouts whose root holds several views; a null or empty array returns
    // null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a missing tag throws just as in the single-view
      // overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // This is the reverse of the tag check: "layout/wz_appentrance_item_0" gives
    // R.layout.wz_appentrance_item, while null or an unknown tag gives 0, the same no-layout value
    // used above.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, and that null is passed back as is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A nested holder, so the name table is built only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is the catch-all variable, named "_all" here although the BR field is called all.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Its keys are the same tags that getDataBinder compares against, so adding a layout needs an
     * entry here, one in INTERNAL_LAYOUT_ID_LOOKUP, a new constant and a new switch case.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/fragment_life_service_home_0", R.layout.fragment_life_service_home);
      sKeys.put("layout/fragment_service_home_0", R.layout.fragment_service_home);
      sKeys.put("layout/item_zhengwu_huifu_list_0", R.layout.item_zhengwu_huifu_list);
      sKeys.put("layout/wenzheng_banshi_list_item_0", R.layout.wenzheng_banshi_list_item);
      sKeys.put("layout/wenzheng_list_item_base_0", R.layout.wenzheng_list_item_base);
      sKeys.put("layout/wenzheng_liuyan_list_item_0", R.layout.wenzheng_liuyan_list_item);
      sKeys.put("layout/wenzheng_tougao_item_0", R.layout.wenzheng_tougao_item);
      sKeys.put("layout/wz_appentrance_item_0", R.layout.wz_appentrance_item);
      sKeys.put("layout/wz_list_item_base_0", R.layout.wz_list_item_base);
    }
  }
}
