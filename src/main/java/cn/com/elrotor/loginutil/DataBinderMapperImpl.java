/*
 * Resolves this module's data-binding layouts. A static table maps each root view tag to a layout
 * id. getDataBinder checks the inflated view's tag against the requested id before building the
 * matching binding class, and getLayoutId does the same lookup from a tag alone. Any layout not in
 * the table yields null or 0, meaning this mapper does not handle it. The table is filled once in
 * the static initializer and only read after that.
 */
package cn.com.elrotor.loginutil;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.databinding.ActivityPersonalFocusLayoutBindingImpl;
import cn.com.elrotor.loginutil.databinding.ActivityPersonalHomepageLayoutBindingImpl;
import cn.com.elrotor.loginutil.databinding.NewSettingActivityBindingImpl;
import cn.com.elrotor.loginutil.databinding.PersonalFocusFragmentBindingImpl;
import cn.com.elrotor.loginutil.databinding.PersonalFocusItemLayoutBindingImpl;
import cn.com.elrotor.loginutil.databinding.XhncloudPersonalCenterFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The login module's data-binding mapper (what the data-binding compiler writes for a module): its layouts, found by
 * the root view's "layout/NAME_0" tag, to their binding classes. The app's merged mapper loads it by name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The key is the root view's tag string; the value is that layout's R.layout id.
   */
  private static final HashMap<String, Integer> LAYOUT_BY_TAG = new HashMap<>();

  static {
    LAYOUT_BY_TAG.put("layout/activity_personal_focus_layout_0", R.layout.activity_personal_focus_layout);
    LAYOUT_BY_TAG.put("layout/activity_personal_homepage_layout_0", R.layout.activity_personal_homepage_layout);
    LAYOUT_BY_TAG.put("layout/new_setting_activity_0", R.layout.new_setting_activity);
    LAYOUT_BY_TAG.put("layout/personal_focus_fragment_0", R.layout.personal_focus_fragment);
    LAYOUT_BY_TAG.put("layout/personal_focus_item_layout_0", R.layout.personal_focus_item_layout);
    LAYOUT_BY_TAG.put("layout/xhncloud_personal_center_fragment_0", R.layout.xhncloud_personal_center_fragment);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The tag check rejects a view inflated from a different layout even when layoutId is one of
    // this module's.
    Object tag = view.getTag();
    Integer ours = tag == null ? null : LAYOUT_BY_TAG.get(tag.toString());
    // Either the tag is unknown or it names a different layout from the one requested; e.g. tag
    // layout/new_setting_activity_0 with the personal_focus_fragment id returns null.
    if (ours == null || ours != layoutId) {
      return null;
    }
    // After the check above, layoutId is one of the six table values, so the final return covers
    // only xhncloud_personal_center_fragment.
    if (layoutId == R.layout.activity_personal_focus_layout) return new ActivityPersonalFocusLayoutBindingImpl(component, view);
    if (layoutId == R.layout.activity_personal_homepage_layout) return new ActivityPersonalHomepageLayoutBindingImpl(component, view);
    if (layoutId == R.layout.new_setting_activity) return new NewSettingActivityBindingImpl(component, view);
    if (layoutId == R.layout.personal_focus_fragment) return new PersonalFocusFragmentBindingImpl(component, view);
    if (layoutId == R.layout.personal_focus_item_layout) return new PersonalFocusItemLayoutBindingImpl(component, view);
    return new XhncloudPersonalCenterFragmentBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // no layout here has several roots
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, the resource id meaning no layout.
    Integer id = tag == null ? null : LAYOUT_BY_TAG.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR id 0 has a name here, "_all"; every other id gives null.
    return localId == 0 ? "_all" : null;
  }
}
