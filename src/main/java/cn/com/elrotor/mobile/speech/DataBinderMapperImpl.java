/*
 * Maps this module's single data-bound layout, audio_float_view, to its binding class, and lists
 * the mappers of the modules it depends on. getDataBinder turns a global layout id into a local id
 * through layoutIds, checks the root view's tag and builds AudioFloatViewBindingImpl. getLayoutId
 * and convertBrIdToString work the other way, through the two inner lookup tables.
 */
package cn.com.elrotor.mobile.speech;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.speech.databinding.AudioFloatViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  
  public static final int LAYOUT_AUDIOFLOATVIEW = 1;

  /**
   * SparseIntArray.get returns 0 for an unknown key, so local ids start at 1 and 0 means the
   * layout is not handled here.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.audio_float_view, LAYOUT_AUDIOFLOATVIEW);
  }

  public DataBinderMapperImpl() {
    super();
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_AUDIOFLOATVIEW: {
          // Only this exact tag string is accepted; any other tag on a known layout throws instead
          // of returning null.
          if ("layout/audio_float_view_0".equals(tag)) {
            return new AudioFloatViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for audio_float_view is invalid. Received: " + tag);
        }
      }
    }
    // Null for layout ids this module does not own.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For the multi-view form, a known layout only gets its tag checked and null is still
    // returned, since no case here builds a binding from several roots.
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags give 0, the same as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 or 1 yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.composebase.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids to names; 1 is the viewModel variable that setVariable matches.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/audio_float_view_0", R.layout.audio_float_view);
    }
  }
}
