/*
 * Opens the module's screens for callers that reach it through either of two service interfaces,
 * and keeps no fields or state between calls. Most methods build an Intent for one activity, add
 * extras and start it from ComposeBaseApplication.instance. showComplaintView and showShare start
 * from the given view's context instead. The second interface's methods mostly forward to the
 * first: hasComplaintAccess to isSupported, startComplaintList to openPage and submitComplaint to
 * report, so their side effects carry over, including the launch done inside isSupported.
 */
package cn.com.elrotor.mobile.xiangwen;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.beans.Complaint;
import cn.com.elrotor.mobile.common.autoservice.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity;
import cn.com.elrotor.mobile.xiangwen.complaint.city.XiangWenCityTypeActivity;
import cn.com.elrotor.mobile.xiangwen.complaint.list.XiangWenComplaintListActivity;
import cn.com.elrotor.mobile.xiangwen.detail.XiangWenDetailActivity;
import cn.com.elrotor.mobile.xiangwen.interact.XiangWenInteractActivity;
import cn.com.elrotor.mobile.xiangwen.message.XiangWenMyMessageActivity;
import cn.com.elrotor.mobile.xiangwen.mycomplaint.MyComplaintActivity;
import cn.com.elrotor.mobile.xiangwen.myfollowedcomplaint.MyFollowedComplaintActivity;
import cn.com.elrotor.mobile.xiangwen.home.XiangwenHomeComposableKt;
import cn.com.elrotor.mobile.xiangwen.search.XiangwenSearchFragment;
import cn.com.elrotor.mobile.xiangwen.utils.CommonViewModelConvertUtils;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.XiangWenChannelHomeFragment;

import com.google.auto.service.AutoService;

/**
 * AutoService writes a service-loader entry under each listed interface, so a ServiceLoader lookup
 * by either interface finds this class; removing one from the list hides the class from that
 * lookup.
 */
@AutoService({XiangWenService.class, cn.com.elrotor.mobile.common.services.xiangwen.XiangWenService.class})
public class XiangWenServiceImpl implements XiangWenService, cn.com.elrotor.mobile.common.services.xiangwen.XiangWenService {
    @Override
    public void openPage(String needLogin) {
        // needLogin is passed on as a string extra and is not read here.
        Intent intent = new Intent(ComposeBaseApplication.instance, XiangWenMyMessageActivity.class);
        intent.putExtra("needLogin",needLogin);
        // The application is not an activity, and Android requires FLAG_ACTIVITY_NEW_TASK when an
        // activity is started from such a context; the same holds for every launch from
        // ComposeBaseApplication.instance below.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComposeBaseApplication.instance.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        return new XiangWenChannelHomeFragment();
    }

