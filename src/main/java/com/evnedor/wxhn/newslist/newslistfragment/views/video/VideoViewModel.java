package com.evnedor.wxhn.newslist.newslistfragment.views.video;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;
import cn.com.elrotor.mobile.base.util.NotProguard;
import cn.com.elrotor.mobile.common.beans.VideoPackage;
import cn.com.elrotor.mobile.common.router.video.IVideoPlayerService;

/**
 * Field names must survive minification for reflection or data binding.
 */
@NotProguard
public class VideoViewModel extends BaseViewModel {
    public String title;
    public String pic;
    public String id;
    public String news_id;
    public String channel_id;
    public String channel_name;
    public String url;
    public long publish_time;
    public String replynumber;
    public String support;
    public String ClassIcon;
    public int isreply;
    public int IsAtlas;
    //视频实体
    public VideoPackage videoPackage = new VideoPackage();
    //视频播放器
    public IVideoPlayerService videoPlayer = null;
    public CommonBottomViewModel commonBottomViewModel;
    /**
     * Setting this true starts playback through the bound VideoView's callback.
     */
    public ObservableBoolean isPlay = new ObservableBoolean(false);
    public boolean isRecommendedVideo = false;

    /**
     * Blank or "0" gives an empty label, so no zero is shown.
     */
    public String getCommentCount() {
        if (!TextUtils.isEmpty(replynumber) && !"0".equals(replynumber)) {
            return replynumber;
        } else {
            return "";
        }
    }

    /**
     * If the user liked it, one is added to the server count, so "5" shows "6" and blank shows
     * "1"; non-numeric text gives "".
     */
    public String getZanCount() {
        //已点赞时在显示的数目上加一
        try {
            if (!TextUtils.isEmpty(support) && !"0".equals(support)) {
                if (SharedPreferencesTools.isNewsZan(news_id)) {
                    return "" + (Integer.parseInt(support) + 1);
                } else {
                    return support + "";
                }
            } else {
                if (SharedPreferencesTools.isNewsZan(news_id)) {
                    return "" + (1);
                }
                return "";
            }
        } catch (NumberFormatException e) {

        }
        return "";
    }


}
