package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 推送生成海报图事件
 */
public class SharePosterEvent {
    public int type = 0;
    public String content = "";
    /**
     * Left null unless a sender sets it, unlike content, which starts as an empty string.
     */
    public String imageUrl;
    /** The short video the poster is made for (本视频详情页 handles only its own). */
    public String videoId;
    public SharePosterEvent() {
    }

    public SharePosterEvent(int type) {
        this.type = type;
    }
}
