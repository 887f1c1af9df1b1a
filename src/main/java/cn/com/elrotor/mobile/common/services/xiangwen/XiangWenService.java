/*
 * Declares the calls into the complaint feature: a fragment for its page, launches for complaint
 * type, list and detail screens, a submit call, an access check by org id and type, a view-model
 * factory for a Complaint, and a Composable screen driven by a Boolean state and a lifecycle-event
 * state.
 */
package cn.com.elrotor.mobile.common.services.xiangwen;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import cn.com.elrotor.mobile.common.beans.Complaint;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface XiangWenService {

    @NotNull
    public Fragment getXiangWenFragment();

    public void startComplaintType(@Nullable String columnId,@Nullable String complaintId);

    /**
     * Unlike the news shortcuts, this one passes null, not "", for the missing complaintId.
     */
    default public void startComplaintType(@Nullable String columnId){
        startComplaintType(columnId, null);
    };

    @NotNull
    public BaseViewModel createComplaintViewModel(@NotNull Complaint complaint);

    public boolean hasComplaintAccess(@Nullable String orgId,@Nullable String orgType);

    public void startComplaintList(@Nullable String orgId);

    public void startComplaintDetail(@Nullable String complaintId,@Nullable String topicName,@Nullable String topicId,@Nullable String complaintStatus);

    public void submitComplaint(@Nullable String orgId,@Nullable String topicId,@Nullable String challengeId);

    @Composable
    void ComplaintScreen(@NotNull MutableState<Boolean> state, @NotNull State<? extends Lifecycle.Event> lifecycleEvent,@Nullable Composer composer,int i);
}
