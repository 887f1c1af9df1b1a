/*
 * Holds one video entry, its metadata and its list of renditions, and parses them from a JSON
 * string. parser fills the fields, builds videoList and then picks video from that list. The
 * package also listens to the player: onPlayStateChanged writes each play state into a Compose
 * state, which the UI reads through getVideoPlayState. That state is transient, so serialization
 * does not carry it.
 */
package cn.com.elrotor.mobile.common.beans;

import android.text.TextUtils;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * 视频Data包
 */
@NotProguard
public class VideoPackage implements Serializable, BaseVideoView.OnStateChangeListener {

    public String id = "";
    public String head = "";
    /**
     * isVip defaults to "0"; parser never sets it, and it never sets id, head, content or the id
     * fields below either.
     */
    public String isVip = "0";
    public String title = "";
    public String content = "";
    public String cover = "";
    public String miniUrl = "";
    /**
     * The news, video and channel this video belongs to (for the play history); empty when unknown.
     */
    public String newsId = "";
    public String vid = "";
    public String classId = "";
    /** 直播页地址（直播新闻） */
    public String liveUrl = "";

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }
    /**
     * The player's last play state for this video (DKPlayer's STATE_* values) as Compose state, so the video
     * composables follow it; 0 (idle) when not playing. Made on first use: a deserialized package has none.
     */
    private transient MutableState<Integer> videoPlayState;

    /**
     * The state is created on first call with structural equality, so writing the value it already
     * holds does not count as a change.
     */
    public MutableState<Integer> getVideoPlayState() {
        if (videoPlayState == null) {
            videoPlayState = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
        }
        return videoPlayState;
    }
    /**
     * This starts as an empty Video, but parser replaces it with null when the data array is
     * empty, so check it for null.
     */
    public Video video = new Video();
    /**
     * 视频列表
     */
    public List<Video> videoList = new ArrayList<>();


    /**
     * 从视频包中找出一个视频地址播放
     */
    private static Video findOneVideoFromPackage(VideoPackage videoPackage) {
        // Takes the last element, so for three entries it returns index 2; an empty or null list
        // gives null.
        if (videoPackage != null && videoPackage.videoList != null && videoPackage.videoList.size() > 0) {
            return videoPackage.videoList.get(videoPackage.videoList.size() - 1);
        } else {
            return null;
        }

    }

    @NotProguard
    public static class Video implements Serializable {
        public String url = "";
        /**
         * 清晰度
         */
        public int definition;
        public int duration;
        public int height;
        public int width;
        public String definition_text;
    }

    /**
     * These getters turn null into "", since the public fields can be set to null directly.
     */
    public String getNewsId() {
        return newsId == null ? "" : newsId;
    }

    public String getVid() {
        return vid == null ? "" : vid;
    }

    public String getClassId() {
        return classId == null ? "" : classId;
    }

    /**
     * Only the play state is tracked; player state changes are ignored.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Each callback overwrites the state, so the UI sees only the latest value.
        getVideoPlayState().setValue(playState);
    }

    public static VideoPackage parser(String data) {
        VideoPackage videoPackage = new VideoPackage();
        // Empty input or "[]" returns a default package without any parsing.
        if (!TextUtils.isEmpty(data) && !data.equals("[]")) {
            try {
                JSONObject jsonObjectData = new JSONObject(data);
                // getString throws JSONException if title or cover is missing, and the catch then
                // returns the package with whatever was set so far.
                videoPackage.title = jsonObjectData.getString("title");
                videoPackage.cover = jsonObjectData.getString("cover");
                if (jsonObjectData.has("mini_url")) {
                    videoPackage.miniUrl = jsonObjectData.getString("mini_url");
                }
                // A new list is set before reading, so a failure halfway keeps the items parsed so
                // far while video keeps its earlier value.
                videoPackage.videoList = new ArrayList<>();
                // Only "data" must exist, and each entry's keys are read only when present, so a
                // missing key keeps the Video default, for example url "" and duration 0.
                JSONArray jsonArray = jsonObjectData.getJSONArray("data");
                JSONObject object;
                for (int i = 0; i < jsonArray.length(); i++) {
                    object = jsonArray.getJSONObject(i);
                    Video video = new Video();
                    if (object.has("definition")) {
                        video.definition = object.getInt("definition");
                    }
                    if (object.has("duration")) {
                        video.duration = object.getInt("duration");
                    }
                    if (object.has("height")) {
                        video.height = object.getInt("height");
                    }
                    if (object.has("width")) {
                        video.width = object.getInt("width");
                    }
                    if (object.has("url")) {
                        video.url = object.getString("url");
                    }
                    if (object.has("definition_text")) {
                        video.definition_text = object.getString("definition_text");
                    }
                    videoPackage.videoList.add(video);
                }
                videoPackage.video = findOneVideoFromPackage(videoPackage);
            } catch (JSONException e) {
                // Failures are only printed, so callers get the partly filled package and no
                // error.
                e.printStackTrace();
            }
        }
        return videoPackage;
    }

}
