/*
 * Holds one witness video's display data and its like state, which lasts across sessions through a
 * local preference keyed by videoId.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.views.videoview;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

public class WitnessVideoViewModel extends BaseViewModel {

    public String subtitle;

    public ObservableField<Integer> likeCount = new ObservableField<>(0);
    public ObservableBoolean liked = new ObservableBoolean(false);
    /**
     * Count from the data source; when the video is stored as liked, the shown count is this plus
     * 1.
     */
    public int baseLikeCount;
    public String videoId;

    public String userId;
    public String avatarUrl;
    public String time;
    public String userName;
    public String coverUrl;
    public boolean isHot;
    public boolean isLive;
    public boolean isVip;
    public boolean top;
    public String total;

    public String title;
    public String content;

    public String classId;
    public String description;

    public boolean isFromPersonalCenter;
    public boolean canComment;
    public boolean canLike;

    /**
     * Raises the current likeCount by 1, so two calls add 2; WitnessVideoView checks liked before
     * calling it.
     */
    public void like() {
        //保存到LocalPref
        SharedPreferencesTools.setWitnessZan(BaseApplication.INSTANCE, videoId);
        liked.set(true);
        likeCount.set(likeCount.get() + 1);
    }

    /**
     * With baseLikeCount 10 and a stored like, likeCount becomes 11; with no stored like,
     * likeCount keeps its current value and is not reset to baseLikeCount.
     */
    public void loadLikeState() {
        liked.set(SharedPreferencesTools.isWitnessZan(BaseApplication.INSTANCE, videoId));
        if (liked.get())
            likeCount.set(baseLikeCount + 1);
    }
}