    @Override
    public void report(String type, String title) {
        // The list intent is built before parsing, so a parse failure still opens the list.
        // Traces: "1" opens the city picker; "3" opens the list with int extra type 3; "abc" or
        // null makes Integer.parseInt throw NumberFormatException, which is logged, and the list
        // opens with no type extra.
        Intent intent = new Intent(ComposeBaseApplication.instance, XiangWenComplaintListActivity.class);
        try {
            // Type "1" goes to the city picker and returns early, so the title is dropped.
            if (Integer.parseInt(type) == 1) {
                ComposeBaseApplication.instance.startActivity(new Intent(ComposeBaseApplication.instance, XiangWenCityTypeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            } else {
                intent.putExtra("type", Integer.parseInt(type));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // A null or empty title leaves the extra unset.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComposeBaseApplication.instance.startActivity(intent);
    }

    @Override
    public boolean isSupported(String messageTagId, String extra) {
        // Tags "1" to "4" each launch one page and return true; any other tag launches nothing and
        // returns false. A null messageTagId throws NullPointerException at equals.
        if(messageTagId.equals("1")){
            Intent intent = new Intent(ComposeBaseApplication.instance, XiangWenInteractActivity.class);
            intent.putExtra("title", "官方回复");
            // Type 0 here and type 1 in the "3" branch select between two modes of the same
            // interact activity, each with its own title.
            intent.putExtra("type", 0);
            intent.putExtra("messageTagId", messageTagId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComposeBaseApplication.instance.startActivity(intent);
            return true;
        }else if(messageTagId.equals("2")){
            Intent intent = new Intent(ComposeBaseApplication.instance, MyComplaintActivity.class);
            intent.putExtra("messageTagId", messageTagId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComposeBaseApplication.instance.startActivity(intent);
            return true;
        }else if(messageTagId.equals("3")){
            Intent intent = new Intent(ComposeBaseApplication.instance, XiangWenInteractActivity.class);
            intent.putExtra("title", "互动消息");
            intent.putExtra("messageTagId", messageTagId);
            intent.putExtra("type", 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComposeBaseApplication.instance.startActivity(intent);
            return true;
        }else if(messageTagId.equals("4")){
            Intent intent = new Intent(ComposeBaseApplication.instance, MyFollowedComplaintActivity.class);
            intent.putExtra("messageTagId", messageTagId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComposeBaseApplication.instance.startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public void initialize() {
        // Opens the complaint type screen with no extras, unlike startComplaintType, which sets
        // open_ts and jump.
        Intent intent = new Intent(ComposeBaseApplication.instance, XiangWenComplaintTypeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComposeBaseApplication.instance.startActivity(intent);
    }

    @Override
    public void showComplaintView(View view, ComplaintViewModel viewModel) {
        // Starts from the view's own context, so no NEW_TASK flag is added; id, type, url and
        // title come from the view model, and is_complaint is always true.
        Intent intent = new Intent(view.getContext(), XiangWenDetailActivity.class);
        intent.putExtra("id", viewModel.id);
        intent.putExtra("type", viewModel.type);
        intent.putExtra("url", viewModel.url);
        intent.putExtra("title", viewModel.title);
        intent.putExtra("is_complaint", true);
        view.getContext().startActivity(intent);
    }

    @Override
    public void showShare(View view, String id, String type, String url, String title) {
        // Sends the same extra keys as showComplaintView but takes them from the raw strings.
        Intent intent = new Intent(view.getContext(), XiangWenDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("is_complaint", true);
        view.getContext().startActivity(intent);
    }

    // cn.com.elrotor.mobile.common.services.xiangwen.XiangWenService (SPIInstance.xiangWen)

    @Override
    public Fragment getXiangWenFragment() {
        return new XiangwenSearchFragment();
    }

    @Override
    public void startComplaintType(String columnId, String complaintId) {
        Intent intent = new Intent(ComposeBaseApplication.instance, XiangWenComplaintTypeActivity.class);
        // columnId is stored under the key open_ts and complaintId under jump.
        intent.putExtra("open_ts", columnId);
        intent.putExtra("jump", complaintId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComposeBaseApplication.instance.startActivity(intent);
    }

    @Override
    public BaseViewModel createComplaintViewModel(Complaint complaint) {
        return CommonViewModelConvertUtils.toComplaintViewModel(complaint, false);
    }

    @Override
    public boolean hasComplaintAccess(String orgId, String orgType) {
        // orgId is handled as a message tag, so "1" to "4" start a page and return true as a side
        // effect of this check; orgType fills isSupported's extra parameter, which that method
        // does not read.
        return isSupported(orgId, orgType);
    }

    @Override
    public void startComplaintList(String orgId) {
        // orgId reaches the messages page as its needLogin extra.
        openPage(orgId);
    }

    @Override
    public void startComplaintDetail(String complaintId, String topicName, String topicId, String complaintStatus) {
        // Uses the same extra keys as showShare, but starts from the application context and so
        // adds NEW_TASK.
        Intent intent = new Intent(ComposeBaseApplication.instance, XiangWenDetailActivity.class);
        intent.putExtra("id", complaintId);
        intent.putExtra("url", topicName);
        intent.putExtra("type", topicId);
        intent.putExtra("title", complaintStatus);
        intent.putExtra("is_complaint", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComposeBaseApplication.instance.startActivity(intent);
    }

    @Override
    public void submitComplaint(String orgId, String topicId, String challengeId) {
        // orgId becomes report's type, so "1" opens the city picker and a non-number opens the
        // list without a type; topicId becomes the list title when it is non-empty.
        report(orgId, topicId);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void ComplaintScreen(MutableState<Boolean> state, State<? extends Lifecycle.Event> lifecycleEvent, Composer composer, int i) {
        // The raw State cast lets the typed lifecycle state pass to the Kotlin composable, and the
        // suppressed warnings cover that cast; composer and i are forwarded unchanged.
        XiangwenHomeComposableKt.XiangwenHomeComposable(state, (State) lifecycleEvent, composer, i);
    }
}
