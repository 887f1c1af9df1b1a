/*
 * Maps this module's layout resource ids to their binding classes for the androidx data binding
 * runtime. getDataBinder turns a layout id into a local code through layoutIdToCode, checks the
 * root view's tag against the expected "layout/<name>_0" string and constructs the matching
 * binding. getLayoutId goes the other way, from a tag to a layout id, and convertBrIdToString
 * turns variable ids into names. collectDependencies lists further mappers for layouts this module
 * lacks, and a null return from getDataBinder leaves the layout to them.
 */
package cn.com.elrotor.mobile.xhnmessage;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmessage.databinding.ActivityCommentReplyBindingImpl;
import cn.com.elrotor.mobile.xhnmessage.databinding.ActivityMessageListBindingImpl;
import cn.com.elrotor.mobile.xhnmessage.databinding.ActivityMessageTypeListv2BindingImpl;
import cn.com.elrotor.mobile.xhnmessage.databinding.ActivitySystemMessageBindingImpl;
import cn.com.elrotor.mobile.xhnmessage.databinding.ActivityTougaoListBindingImpl;
import cn.com.elrotor.mobile.xhnmessage.databinding.CommentReplyViewBindingImpl;
import cn.com.elrotor.mobile.xhnmessage.databinding.MessageTypeViewBindingImpl;
import cn.com.elrotor.mobile.xhnmessage.databinding.SupportViewBindingImpl;
import cn.com.elrotor.mobile.xhnmessage.databinding.SysMessageViewBindingImpl;
import cn.com.elrotor.mobile.xhnmessage.databinding.TougaoViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only mean
   * the layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYCOMMENTREPLY = 1;

  private static final int LAYOUT_ACTIVITYMESSAGELIST = 2;

  private static final int LAYOUT_ACTIVITYMESSAGETYPELISTV2 = 3;

  private static final int LAYOUT_ACTIVITYSYSTEMMESSAGE = 4;

  private static final int LAYOUT_ACTIVITYTOUGAOLIST = 5;

  private static final int LAYOUT_COMMENTREPLYVIEW = 6;

  private static final int LAYOUT_MESSAGETYPEVIEW = 7;

  private static final int LAYOUT_SUPPORTVIEW = 8;

  private static final int LAYOUT_SYSMESSAGEVIEW = 9;

  private static final int LAYOUT_TOUGAOVIEW = 10;

  /**
   * Holds ten entries, one per layout listed below, each mapped to its code.
   */
  private static final SparseIntArray layoutIdToCode = new SparseIntArray(10);

  static {
    layoutIdToCode.put(R.layout.activity_comment_reply, LAYOUT_ACTIVITYCOMMENTREPLY);
    layoutIdToCode.put(R.layout.activity_message_list, LAYOUT_ACTIVITYMESSAGELIST);
    layoutIdToCode.put(R.layout.activity_message_type_listv2, LAYOUT_ACTIVITYMESSAGETYPELISTV2);
    layoutIdToCode.put(R.layout.activity_system_message, LAYOUT_ACTIVITYSYSTEMMESSAGE);
    layoutIdToCode.put(R.layout.activity_tougao_list, LAYOUT_ACTIVITYTOUGAOLIST);
    layoutIdToCode.put(R.layout.comment_reply_view, LAYOUT_COMMENTREPLYVIEW);
    layoutIdToCode.put(R.layout.message_type_view, LAYOUT_MESSAGETYPEVIEW);
    layoutIdToCode.put(R.layout.support_view, LAYOUT_SUPPORTVIEW);
    layoutIdToCode.put(R.layout.sys_message_view, LAYOUT_SYSMESSAGEVIEW);
    layoutIdToCode.put(R.layout.tougao_view, LAYOUT_TOUGAOVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0, skips the whole block and ends in the null return below, so no
    // tag is read for layouts that belong elsewhere.
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout must carry a root tag; a null tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMMENTREPLY: {
          // Example: activity_comment_reply inflated with the tag
          // "layout/activity_comment_reply_0" yields an ActivityCommentReplyBindingImpl, while any
          // other tag on that layout throws IllegalArgumentException naming the tag it got.
          if ("layout/activity_comment_reply_0".equals(tag)) {
            return new ActivityCommentReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGELIST: {
          if ("layout/activity_message_list_0".equals(tag)) {
            return new ActivityMessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGETYPELISTV2: {
          if ("layout/activity_message_type_listv2_0".equals(tag)) {
            return new ActivityMessageTypeListv2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_type_listv2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSTEMMESSAGE: {
          if ("layout/activity_system_message_0".equals(tag)) {
            return new ActivitySystemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOUGAOLIST: {
          if ("layout/activity_tougao_list_0".equals(tag)) {
            return new ActivityTougaoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tougao_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTREPLYVIEW: {
          if ("layout/comment_reply_view_0".equals(tag)) {
            return new CommentReplyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_reply_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGETYPEVIEW: {
          if ("layout/message_type_view_0".equals(tag)) {
            return new MessageTypeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_type_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPPORTVIEW: {
          if ("layout/support_view_0".equals(tag)) {
            return new SupportViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for support_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SYSMESSAGEVIEW: {
          if ("layout/sys_message_view_0".equals(tag)) {
            return new SysMessageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sys_message_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TOUGAOVIEW: {
          if ("layout/tougao_view_0".equals(tag)) {
            return new TougaoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tougao_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids not in layoutIdToCode.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Variant for a layout whose root yields several views; a null or empty array returns null
    // before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked for null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No cases are listed, so after the tag check this method returns null for every layout,
      // this module's own included.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // Reverse of getDataBinder's check: "layout/support_view_0" gives R.layout.support_view, and
    // an unknown tag falls back to 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id without an entry; only 0 and 1 have one.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Mappers from the base library and the data binding base adapters are asked in turn for
    // layouts this module does not have.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    // common's mapper is merged by the app-level androidx.databinding.DataBinderMapperImpl (by name, once it is built)
    return result;
  }

  /**
   * Nested holder class, so its table is built only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    /**
     * Keys are variable ids and values are their names, with 0 stored as "_all".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Nested holder class, so this table is built only on the first getLayoutId call with a non-null
   * tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the root tag strings that getDataBinder checks, and values are the layout resource
     * ids they belong to.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_comment_reply_0", R.layout.activity_comment_reply);
      sKeys.put("layout/activity_message_list_0", R.layout.activity_message_list);
      sKeys.put("layout/activity_message_type_listv2_0", R.layout.activity_message_type_listv2);
      sKeys.put("layout/activity_system_message_0", R.layout.activity_system_message);
      sKeys.put("layout/activity_tougao_list_0", R.layout.activity_tougao_list);
      sKeys.put("layout/comment_reply_view_0", R.layout.comment_reply_view);
      sKeys.put("layout/message_type_view_0", R.layout.message_type_view);
      sKeys.put("layout/support_view_0", R.layout.support_view);
      sKeys.put("layout/sys_message_view_0", R.layout.sys_message_view);
      sKeys.put("layout/tougao_view_0", R.layout.tougao_view);
    }
  }
}
