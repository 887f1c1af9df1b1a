package cn.com.elrotor.mobile.xhnnews;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.databinding.ActivityNewsPaperV2BindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.ActivityRecommendedVideosBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.ActivityXhnhHomeBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.FragmentXhnhPersonalBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.FragmentXinHuNanHaoPersonalBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYNEWSPAPERV2 = 1;

  private static final int LAYOUT_ACTIVITYRECOMMENDEDVIDEOS = 2;

  private static final int LAYOUT_ACTIVITYXHNHHOME = 3;

  private static final int LAYOUT_FRAGMENTXHNHPERSONAL = 4;

  private static final int LAYOUT_EDITORLISTACTIVITY = 5;

  private static final int LAYOUT_FRAGMENTBENHOT24LAYOUT = 6;

  private static final int LAYOUT_BENHOT24ITEMLAYOUT = 7;

  private static final int LAYOUT_FRAGMENTXINHUNANHAOPERSONAL = 8;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_paper_v2, LAYOUT_ACTIVITYNEWSPAPERV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recommended_videos, LAYOUT_ACTIVITYRECOMMENDEDVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_xhnh_home, LAYOUT_ACTIVITYXHNHHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xhnh_personal, LAYOUT_FRAGMENTXHNHPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_list_activity, LAYOUT_EDITORLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ben_hot24_layout, LAYOUT_FRAGMENTBENHOT24LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ben_hot_24_item_layout, LAYOUT_BENHOT24ITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xin_hu_nan_hao_personal, LAYOUT_FRAGMENTXINHUNANHAOPERSONAL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNEWSPAPERV2: {
          if ("layout/activity_news_paper_v2_0".equals(tag)) {
            return new ActivityNewsPaperV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_paper_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECOMMENDEDVIDEOS: {
          if ("layout/activity_recommended_videos_0".equals(tag)) {
            return new ActivityRecommendedVideosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recommended_videos is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYXHNHHOME: {
          if ("layout/activity_xhnh_home_0".equals(tag)) {
            return new ActivityXhnhHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_xhnh_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTXHNHPERSONAL: {
          if ("layout/fragment_xhnh_personal_0".equals(tag)) {
            return new FragmentXhnhPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_xhnh_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORLISTACTIVITY: {
          if ("layout/editor_list_activity_0".equals(tag)) {
            return new cn.com.elrotor.mobile.xhnnews.databinding.EditorListActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for editor_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBENHOT24LAYOUT: {
          if ("layout/fragment_ben_hot24_layout_0".equals(tag)) {
            return new cn.com.elrotor.mobile.xhnnews.databinding.FragmentBenHot24LayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ben_hot24_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BENHOT24ITEMLAYOUT: {
          if ("layout/ben_hot_24_item_layout_0".equals(tag)) {
            return new cn.com.elrotor.mobile.xhnnews.databinding.BenHot24ItemLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ben_hot_24_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTXINHUNANHAOPERSONAL: {
          if ("layout/fragment_xin_hu_nan_hao_personal_0".equals(tag)) {
            return new FragmentXinHuNanHaoPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_xin_hu_nan_hao_personal is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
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
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_news_paper_v2_0", R.layout.activity_news_paper_v2);
      sKeys.put("layout/activity_recommended_videos_0", R.layout.activity_recommended_videos);
      sKeys.put("layout/activity_xhnh_home_0", R.layout.activity_xhnh_home);
      sKeys.put("layout/fragment_xhnh_personal_0", R.layout.fragment_xhnh_personal);
      sKeys.put("layout/editor_list_activity_0", R.layout.editor_list_activity);
      sKeys.put("layout/fragment_ben_hot24_layout_0", R.layout.fragment_ben_hot24_layout);
      sKeys.put("layout/ben_hot_24_item_layout_0", R.layout.ben_hot_24_item_layout);
      sKeys.put("layout/fragment_xin_hu_nan_hao_personal_0", R.layout.fragment_xin_hu_nan_hao_personal);
    }
  }
}
