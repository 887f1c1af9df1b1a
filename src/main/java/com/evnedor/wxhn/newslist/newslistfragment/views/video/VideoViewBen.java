/*
 * Binds a VideoViewModel into a video list row, and onClick dispatches by view id to share, like,
 * channel, comment and detail-page actions. Favorite add and remove go through ShoucangUtil with a
 * Messenger whose ShoucangHandler writes the outcome into the shoucangStatus LiveData, which
 * getShoucangStatusLiveData exposes. setDataToView must run before any favorite call, since it
 * creates that LiveData and parses newsList. Each bind also registers a completion listener on
 * VideoPlayer.h() that posts VideoViewPlayFinishedEvent, and stopPlayback posts VideoViewPlayEvent
 * only once a position has been set.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.db.ShoucangUtil;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;
import cn.com.elrotor.mobile.common.services.comment.CommentShowCallBack;
import cn.com.elrotor.mobile.common.router.comment.ICommentService;
import cn.com.elrotor.mobile.common.rxbusevent.FavoritesEvent;
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoViewPlayEvent;
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoViewPlayFinishedEvent;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.video.SimpleVideoPlayStateListener;
import cn.com.elrotor.mobile.video.VideoPlayer;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.ListItemVideoBenBinding;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NotInterestUtil;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.zan.VideoZanUtil;
import com.elrotor.xhn.social_sdk_library.CustomShare;
import com.elrotor.xhn.social_sdk_library.SharePopupViewInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 视频列表项视图 ben
 */
