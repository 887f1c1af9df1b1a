/*
 * Maps the single layout multiple_files_upload_loading to its binding class for the Android data
 * binding library. getDataBinder first turns a layout resource id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag before it builds
 * MultipleFilesUploadLoadingBindingImpl. InnerLayoutIdLookup maps the other way, from tag string
 * to resource id, and InnerBrLookup gives names for binding variable ids. collectDependencies adds
 * the base adapters mapper as a dependency.
 */
package cn.com.elrotor.composebase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.composebase.databinding.MultipleFilesUploadLoadingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_MULTIPLEFILESUPLOADLOADING = 1;

  /**
   * Maps resource ids to local constants. SparseIntArray.get returns 0 for an unknown id, so every
   * lookup below tests for a value above 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.elrotor.composebase.R.layout.multiple_files_upload_loading, LAYOUT_MULTIPLEFILESUPLOADLOADING);
  }

  public DataBinderMapperImpl() {
    super();
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0 here, so the call falls through to return null without reading
    // the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout handled here must carry a tag on its root view. A missing tag throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MULTIPLEFILESUPLOADLOADING: {
          // The tag must match exactly, including the _0 suffix. Any other tag, such as
          // layout/multiple_files_upload_loading_1, throws IllegalArgumentException.
          if("layout/multiple_files_upload_loading_0".equals(tag)) {
            return new MultipleFilesUploadLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for multiple_files_upload_loading is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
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
    // Apart from the tag check, this overload builds no binding and returns null for every input
    // that does not throw.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for any tag missing from the lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new base adapters mapper is created on each call. The list is sized for that single entry.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Only id 0 is registered, so convertBrIdToString returns _all for 0 and null for any other
      // id.
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      // Uses the same tag string that getDataBinder checks, so getLayoutId and getDataBinder agree
      // on this layout.
      sKeys.put("layout/multiple_files_upload_loading_0", cn.com.elrotor.composebase.R.layout.multiple_files_upload_loading);
    }
  }
}
