/*
 * Looks up a layout id in static tables to build the matching data binding for an inflated view,
 * after checking that the root view's tag names that same layout. It returns null for ids it does
 * not know. The static block fills three tables through put, which keeps them in step: layout id
 * to expected tag, layout id to factory, and tag back to layout id. getLayoutId does the reverse
 * lookup, and convertBrIdToString names the few binding variables this module knows.
 */
package cn.com.elrotor.mobile.xiangwen;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.databinding.ActivityComplaintBriefBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityConsumerProtectionBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityLatestFeedbackBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityMyComplaintBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityMyFollowedComplaintBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityReporterActionBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenCityComplaintBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenCommentBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenComplaintBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenComplaintListBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenDetailBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenInteractBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenMyMessageBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXwComplaintTypeBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ComplaintBriefViewBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.FragmentCustomerProtectionViewpagerBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.FragmentXiangwenHomeBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.HuatiViewBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ItemXwCityViewBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ItemXwCommentViewBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ItemXwInteractViewBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ReporterActionViewBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.SummaryViewBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ItemXwTousuVideoBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.XiangwenCardlistRecyclerviewitemBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.XiangwenChannelListItemGoToComplaintBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.XiangwenChannelListItemLoadMoreBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.XiangwenChannelListItemTitleBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.XiangwenNewsListItemCardlistBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.XiangwenToutiaoBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.XiangwenToutiaoRecyclerviewitemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's bound layouts to their binding classes (generated style);
 * other layouts go to the dependency mappers. complaint_view (the layout common's
 * ComplaintViewBindingImpl is written for) maps to that binding, which ComplaintView uses.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Builds a binding for one layout from a component and the inflated root view; each entry is a
   * constructor reference to a binding class.
   */
  private interface Factory {
    ViewDataBinding create(DataBindingComponent component, View view);
  }

  /**
   * Maps a layout id to the tag its root view must carry; for example, activity_complaint_brief
   * maps to "layout/activity_complaint_brief_0".
   */
  private static final SparseArray<String> LAYOUT_TAGS = new SparseArray<>(31);
  /**
   * Maps a layout id to the factory that builds its binding.
   */
  private static final SparseArray<Factory> FACTORIES = new SparseArray<>(31);
  /**
   * The reverse of LAYOUT_TAGS, from a tag back to its layout id, used by getLayoutId.
   */
  private static final HashMap<String, Integer> TAG_LAYOUTS = new HashMap<>();

  /**
   * Registers one layout in all three tables at once. The name must match the layout's resource
   * name, because the expected tag is built from it and compared with the tag on the inflated
   * view. Registering the same id twice overwrites its factory and tag, but the earlier tag stays
   * in TAG_LAYOUTS.
   */
  private static void put(int layoutId, String name, Factory factory) {
    LAYOUT_TAGS.put(layoutId, "layout/" + name + "_0");
    FACTORIES.put(layoutId, factory);
    TAG_LAYOUTS.put("layout/" + name + "_0", layoutId);
  }

  static {
    // Runs once when the class loads, so the tables are complete before any lookup; each line
    // pairs a resource id and name with its binding constructor.
    put(R.layout.activity_complaint_brief, "activity_complaint_brief", ActivityComplaintBriefBindingImpl::new);
    put(R.layout.activity_consumer_protection, "activity_consumer_protection", ActivityConsumerProtectionBindingImpl::new);
    put(R.layout.activity_latest_feedback, "activity_latest_feedback", ActivityLatestFeedbackBindingImpl::new);
    put(R.layout.activity_my_complaint, "activity_my_complaint", ActivityMyComplaintBindingImpl::new);
    put(R.layout.activity_my_followed_complaint, "activity_my_followed_complaint", ActivityMyFollowedComplaintBindingImpl::new);
    put(R.layout.activity_reporter_action, "activity_reporter_action", ActivityReporterActionBindingImpl::new);
    put(R.layout.activity_xiang_wen_city_complaint, "activity_xiang_wen_city_complaint", ActivityXiangWenCityComplaintBindingImpl::new);
    put(R.layout.activity_xiang_wen_comment, "activity_xiang_wen_comment", ActivityXiangWenCommentBindingImpl::new);
    put(R.layout.activity_xiang_wen_complaint, "activity_xiang_wen_complaint", ActivityXiangWenComplaintBindingImpl::new);
    put(R.layout.activity_xiang_wen_complaint_list, "activity_xiang_wen_complaint_list", ActivityXiangWenComplaintListBindingImpl::new);
    put(R.layout.activity_xiang_wen_detail, "activity_xiang_wen_detail", ActivityXiangWenDetailBindingImpl::new);
    put(R.layout.activity_xiang_wen_interact, "activity_xiang_wen_interact", ActivityXiangWenInteractBindingImpl::new);
    put(R.layout.activity_xiang_wen_my_message, "activity_xiang_wen_my_message", ActivityXiangWenMyMessageBindingImpl::new);
    put(R.layout.activity_xw_complaint_type, "activity_xw_complaint_type", ActivityXwComplaintTypeBindingImpl::new);
    put(R.layout.complaint_view, "complaint_view", cn.com.elrotor.mobile.common.databinding.ComplaintViewBindingImpl::new);
    put(R.layout.complaint_brief_view, "complaint_brief_view", ComplaintBriefViewBindingImpl::new);
    put(R.layout.fragment_customer_protection_viewpager, "fragment_customer_protection_viewpager", FragmentCustomerProtectionViewpagerBindingImpl::new);
    put(R.layout.fragment_xiangwen_home, "fragment_xiangwen_home", FragmentXiangwenHomeBindingImpl::new);
    put(R.layout.huati_view, "huati_view", HuatiViewBindingImpl::new);
    put(R.layout.item_xw_city_view, "item_xw_city_view", ItemXwCityViewBindingImpl::new);
    put(R.layout.item_xw_comment_view, "item_xw_comment_view", ItemXwCommentViewBindingImpl::new);
    put(R.layout.item_xw_interact_view, "item_xw_interact_view", ItemXwInteractViewBindingImpl::new);
    put(R.layout.reporter_action_view, "reporter_action_view", ReporterActionViewBindingImpl::new);
    put(R.layout.summary_view, "summary_view", SummaryViewBindingImpl::new);
    put(R.layout.item_xw_tousu_video, "item_xw_tousu_video", ItemXwTousuVideoBindingImpl::new);
    put(R.layout.xiangwen_cardlist_recyclerviewitem, "xiangwen_cardlist_recyclerviewitem", XiangwenCardlistRecyclerviewitemBindingImpl::new);
    put(R.layout.xiangwen_channel_list_item_go_to_complaint, "xiangwen_channel_list_item_go_to_complaint", XiangwenChannelListItemGoToComplaintBindingImpl::new);
    put(R.layout.xiangwen_channel_list_item_load_more, "xiangwen_channel_list_item_load_more", XiangwenChannelListItemLoadMoreBindingImpl::new);
    put(R.layout.xiangwen_channel_list_item_title, "xiangwen_channel_list_item_title", XiangwenChannelListItemTitleBindingImpl::new);
    put(R.layout.xiangwen_news_list_item_cardlist, "xiangwen_news_list_item_cardlist", XiangwenNewsListItemCardlistBindingImpl::new);
    put(R.layout.xiangwen_toutiao, "xiangwen_toutiao", XiangwenToutiaoBindingImpl::new);
    put(R.layout.xiangwen_toutiao_recyclerviewitem, "xiangwen_toutiao_recyclerviewitem", XiangwenToutiaoRecyclerviewitemBindingImpl::new);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a new list on every call, with the androidx base-adapters mapper first and the base
    // module's mapper second.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    // common's mapper is merged by the app-level androidx.databinding.DataBinderMapperImpl (by name, once it is built)
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id returns null here rather than throwing, so a layout from another module is not
    // rejected by this mapper.
    Factory factory = FACTORIES.get(layoutId);
    if (factory == null) {
      return null;
    }
    // A view with no tag at all cannot be matched to a layout, so it fails at once instead of
    // being bound to the wrong class.
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Only an exact match builds the binding: a view tagged "layout/summary_view_0" passed with
    // R.layout.summary_view succeeds, while the same view passed with R.layout.huati_view reaches
    // the IllegalArgumentException below.
    if (LAYOUT_TAGS.get(layoutId).equals(tag)) {
      return factory.create(component, view);
    }
    throw new IllegalArgumentException("The tag for " + LAYOUT_TAGS.get(layoutId) + " is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Always returns null, so no layout here is bound from a set of several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both come back as 0; "layout/summary_view_0" gives
    // R.layout.summary_view.
    Integer layoutId = tag == null ? null : TAG_LAYOUTS.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Names only the three BR ids listed; any other id yields null, so callers must handle a
    // missing name.
    switch (localId) {
      case BR.ALL: return "_all";
      case BR.viewModel: return "viewModel";
      case BR.complaintViewModel: return "complaintViewModel";
      default: return null;
    }
  }
}
