/*
 * Holds one video news item's data plus the playback state shared with VideoView. That state is
 * the player reference, which stays on the model across view recycling, and the isPlay flag that
 * VideoView observes. Its methods derive display choices: whether the item is live, whether to
 * show the publisher name or the channel name, and the comment and like count text.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.video;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.beans.LivePackage;
import cn.com.elrotor.mobile.common.customview.CommonBottomViewModel;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.common.beans.VideoPackage;
import cn.com.elrotor.mobile.common.router.video.IVideoPlayerService;
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService;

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
    /** 是否可点赞（1 可点赞） */
    public int issupport;
    public int IsAtlas;
    //视频实体
    public VideoPackage videoPackage = new VideoPackage();
    //视频播放器
    public IVideoPlayerService videoPlayer = null;
    public CommonBottomViewModel commonBottomViewModel;
    /**
     * Fully qualified because the imported CommonBottomViewModel above is a different class with
     * the same simple name.
     */
    public cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel bottomViewModel;
    /**
     * Starts false; VideoView calls playVideo when this becomes true.
     */
    public ObservableBoolean isPlay = new ObservableBoolean(false);
    public boolean isRecommendedVideo = false;

    // Compose 列表（home.views.video）用到的字段
    public String ClassID;
    public String source;
    public String absContent;
    public String content;
    public long pushtime;
    public boolean is_goushou;
    public String can_comment;
    public String can_support;
    public String can_ask;
    public String icon_like;
    public String icon_liked;
    public String not_jump_news;
    /** 直播状态，-1 为未知 */
    public int liveStatus = -1;
    public LivePackage livePackage;
    /** 0 普通，1 置顶/热门，2 合集，3 话题 */
    public int benType;
    public boolean isZhuanTiReWenSub = false;
    public int is_media;
    public MediaInfo media;
    public int is_video_topic;
    public String topic_id;
    public String topic_title;
    /** 话题下视频数量、话题图、话题 H5 页面（专题视频页分享话题用） */
    public int topic_num;
    public String topic_pic;
    public String topic_url;
    public int topicid_is_media;
    public MediaInfo topicid_media;

    /** 发布号（媒体号）信息 */
    public static class MediaInfo implements java.io.Serializable {
        public String account_id;
        public String account_name;
        public String avatar;
    }

    /** 直播条目：带直播信息或直播状态已知 */
    public boolean isLiveVideo() {
        // liveStatus starts at -1, so an item counts as live only if a livePackage is set or a
        // status of 0 or above arrives. For example, a liveStatus of 0 makes this true even with
        // no livePackage.
        return livePackage != null || liveStatus >= 0;
    }

    /** 有发布号名称时显示发布号 */
    public boolean isShowXhnHao() {
        // router is inherited from BaseViewModel. With no router or an empty mediaName, the
        // publisher name is not shown.
        return router != null && !TextUtils.isEmpty(router.mediaName);
    }

    /** 没有发布号时显示栏目名 */
    public boolean isShowClassName() {
        // Never true together with isShowXhnHao: the channel name shows only when there is no
        // publisher name and channel_name is non-empty.
        return !isShowXhnHao() && !TextUtils.isEmpty(channel_name);
    }

    /** 打开发布号主页 */
    public void onXhnHaoClicked() {
        if (router != null && !TextUtils.isEmpty(router.mediaId)) {
            VocServiceLoader.load(IXinHuNanHaoService.class).showXinHuNanHaoDetail(router.mediaId);
        }
    }

    public String getCommentCount() {
        // Null, empty and "0" all give an empty string, so no count is shown; "15" is returned as
        // it is.
        if (!TextUtils.isEmpty(replynumber) && !"0".equals(replynumber)) {
            return replynumber;
        } else {
            return "";
        }
    }

    /**
     * Delegates to the two-argument getZanCount with this item's news_id and support text.
     */
    public String getZanCount() {
        //已点赞时在显示的数目上加一
        return getZanCount(news_id, support);
    }


}
