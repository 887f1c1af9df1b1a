package cn.com.elrotor.mobile.common.autoservice.xiangwen;

import android.view.View;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;

/**
 * Optional module contract; callers reach the module only through these methods.
 */
public interface XiangWenService {

    void initialize();

    void showComplaintView(View view, ComplaintViewModel viewModel);

    void showShare(View view,String id,String type,String url,String title);

    void openPage(String needLogin);

    /**
     * Opens the message screen for the given message tag id; returns whether the tag was handled.
     */
    boolean isSupported(String messageTagId, String extra);

    Fragment getFragment();
    /**
     * 智能报告
     */
    void report(String type, String title);

}