@SuppressLint("ViewConstructor")
public class VideoViewBen extends BaseNewsListItemView<ListItemVideoBenBinding, VideoViewModel>
        implements View.OnClickListener, SharePopupViewInterface {
    /**
     * Parsed from viewModel.newsListString on each bind; null when parsing fails, in which case
     * the cover is not loaded.
     */
    private News_list newsList;
    /**
     * Favorite state of the current item: created on each bind with no value, then set by
     * ShoucangHandler after a successful add or remove.
     */
    private MutableLiveData<Boolean> shoucangStatus;

    public VideoViewBen(Context context, boolean hasFloor) {
        super(context, hasFloor);
    }

    /**
     * Reparses newsListString instead of using newsList, then removes or adds the favorite
     * depending on shoucangStatus.f(). Each request carries its own ShoucangHandler flagged with
     * which action it was, so the reply records the right state.
     */
    private void toggleFavorite() {
        News_list news_list = GsonUtils.fromLocalJson(viewModel.newsListString, News_list.class);
        if (news_list != null) {
            if (shoucangStatus.f()) {
                // 取消收藏
                ShoucangUtil.c(getContext(),
                        SharedPreferencesTools.getUserInfo("oauth_token"),
                        news_list.newsID,
                        news_list.ClassID,
                        String.valueOf(news_list.zt),
                        new Messenger(new ShoucangHandler(this, false)));
            } else {
                //添加收藏
                Shoucang shoucang = new Shoucang();
                shoucang.newsID = (news_list.newsID);
                shoucang.ClassID = (news_list.ClassID);
                shoucang.zt = news_list.zt;
                shoucang.ClassCn = (news_list.ClassCn);
                shoucang.flag = (news_list.flag);
                shoucang.IsAtlas = (news_list.IsAtlas);
                shoucang.IsPic = (news_list.IsPic);
                shoucang.pic = (news_list.pic);
                shoucang.PublishTime = (news_list.PublishTime);
                shoucang.title = (news_list.title);
                shoucang.Url = (news_list.Url);
                shoucang.IsBigPic = (news_list.IsBigPic);
                shoucang.BigPic = (news_list.BigPic);
                shoucang.from = (news_list.from);
                // itemType is derived from the atlas, big-picture and picture flags rather than
                // copied.
                shoucang.itemType = News_list.getFavItemType(news_list.IsAtlas, news_list.IsBigPic, news_list.IsPic);

                // video is copied only when non-empty; otherwise the Shoucang default stays.
                if (!TextUtils.isEmpty(news_list.video)) {
                    shoucang.video = news_list.video;
                }
                ShoucangUtil.a(getContext(),
                        SharedPreferencesTools.getUserInfo("oauth_token"),
                        shoucang,
                        new Messenger(new ShoucangHandler(this, true)));
            }
            // 记录收藏统计量的操作
            if (!TextUtils.isEmpty(news_list.newsID)) {
                Monitor.b().a("video_list_fav", Monitor.a(new Pair("class_id", news_list.ClassID), new Pair("news_id", news_list.newsID)));
            }
        } else {
            MyToast.show(getContext(), "无内容收藏");
        }
    }

    /**
     * Receives the reply to a favorite request. The view is held weakly, so a pending reply does
     * not keep a detached item alive and is dropped once the view is collected.
     */
    private static class ShoucangHandler extends Handler {
        boolean isAdd;
        WeakReference<VideoViewBen> benRef;

        ShoucangHandler(VideoViewBen ben, boolean isAdd) {
            this.benRef = new WeakReference<VideoViewBen>(ben);
            this.isAdd = isAdd;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (this.benRef.get() != null) {
                // arg1 of -1 or -99 only shows msg.obj as a toast; 1 also stores isAdd as the new
                // favorite state and posts FavoritesEvent; any other value is ignored. msg.obj is
                // cast to String in each handled case.
                switch (msg.arg1) {
                    case -1:
                    case -99:
                        MyToast.show(benRef.get().getContext(), (String) msg.obj);
                        break;
                    case 1:
                        benRef.get().shoucangStatus.n(isAdd);
                        MyToast.show(benRef.get().getContext(), (String) msg.obj);
                        // 刷新收藏数据
                        RxBus.getDefault().post(new FavoritesEvent());
                        break;
                }
            }
        }
    }

    /**
     * 视频详情页
     */
    private void openVideoDetail() {
        // With a router, packs this single model into BenVideoDetailParams, serializes it with
        // GsonUtils and opens /video/ben/detail with the JSON under benVideoParams; without a
        // router it opens the web route with viewModel.url.
        if (viewModel.router != null) {
            BenVideoDetailParams benVideoDetailParams = new BenVideoDetailParams();
            benVideoDetailParams.y("1");
            benVideoDetailParams.v("0");
            benVideoDetailParams.x("0");
            benVideoDetailParams.z("0");
            benVideoDetailParams.p(viewModel.ClassID);
            benVideoDetailParams.D(viewModel.news_id);
            ArrayList<VideoViewModel> videoViewModels = new ArrayList<>();
            videoViewModels.add(viewModel);
            benVideoDetailParams.E(videoViewModels);
            benVideoDetailParams.A(false);
            benVideoDetailParams.r(true);

            String jsonString = GsonUtils.toJson(benVideoDetailParams);
            ARouter.getInstance().build("/video/ben/detail").withString("benVideoParams", jsonString).navigation();
        } else {
            ARouter.getInstance().build("/social_sdk_library/web").withString("url", viewModel.url).navigation();
        }
    }

    /**
     * 判断封面区域是否完全可见
     */
    public boolean isFullyVisible() {
        if (dataBinding.d.getVisibility() == View.GONE) {
            return false;
        }
        // getLocalVisibleRect gives the unclipped area in the view's own coordinates, so full
        // visibility needs top 0 and the full height. For a 300px view cut by 50px at the top,
        // rect.top is 50; cut by 50px at the bottom, rect.height() is 250; both return false.
        Rect rect = new Rect();
        dataBinding.d.getLocalVisibleRect(rect);
        if (rect.top == 0 && rect.height() == dataBinding.d.getHeight()) {
            return true;
        }
        return false;
    }

    /**
     * 发送停止播放事件
     */
    public synchronized void stopPlayback() {
        // positionInRecyclerView stays -1 until setPositionInRecyclerView runs, so an unplaced
        // view posts nothing.
        if (positionInRecyclerView >= 0) {
            RxBus.getDefault().post(new VideoViewPlayEvent(-1));
        }
    }

    @Override
    public MutableLiveData<Boolean> getShoucangStatusLiveData() {
        return shoucangStatus;
    }

    /**
     * Part of SharePopupViewInterface, which this view passes to CustomShare.g from btn_share;
     * here it toggles the favorite.
     */
    @Override
    public void j0() {
        toggleFavorite();
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.list_item_video_ben;
    }

    @Override
    public void setDataToView(VideoViewModel viewModel) {
        // A fresh LiveData per bind keeps a recycled view from carrying the previous item's
        // favorite state.
        shoucangStatus = new MutableLiveData<>();
        dataBinding.h(viewModel);

        newsList = GsonUtils.fromLocalJson(this.viewModel.newsListString, News_list.class);
        dataBinding.g.setOnClickListener(this);
        dataBinding.h.setOnClickListener(this);
        dataBinding.a.setOnClickListener(this);
        dataBinding.b.setOnClickListener(this);
        // Casts the context to Activity, so the item needs an Activity context. Only in a host
        // whose class name contains MainActivity is view a enabled and text e given the first
        // colour; onClick repeats this check for the channel action.
        if (getContext() != null && ((Activity) getContext()).getClass().getName().contains("MainActivity")) {
            dataBinding.e.setTextColor(Color.parseColor("#E11513"));
            dataBinding.a.setEnabled(true);
        } else {
            dataBinding.e.setTextColor(Color.parseColor("#9EA4A9"));
            dataBinding.a.setEnabled(false);
        }
        // Live videos hide the like control h; others show it, disabled with the on icon when
        // SharedPreferencesTools already records a like for this news_id, so an item cannot be
        // liked twice.
        if (this.viewModel.isLiveVideo()) {
            dataBinding.h.setVisibility(View.GONE);
        } else {
            if (SharedPreferencesTools.isNewsZan(this.viewModel.news_id)) {
                //以点赞
                dataBinding.c.setImageResource(R.mipmap.ic_xs_zan_on_ben);
                dataBinding.h.setEnabled(false);
            } else {
                //未点赞
                dataBinding.h.setEnabled(true);
                dataBinding.c.setImageResource(R.mipmap.ic_xs_zan_off_ben);
            }
            dataBinding.h.setVisibility(View.VISIBLE);
        }
        // newsList may be null if the JSON fails to parse; the cover is not loaded then.
        if (newsList != null) {
            CommonTools.p(getContext(), newsList.pic, dataBinding.b, R.drawable.default_pic, R.drawable.default_pic, false, false, 0);
        }

        // Registered anew on every bind; completed() posts VideoViewPlayFinishedEvent with the
        // model bound in this call.
        VideoPlayer.h().p(new SimpleVideoPlayStateListener() {
            @Override
            public void completed() {
                RxBus.getDefault().post(new VideoViewPlayFinishedEvent(viewModel));
            }
        });
    }

    @Override
    public void onPause() {
        VideoPlayer.h().m();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        VideoPlayer.h().n();
    }

    @Override
    public void onRootClick(View view) {

    }

    public void onInvisible() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_share) {
            // Passes this as the SharePopupViewInterface argument, which exposes the favorite
            // LiveData and j0.
            CustomShare.g(getContext(), viewModel.title.toString(), "",
                    viewModel.url, "",
                    this);
        } else if (v.getId() == R.id.not_interest) {
            NotInterestUtil.a(v, viewModel);
        } else if (v.getId() == R.id.channel_ll) {
            // Navigates to the column page only in a MainActivity host and reads newsList.from, so
            // newsList must have parsed at bind time.
            if (getContext() != null && ((Activity) getContext()).getClass().getName().contains("MainActivity"))
                ARouter.getInstance().build("/xhnnews/cloumn/first").withString("ParentID", viewModel.channel_id + "")
                        .withString("ParentName", viewModel.channel_name)
                        .withString("from", newsList.from + "").navigation();


        } else if (v.getId() == R.id.zan_ll) {
            VideoZanUtil.a(viewModel.news_id);
            // The count is updated locally from the shown text: "12" becomes "13", and unparsable
            // text counts as 0 and shows 1. The control is then disabled.
            int zanCount = 0;
            try {
                zanCount = Integer.parseInt(dataBinding.f.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            dataBinding.f.setText((zanCount + 1) + "");
            dataBinding.c.setImageResource(R.mipmap.ic_xs_zan_on_ben);
            dataBinding.h.setEnabled(false);
        } else if (v.getId() == R.id.video_title) {
            // 点击标题跳转视频详情页
            if (!viewModel.isLiveVideo() && viewModel.isRecommendedVideo) {
                // 推荐视频且 isAtlas 为 4 时，标题不可点击。
                if (viewModel.router.isAtlas == 4) {
                    return;
                }
            }
            openVideoDetail();
        } else if (v.getId() == R.id.comment_ll) {
            ICommentService service = VocServiceLoader.load(ICommentService.class);
            // Comments open only when VocServiceLoader returns an implementation; the callbacks
            // call VideoPlayer.h().m() on show and o() on dismiss.
            if (service != null) {
                service.e(getContext(), viewModel.news_id, new CommentShowCallBack() {
                    @Override
                    public void show() {
                        //暂停播放
                        VideoPlayer.h().m();
                    }

                    @Override
                    public void dismiss() {
                        //继续播放
                        VideoPlayer.h().o();
                    }
                });
            }
        } else if (v.getId() == R.id.iv_share) {
            // Unlike btn_share, this share uses videoPackage.title and passes no popup interface.
            CustomShare.g(getContext(), viewModel.videoPackage.title, "",
                    viewModel.url, "", null);
        } else if (v.getId() == R.id.im_prepare) {
            openVideoDetail();
        } else if (v.getId() == R.id.player_container) {
            openVideoDetail();
        } else if (v.getId() == R.id.not_interest) {
            NotInterestUtil.a(v, viewModel);
        }
    }

    /**
     * -1 means no position has been assigned yet; stopPlayback checks for it.
     */
    private int positionInRecyclerView = -1;

    public void setPositionInRecyclerView(int position) {
        positionInRecyclerView = position;
    }
}
