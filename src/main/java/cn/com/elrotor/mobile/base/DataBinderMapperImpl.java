/*
 * Maps this module's three layout resources to their generated binding classes for the data
 * binding library. getDataBinder turns a layout resource id into a small local index through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected tag string
 * before building the matching binding. getLayoutId goes the other way, from a tag string to a
 * resource id, and convertBrIdToString turns a variable id into its name. collectDependencies adds
 * the base adapters mapper so its layouts and ids can be resolved as well.
 */
package cn.com.elrotor.mobile.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.databinding.EasySwipeMenuLayoutBindingImpl;
import cn.com.elrotor.mobile.base.databinding.FragmentNewsListSkeltonLeftBindingImpl;
import cn.com.elrotor.mobile.base.databinding.FragmentNewsListSkeltonRightBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_EASYSWIPEMENULAYOUT = 1;

  private static final int LAYOUT_FRAGMENTNEWSLISTSKELTONLEFT = 2;

  private static final int LAYOUT_FRAGMENTNEWSLISTSKELTONRIGHT = 3;

  /**
   * SparseIntArray.get returns 0 for any id not put here, so local indices start at 1 and 0 means
   * the layout is not one of these three.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.easy_swipe_menu_layout, LAYOUT_EASYSWIPEMENULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_list_skelton_left, LAYOUT_FRAGMENTNEWSLISTSKELTONLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_list_skelton_right, LAYOUT_FRAGMENTNEWSLISTSKELTONRIGHT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper object is built on each call; the list has just this one dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout id from another module gives 0 here, skips the switch and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view must carry a tag; for example, an easy_swipe_menu_layout root must hold
      // exactly "layout/easy_swipe_menu_layout_0", and any other value throws instead of binding
      // the view.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_EASYSWIPEMENULAYOUT: {
          if("layout/easy_swipe_menu_layout_0".equals(tag)) {
            return new EasySwipeMenuLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for easy_swipe_menu_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSLISTSKELTONLEFT: {
          if("layout/fragment_news_list_skelton_left_0".equals(tag)) {
            return new FragmentNewsListSkeltonLeftBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_list_skelton_left is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSLISTSKELTONRIGHT: {
          if("layout/fragment_news_list_skelton_right_0".equals(tag)) {
            return new FragmentNewsListSkeltonRightBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_list_skelton_right is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty or null array gives null. For a layout of this module, only the first view's tag is
    // checked for presence; no case builds a binding here, so even a tagged array returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    if (tag == null) {
      return 0;
    }
    // An unknown tag, like a null one, yields 0, the same value the other lookup uses for a miss.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only 0 ("_all") is put in the table, so any other id, e.g. BR.viewModel (1), returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The table sits in a nested holder class, so it is built when convertBrIdToString first touches
   * it, not when the mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keys are the same tag strings that getDataBinder compares against, so the two lookups must be
   * kept in step.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/easy_swipe_menu_layout_0", R.layout.easy_swipe_menu_layout);
      sKeys.put("layout/fragment_news_list_skelton_left_0", R.layout.fragment_news_list_skelton_left);
      sKeys.put("layout/fragment_news_list_skelton_right_0", R.layout.fragment_news_list_skelton_right);
    }
  }
}
