package cn.com.elrotor.mobile.common.autoservice.xiangwen;

import android.view.View;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;

/**
 * Optional module contract; callers reach the module only through these methods.
 */
public interface XiangWenService {

    void initialize();

    void showComplaintView(View rootView, ComplaintViewModel complaintViewModel);

    void showShare(View share,String title,String content,String shareUrl,String imgurl);

    void openPage(String url);

    /**
     * Lets callers ask whether this module handles the url with the given scheme.
     */
    boolean isSupported(String url, String scheme);

    Fragment getFragment();
    /**
     * 智能报告
     */
    void report(String id, String faceStatus);

}
