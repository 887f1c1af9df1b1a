/*
 * Turns an inflated layout's root view into the matching binding object for 32 layouts, keyed by
 * layout resource id. A layout id is first narrowed through INTERNAL_LAYOUT_ID_LOOKUP to a local
 * number from 1 to 32. The root view's tag string is then checked against the one string expected
 * for that layout before the binding is constructed. InnerLayoutIdLookup runs the reverse path,
 * from a tag string back to a layout id, and InnerBrLookup turns binding variable ids into names.
 * All tables are static and filled once by static initializers, so every instance reads the same
 * entries.
 */
package cn.com.elrotor.mobile.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.databinding.ActionBarAvatarBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarImageLogoBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarNewspaperBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarPublishBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarSearchBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarSearchLayoutBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarSettingBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarSmartlayoutBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarSmartlayoutXhnBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarTextLogoBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarTodaySignBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarVideoBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarWeatherBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActivityWebPageBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ComplaintViewBindingImpl;
import cn.com.elrotor.mobile.common.databinding.HeaderviewForFragmentBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ItemNewsBannerLayoutForViewpager2BindingImpl;
import cn.com.elrotor.mobile.common.databinding.UiVideoPlayerBindingImpl;
import cn.com.elrotor.mobile.common.databinding.UsergrowToastBindingImpl;
import cn.com.elrotor.mobile.common.databinding.UsergrowTodaySignSuccessBindingImpl;
import cn.com.elrotor.mobile.common.databinding.VocVideoViewBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActivityCommentDetailBindingImpl;
import cn.com.elrotor.mobile.common.databinding.CommentFragmentBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ItemLiveStateViewBindingImpl;
import cn.com.elrotor.mobile.common.databinding.LayoutCommentBottomBindingImpl;
import cn.com.elrotor.mobile.common.databinding.MyCommentFragmentBindingImpl;
import cn.com.elrotor.mobile.common.databinding.NewsDetailItemAllcommentBindingImpl;
import cn.com.elrotor.mobile.common.databinding.NewsDetailItemNocommentBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ViewCommentTypeTitleBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ViewMoreLabelBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ViewTitleLabelBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The lookups must agree with each other and with the switch. A layout put into
 * INTERNAL_LAYOUT_ID_LOOKUP without a switch case falls out of the switch and gets null. A layout
 * missing from InnerLayoutIdLookup still binds but gives 0 from getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as not one of this mapper's layouts. Each number must stay positive and
   * unique.
   */
  private static final int LAYOUT_ACTIONBAR = 1;

  private static final int LAYOUT_ACTIONBARAVATAR = 2;

  private static final int LAYOUT_ACTIONBARIMAGELOGO = 3;

  private static final int LAYOUT_ACTIONBARNEWSPAPER = 4;

  private static final int LAYOUT_ACTIONBARPUBLISH = 5;

  private static final int LAYOUT_ACTIONBARSEARCH = 6;

  private static final int LAYOUT_ACTIONBARSEARCHLAYOUT = 7;

  private static final int LAYOUT_ACTIONBARSETTING = 8;

  private static final int LAYOUT_ACTIONBARSMARTLAYOUT = 9;

  private static final int LAYOUT_ACTIONBARSMARTLAYOUTXHN = 10;

  private static final int LAYOUT_ACTIONBARTEXTLOGO = 11;

  private static final int LAYOUT_ACTIONBARTODAYSIGN = 12;

  private static final int LAYOUT_ACTIONBARVIDEO = 13;

  private static final int LAYOUT_ACTIONBARWEATHER = 14;

  private static final int LAYOUT_ACTIVITYWEBPAGE = 15;

  private static final int LAYOUT_COMPLAINTVIEW = 16;

  private static final int LAYOUT_HEADERVIEWFORFRAGMENT = 17;

  private static final int LAYOUT_ITEMNEWSBANNERLAYOUTFORVIEWPAGER2 = 18;

  private static final int LAYOUT_UIVIDEOPLAYER = 19;

  private static final int LAYOUT_USERGROWTOAST = 20;

  private static final int LAYOUT_USERGROWTODAYSIGNSUCCESS = 21;

  private static final int LAYOUT_VOCVIDEOVIEW = 22;

  /**
   * Numbers 23 to 32 continue the same sequence without gaps, and each has its own case in the
   * switch of getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYCOMMENTDETAIL = 23;

  private static final int LAYOUT_COMMENTFRAGMENT = 24;

  private static final int LAYOUT_ITEMLIVESTATEVIEW = 25;

  private static final int LAYOUT_LAYOUTCOMMENTBOTTOM = 26;

  private static final int LAYOUT_MYCOMMENTFRAGMENT = 27;

  private static final int LAYOUT_NEWSDETAILITEMALLCOMMENT = 28;

  private static final int LAYOUT_NEWSDETAILITEMNOCOMMENT = 29;

  private static final int LAYOUT_VIEWCOMMENTTYPETITLE = 30;

  private static final int LAYOUT_VIEWMORELABEL = 31;

  /**
   * 32 is the highest number and matches the capacity given to both lookup tables. Capacities are
   * only starting sizes, so a 33rd layout would still fit.
   */
  private static final int LAYOUT_VIEWTITLELABEL = 32;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. The table is filled
   * once in the static block below when the class is initialised, and the shown code only reads it
   * afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // Each put pairs one resource id with its constant. The same constant needs a case in the
    // switch of getDataBinder, or that layout leaves the switch and gets null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar, LAYOUT_ACTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_avatar, LAYOUT_ACTIONBARAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_image_logo, LAYOUT_ACTIONBARIMAGELOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_newspaper, LAYOUT_ACTIONBARNEWSPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_publish, LAYOUT_ACTIONBARPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_search, LAYOUT_ACTIONBARSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_search_layout, LAYOUT_ACTIONBARSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_setting, LAYOUT_ACTIONBARSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_smartlayout, LAYOUT_ACTIONBARSMARTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_smartlayout_xhn, LAYOUT_ACTIONBARSMARTLAYOUTXHN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_text_logo, LAYOUT_ACTIONBARTEXTLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_today_sign, LAYOUT_ACTIONBARTODAYSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_video, LAYOUT_ACTIONBARVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_weather, LAYOUT_ACTIONBARWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_page, LAYOUT_ACTIVITYWEBPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.complaint_view, LAYOUT_COMPLAINTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.headerview_for_fragment, LAYOUT_HEADERVIEWFORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_banner_layout_for_viewpager2, LAYOUT_ITEMNEWSBANNERLAYOUTFORVIEWPAGER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_video_player, LAYOUT_UIVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.usergrow_toast, LAYOUT_USERGROWTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.usergrow_today_sign_success, LAYOUT_USERGROWTODAYSIGNSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voc_video_view, LAYOUT_VOCVIDEOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_detail, LAYOUT_ACTIVITYCOMMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_fragment, LAYOUT_COMMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_state_view, LAYOUT_ITEMLIVESTATEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_bottom, LAYOUT_LAYOUTCOMMENTBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_comment_fragment, LAYOUT_MYCOMMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_detail_item_allcomment, LAYOUT_NEWSDETAILITEMALLCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_detail_item_nocomment, LAYOUT_NEWSDETAILITEMNOCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_comment_type_title, LAYOUT_VIEWCOMMENTTYPETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_more_label, LAYOUT_VIEWMORELABEL);
    // Put order does not affect lookups, since SparseIntArray keeps its keys sorted on its own.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_title_label, LAYOUT_VIEWTITLELABEL);
  }

  /**
   * Builds a new list on each call, holding fresh instances of the androidx base-adapters mapper
   * and of the mapper in the base module package. The initial capacity of 2 matches the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout with a single root view. It maps layoutId to a local number
   * and returns null if that is not one of the 32. It then demands a non-null tag on the root and
   * matches the tag against the exact string for that layout. Example: R.layout.comment_fragment
   * maps to 24, and a root tagged "layout/comment_fragment_0" yields a new
   * CommentFragmentBindingImpl. Any other non-null tag throws IllegalArgumentException naming
   * comment_fragment and the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An id that was never put, 0 included, comes back as 0 from SparseIntArray.get, and 0 is the
    // miss value tested next.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so views of layouts outside the table are
      // never inspected here.
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails hard with RuntimeException rather than
      // returning null. That keeps it distinct from an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The cases cover every local number from 1 to 32, which are the only positive values the
      // lookup holds. So once past the check above, one case either returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIONBAR: {
          // The expected string is "layout/" plus the layout name plus "_0". InnerLayoutIdLookup
          // uses the same string as its key for this layout.
          if ("layout/action_bar_0".equals(tag)) {
            return new ActionBarBindingImpl(bindingComponent, view);
          }
          // Reached only when the tag is non-null but unequal to the expected string, including
          // tags that are not Strings at all. The message carries the received tag.
          throw new IllegalArgumentException("The tag for action_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARAVATAR: {
          if ("layout/action_bar_avatar_0".equals(tag)) {
            return new ActionBarAvatarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARIMAGELOGO: {
          if ("layout/action_bar_image_logo_0".equals(tag)) {
            return new ActionBarImageLogoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_image_logo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARNEWSPAPER: {
          if ("layout/action_bar_newspaper_0".equals(tag)) {
            return new ActionBarNewspaperBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_newspaper is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARPUBLISH: {
          if ("layout/action_bar_publish_0".equals(tag)) {
            return new ActionBarPublishBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARSEARCH: {
          if ("layout/action_bar_search_0".equals(tag)) {
            return new ActionBarSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARSEARCHLAYOUT: {
          if ("layout/action_bar_search_layout_0".equals(tag)) {
            return new ActionBarSearchLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_search_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARSETTING: {
          if ("layout/action_bar_setting_0".equals(tag)) {
            return new ActionBarSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARSMARTLAYOUT: {
          if ("layout/action_bar_smartlayout_0".equals(tag)) {
            return new ActionBarSmartlayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_smartlayout is invalid. Received: " + tag);
        }
        // Names that share a prefix, such as action_bar_smartlayout and
        // action_bar_smartlayout_xhn, stay apart because equals compares the whole string, not a
        // prefix.
        case  LAYOUT_ACTIONBARSMARTLAYOUTXHN: {
          if ("layout/action_bar_smartlayout_xhn_0".equals(tag)) {
            return new ActionBarSmartlayoutXhnBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_smartlayout_xhn is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARTEXTLOGO: {
          if ("layout/action_bar_text_logo_0".equals(tag)) {
            return new ActionBarTextLogoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_text_logo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARTODAYSIGN: {
          if ("layout/action_bar_today_sign_0".equals(tag)) {
            return new ActionBarTodaySignBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_today_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARVIDEO: {
          if ("layout/action_bar_video_0".equals(tag)) {
            return new ActionBarVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARWEATHER: {
          if ("layout/action_bar_weather_0".equals(tag)) {
            return new ActionBarWeatherBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBPAGE: {
          if ("layout/activity_web_page_0".equals(tag)) {
            return new ActivityWebPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_page is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPLAINTVIEW: {
          if ("layout/complaint_view_0".equals(tag)) {
            return new ComplaintViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for complaint_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERVIEWFORFRAGMENT: {
          if ("layout/headerview_for_fragment_0".equals(tag)) {
            return new HeaderviewForFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for headerview_for_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSBANNERLAYOUTFORVIEWPAGER2: {
          // Digits in a layout name, as in viewpager2, stay in the tag just before the trailing
          // "_0".
          if ("layout/item_news_banner_layout_for_viewpager2_0".equals(tag)) {
            return new ItemNewsBannerLayoutForViewpager2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_news_banner_layout_for_viewpager2 is invalid. Received: " + tag);
        }
        case  LAYOUT_UIVIDEOPLAYER: {
          if ("layout/ui_video_player_0".equals(tag)) {
            return new UiVideoPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ui_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_USERGROWTOAST: {
          if ("layout/usergrow_toast_0".equals(tag)) {
            return new UsergrowToastBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for usergrow_toast is invalid. Received: " + tag);
        }
        case  LAYOUT_USERGROWTODAYSIGNSUCCESS: {
          if ("layout/usergrow_today_sign_success_0".equals(tag)) {
            return new UsergrowTodaySignSuccessBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for usergrow_today_sign_success is invalid. Received: " + tag);
        }
        case  LAYOUT_VOCVIDEOVIEW: {
          if ("layout/voc_video_view_0".equals(tag)) {
            return new VocVideoViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for voc_video_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMENTDETAIL: {
          if ("layout/activity_comment_detail_0".equals(tag)) {
            return new ActivityCommentDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTFRAGMENT: {
          if ("layout/comment_fragment_0".equals(tag)) {
            return new CommentFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comment_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVESTATEVIEW: {
          if ("layout/item_live_state_view_0".equals(tag)) {
            return new ItemLiveStateViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_live_state_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMENTBOTTOM: {
          if ("layout/layout_comment_bottom_0".equals(tag)) {
            return new LayoutCommentBottomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_MYCOMMENTFRAGMENT: {
          if ("layout/my_comment_fragment_0".equals(tag)) {
            return new MyCommentFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for my_comment_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSDETAILITEMALLCOMMENT: {
          if ("layout/news_detail_item_allcomment_0".equals(tag)) {
            return new NewsDetailItemAllcommentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for news_detail_item_allcomment is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSDETAILITEMNOCOMMENT: {
          if ("layout/news_detail_item_nocomment_0".equals(tag)) {
            return new NewsDetailItemNocommentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for news_detail_item_nocomment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMMENTTYPETITLE: {
          if ("layout/view_comment_type_title_0".equals(tag)) {
            return new ViewCommentTypeTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_comment_type_title is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMORELABEL: {
          if ("layout/view_more_label_0".equals(tag)) {
            return new ViewMoreLabelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_more_label is invalid. Received: " + tag);
        }
        // Local number 32 is the last case. A new layout needs a case here as well as entries in
        // INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.
        case  LAYOUT_VIEWTITLELABEL: {
          if ("layout/view_title_label_0".equals(tag)) {
            return new ViewTitleLabelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_title_label is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, because each known
    // layout returns or throws inside the switch.
    return null;
  }

  /**
   * Variant for a layout inflated with several root views. It returns null for a null or empty
   * array and for unknown ids. For a known id it reads the first view's tag and throws
   * RuntimeException if that tag is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked first, so views[0] below is only read when the array has at least one element.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is consulted; any later views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases. For a known layout with a tagged first view, control passes
      // straight to the null return below.
      switch(localizedLayoutId) {
      }
    }
    // Unknown ids and known ones both end up here with null.
    return null;
  }

  /**
   * Maps a tag string back to an R.layout id. For example, "layout/view_title_label_0" returns
   * R.layout.view_title_label, while null or any string not in the table returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the table, the same value a miss gives below.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys triggers that nested class's static initializer.
    // So the table is built on the first call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, since unboxing null would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name: 0 gives "_all", 1 gives "viewModel", and any other
   * id gives null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the id-to-name table read only by convertBrIdToString. As a nested class, its table is
   * built on first access, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Two entries are put. The capacity passed in is only the starting size.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      // convertBrIdToString returns these exact strings, so renaming one changes what callers
      // receive for that id.
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder. Each key is the exact tag string that method
   * accepts, and each value is the layout id that leads to that check.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are tag strings. A repeated put with the same key would replace the earlier layout id
     * instead of adding a second entry.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // Example: getLayoutId("layout/action_bar_0") returns R.layout.action_bar. getDataBinder
      // with R.layout.action_bar accepts that same tag, so the two methods round-trip.
      sKeys.put("layout/action_bar_0", R.layout.action_bar);
      sKeys.put("layout/action_bar_avatar_0", R.layout.action_bar_avatar);
      sKeys.put("layout/action_bar_image_logo_0", R.layout.action_bar_image_logo);
      sKeys.put("layout/action_bar_newspaper_0", R.layout.action_bar_newspaper);
      sKeys.put("layout/action_bar_publish_0", R.layout.action_bar_publish);
      sKeys.put("layout/action_bar_search_0", R.layout.action_bar_search);
      sKeys.put("layout/action_bar_search_layout_0", R.layout.action_bar_search_layout);
      sKeys.put("layout/action_bar_setting_0", R.layout.action_bar_setting);
      sKeys.put("layout/action_bar_smartlayout_0", R.layout.action_bar_smartlayout);
      sKeys.put("layout/action_bar_smartlayout_xhn_0", R.layout.action_bar_smartlayout_xhn);
      sKeys.put("layout/action_bar_text_logo_0", R.layout.action_bar_text_logo);
      sKeys.put("layout/action_bar_today_sign_0", R.layout.action_bar_today_sign);
      sKeys.put("layout/action_bar_video_0", R.layout.action_bar_video);
      sKeys.put("layout/action_bar_weather_0", R.layout.action_bar_weather);
      sKeys.put("layout/activity_web_page_0", R.layout.activity_web_page);
      sKeys.put("layout/complaint_view_0", R.layout.complaint_view);
      sKeys.put("layout/headerview_for_fragment_0", R.layout.headerview_for_fragment);
      sKeys.put("layout/item_news_banner_layout_for_viewpager2_0", R.layout.item_news_banner_layout_for_viewpager2);
      sKeys.put("layout/ui_video_player_0", R.layout.ui_video_player);
      sKeys.put("layout/usergrow_toast_0", R.layout.usergrow_toast);
      sKeys.put("layout/usergrow_today_sign_success_0", R.layout.usergrow_today_sign_success);
      sKeys.put("layout/voc_video_view_0", R.layout.voc_video_view);
      sKeys.put("layout/activity_comment_detail_0", R.layout.activity_comment_detail);
      sKeys.put("layout/comment_fragment_0", R.layout.comment_fragment);
      sKeys.put("layout/item_live_state_view_0", R.layout.item_live_state_view);
      sKeys.put("layout/layout_comment_bottom_0", R.layout.layout_comment_bottom);
      sKeys.put("layout/my_comment_fragment_0", R.layout.my_comment_fragment);
      sKeys.put("layout/news_detail_item_allcomment_0", R.layout.news_detail_item_allcomment);
      sKeys.put("layout/news_detail_item_nocomment_0", R.layout.news_detail_item_nocomment);
      sKeys.put("layout/view_comment_type_title_0", R.layout.view_comment_type_title);
      sKeys.put("layout/view_more_label_0", R.layout.view_more_label);
      // Last of 32 entries, one per local layout constant. A layout added to
      // INTERNAL_LAYOUT_ID_LOOKUP without an entry here still binds in getDataBinder but gets 0
      // from getLayoutId.
      sKeys.put("layout/view_title_label_0", R.layout.view_title_label);
    }
  }
}
