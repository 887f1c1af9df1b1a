/*
 * Declares the calls other modules use to reach the news feature: fragments for tabs and pages,
 * page launches, list and detail requests, favourite and comment calls, and cache and
 * loading-state control. Most methods are abstract for an implementation to supply, and the
 * request methods return void, delivering their answer through an RxJava Observer or an
 * MvvmNetworkObserver. Long parameter lists come with chains of default overloads, each dropping
 * the last parameter and passing a fixed value to the next-longer one, so every short call ends at
 * the one abstract method with all values filled. Only addZan and openNewsPush do work themselves,
 * one through a network call and one through an ARouter path.
 */
package cn.com.elrotor.mobile.common.services.xhnnews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.compose.runtime.MutableState;
import androidx.fragment.app.Fragment;

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.mobile.common.customview.NewsType;

import io.reactivex.Observer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface INewsService {

    /** 新闻点赞（news/reply） */
    default void addZan(String id, Observer<VocBaseResponse> observer) {
        // Starts from the parameter map commonParams returns and adds the item under key id;
        // Map.put replaces any id already in that map.
        java.util.Map<String, String> params = cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi.commonParams();
        params.put("id", id);
        // create is called on every addZan, and the caller's observer is handed straight to
        // subscribe, so the response or error reaches the caller only through it.
        cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi.create(cn.com.elrotor.mobile.common.commonview.comment.api.XhnapiCommentApiInterface.class)
                .replyNews(params)
                .subscribe(observer);
    }

    /** 打开要闻推送列表（/xhnnews/pushlist，title 为空时显示默认标题）. Opened from the My tab. */
    default void openNewsPush(@Nullable String title) {
        // Navigates by route path alone, and the title extra is set even when title is null.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/xhnnews/pushlist")
                .withString("title", title).navigation();
    }

    void onNewsResume();

    /** 检查剪贴板中的活动海报码（主页面弹窗任务 HuodongPopupComposable）. */
    void checkPosterCode(@NotNull Context context);

    /** 底部新闻频道页面（appid 143 的 "1114" 网页频道用原生新闻页） */
    @NotNull
    androidx.fragment.app.Fragment getNewsFragment();

    /** AI 播报（xhnscheme openAiBroadcast：index 第几条，play 1 自动播放） */
    void openAiBroadcast(int index, int autoPlay);

    /** 打开其它栏目的新闻列表（xhnscheme news/openOtherNews） */
    void openOtherNews(@Nullable String classId, @Nullable String title);

    void onNewsPause();

    void clearNewsCache();

    /**
     * The only fragment getter here marked Nullable, so callers must handle a null tab fragment,
     * unlike the NotNull getters around it.
     */
    @Nullable
    Fragment getNewsTabFragment();

    @NotNull
    Fragment getHomeFragment();

    @NotNull
    Fragment getNewsVideoFragment();

    @NotNull
    Fragment getNewsMineFragment();

    /** The "my follows" page's 专题 tab: the topics the user follows. */
    @NotNull
    Fragment getSpecialTopicFragment();

    /**
     * Full form that every shorter openZhuanti lands on; the shortcuts fill only trailing
     * parameters and never pass null, but direct callers may, since all eight are Nullable.
     */
    void openZhuanti(@Nullable String id, @Nullable String title, @Nullable String subtitle, @Nullable Long time, @Nullable String img, @Nullable String source, @Nullable Integer urlFlag, @Nullable String pptH5Url);

    // 以下重载省略的参数使用默认值
    default void openZhuanti(@Nullable String id,@Nullable String title,@Nullable String subtitle,@Nullable Long time,@Nullable String img,@Nullable String source,@Nullable Integer urlFlag){
        openZhuanti(id, title, subtitle, time, img, source, urlFlag, "");
    };

    default void openZhuanti(@Nullable String id,@Nullable String title,@Nullable String subtitle,@Nullable Long time,@Nullable String img,@Nullable String source){
        // urlFlag is an Integer, so the literal 0 is autoboxed before the seven-parameter form
        // adds pptH5Url "".
        openZhuanti(id, title, subtitle, time, img, source, 0);
    };

    default void openZhuanti(@Nullable String id,@Nullable String title,@Nullable String subtitle,@Nullable Long time,@Nullable String img){
        openZhuanti(id, title, subtitle, time, img, "");
    };

    default void openZhuanti(@Nullable String id,@Nullable String title,@Nullable String subtitle,@Nullable Long time){
        openZhuanti(id, title, subtitle, time, "");
    };

    default void openZhuanti(@Nullable String id,@Nullable String title,@Nullable String subtitle){
        // time is a boxed Long, so 0L arrives as a real value rather than null.
        openZhuanti(id, title, subtitle, 0L);
    };

    /**
     * Shortest form, traced: openZhuanti(id, title) reaches the full method with subtitle "", time
     * 0L, img "", source "", urlFlag 0 and pptH5Url "".
     */
    default void openZhuanti(@Nullable String id,@Nullable String title){
        openZhuanti(id, title, "");
    };

    void openNewsWithBundle(@NotNull Bundle bundle);

    void showNewsEmpty();

    void hideNewsLoading();

    void reloadNews();

    void initNewsModule(@Nullable Context context);

    void openNewsChannel(@NotNull String channelId);

    void openNewsWebPage(@Nullable Context context,@Nullable String url);

    void openNewsDetailById(@Nullable String newsId);

    void openNewsSearch(@NotNull String key);

    void openNewsSearchResult(@NotNull String key);

    void openNewsTopic(@NotNull String key);

    void openNewsSpecial(@Nullable String key);

    /**
     * AI播报
     */
    void startAIBroadcastActivity(int index, int channelId, boolean isBaiDu);

    default void startAIBroadcastActivity(int index,int channelId){
        // Defaults to isBaiDu = false. Further down the chain, a missing channelId and index both
        // become 0, so 0 has to be treated as "not given".
        startAIBroadcastActivity(index, channelId, false);
    };

    default void startAIBroadcastActivity(int index){
        startAIBroadcastActivity(index, 0);
    };

    /**
     * startAIBroadcastActivity() resolves to index 0, channelId 0 and isBaiDu false through the
     * two shorter overloads.
     */
    default void startAIBroadcastActivity(){
        startAIBroadcastActivity(0);
    };

    void openNewsShare(@Nullable String classId,@Nullable String title,@Nullable String columnId);

    void clearNewsFilter();

    /**
     * Full form for the two shortcuts below; both parameters are NotNull, so the shortcuts fill
     * missing ones with "" rather than null.
     */
    void startReporterSubmitPage(@NotNull String columnName,@NotNull String columnId);

    /** 向记者提问（reporterId: 所选记者） */
    void openReporterQuestion(@NotNull String reporterId);

    /** The "my follows" page's 记者 tab: the reporters the user follows. */
    @NotNull
    Fragment getReporterFragment();

    /** 问记者：问题详情（askId） */
    void openQuestionDetail(@NotNull String askId);

    /**
     * Fills only columnId with "", keeping the NotNull contract of the full form.
     */
    default void  startReporterSubmitPage(@NotNull String columnName){
        startReporterSubmitPage(columnName, "");
    };

    /**
     * startReporterSubmitPage() reaches the full method with columnName "" and columnId "".
     */
    default void  startReporterSubmitPage(){
        startReporterSubmitPage("");
    };

    void openNewsSpecialList(@Nullable String shareLogo,@Nullable String name);

    void openNewsGallery(@Nullable String newsType,@Nullable String id,boolean isAgree,@Nullable String source);

    void openNewsUrl(@NotNull String link,@NotNull String headers);

    void openNewsAlbum(@Nullable String id,@Nullable String title,@Nullable String topicId,@Nullable String image);

    void openNewsLive(@Nullable String liveId,@Nullable String liveStatus);

    void openNewsIntent(@NotNull Intent intent);

    /** 打开标题为 title 的新闻列表页（主编推荐的「更多」） */
    void showNewsList(@NotNull Context context, @Nullable String title);

    void openNewsColumn(@NotNull String id);

    void openNewsPlaylist(@NotNull String pptUrl);

    /**
     * The state is a Compose MutableState, so any write to it recomposes the composables that read
     * it.
     */
    void observeNewsState(@NotNull String context,@NotNull MutableState<Boolean> state);

    void updateNewsState(@NotNull String context,@NotNull MutableState<Boolean> state);

    /**
     * From here to requestNewsList the requests return void; their answer reaches the caller only
     * through the MvvmNetworkObserver passed last.
     */
    void requestNewsDetail(@Nullable String id,@Nullable String source,@Nullable String urlFlag,@NotNull MvvmNetworkObserver<VocBaseResponse> observer);

    void requestNewsComments(@Nullable String id,@Nullable String urlFlag,@Nullable String position,@NotNull MvvmNetworkObserver<VocBaseResponse> observer);

    void requestNewsFavorite(@NotNull String id,@NotNull MutableState<Boolean> state,@NotNull MvvmNetworkObserver<VocBaseResponse> observer);

    /** Whether the signed-in user has stored (favourited) the item: the answer's data.status is 1 when stored. */
    void isFavorited(@Nullable String id, @Nullable String url, @Nullable String title, @NotNull MvvmNetworkObserver<VocBaseResponse> observer);

    /**
     * Takes the same id, url and title triple as isFavorited and cancelFavorite, so a caller can
     * keep one set of values for the check and both changes.
     */
    void addFavorite(@Nullable String id, @Nullable String url, @Nullable String title, @NotNull MvvmNetworkObserver<VocBaseResponse> observer);

    void cancelFavorite(@Nullable String id, @Nullable String url, @Nullable String title, @NotNull MvvmNetworkObserver<VocBaseResponse> observer);

    void requestNewsList(@Nullable String k,@Nullable String v,@Nullable String nextUrl,@NotNull MvvmNetworkObserver<VocBaseResponse> observer);

    void refreshNewsList();

    /**
     * Unlike the requests above, these two take a plain RxJava Observer, whose onNext and onError
     * are the callbacks for the answer.
     */
    void subscribeNewsData(@Nullable String context,@Nullable String topicId,@NotNull Observer<VocBaseResponse> observer);

    void subscribeNewsComment(@Nullable String id,@NotNull Observer<VocBaseResponse> observer);

    /**
     * Full twelve-parameter form; context and the two booleans are the only values that cannot be
     * null, which is why the shortcuts fill context with "" and the flags with false.
     */
    void startNewsDetailActivity(@Nullable String id,@Nullable String title,@Nullable String image,@Nullable String summary,@Nullable Integer zan,@Nullable Integer position,@Nullable NewsType type,@Nullable Integer size,@NotNull String context,@Nullable String tags,boolean isEasyScroll,boolean isCollect);

    default void startNewsDetailActivity(@Nullable String id,@Nullable String title,@Nullable String image,@Nullable String summary,@Nullable Integer zan,@Nullable Integer position,@Nullable NewsType type,@Nullable Integer size,@NotNull String context,@Nullable String tags,boolean isEasyScroll){
        startNewsDetailActivity(id, title, image, summary, zan, position, type, size, context, tags, isEasyScroll, false);
    };

    default void startNewsDetailActivity(@Nullable String id,@Nullable String title,@Nullable String image,@Nullable String summary,@Nullable Integer zan,@Nullable Integer position,@Nullable NewsType type,@Nullable Integer size,@NotNull String context,@Nullable String tags){
        startNewsDetailActivity(id, title, image, summary, zan, position, type, size, context, tags, false);
    };

    default void startNewsDetailActivity(@Nullable String id,@Nullable String title,@Nullable String image,@Nullable String summary,@Nullable Integer zan,@Nullable Integer position,@Nullable NewsType type,@Nullable Integer size,@NotNull String context){
        startNewsDetailActivity(id, title, image, summary, zan, position, type, size, context, "");
    };

    default void startNewsDetailActivity(@Nullable String id,@Nullable String title,@Nullable String image,@Nullable String summary,@Nullable Integer zan,@Nullable Integer position,@Nullable NewsType type,@Nullable Integer size){
        startNewsDetailActivity(id, title, image, summary, zan, position, type, size, "");
    };

    default void startNewsDetailActivity(@Nullable String id,@Nullable String title,@Nullable String image,@Nullable String summary,@Nullable Integer zan,@Nullable Integer position,@Nullable NewsType type){
        startNewsDetailActivity(id, title, image, summary, zan, position, type, 0);
    };

    default void startNewsDetailActivity(@Nullable String id,@Nullable String title,@Nullable String image,@Nullable String summary,@Nullable Integer zan,@Nullable Integer position){
        // type is the only trailing value this chain fills with null; every other filled default
        // is "", 0 or false.
        startNewsDetailActivity(id, title, image, summary, zan, position, null);
    };

    default void startNewsDetailActivity(@Nullable String id,@Nullable String title,@Nullable String image,@Nullable String summary,@Nullable Integer zan){
        startNewsDetailActivity(id, title, image, summary, zan, 0);
    };

    default void startNewsDetailActivity(@Nullable String id,@Nullable String title,@Nullable String image,@Nullable String summary){
        startNewsDetailActivity(id, title, image, summary, 0);
    };

    default void startNewsDetailActivity(@Nullable String id,@Nullable String title,@Nullable String image){
        startNewsDetailActivity(id, title, image, "");
    };

    default void startNewsDetailActivity(@Nullable String id,@Nullable String title){
        startNewsDetailActivity(id, title, "");
    };

    /**
     * startNewsDetailActivity(id) traced: title, image, summary, context and tags become "", zan,
     * position and size become 0, type becomes null, and isEasyScroll and isCollect become false.
     */
    default void startNewsDetailActivity(@Nullable String id){
        startNewsDetailActivity(id, "");
    };

    /**
     * Full form behind the shortcut chain below, which passes "" for each missing string and null
     * only for type.
     */
    void startColumnListActivity(@Nullable Boolean showHeader, @Nullable String channelId, @Nullable String tittle, @Nullable String bgUrl, @Nullable String description, @Nullable String logoUrl, @Nullable String columnName, @Nullable Integer type);
    default void startColumnListActivity(@Nullable Boolean showHeader, @Nullable String channelId, @Nullable String tittle, @Nullable String bgUrl, @Nullable String description, @Nullable String logoUrl, @Nullable String columnName){
        startColumnListActivity(showHeader, channelId, tittle, bgUrl, description, logoUrl, columnName, null);
    };

    default void startColumnListActivity(@Nullable Boolean showHeader, @Nullable String channelId, @Nullable String tittle, @Nullable String bgUrl, @Nullable String description, @Nullable String logoUrl){
        startColumnListActivity(showHeader, channelId, tittle, bgUrl, description, logoUrl, "");
    };

    default void startColumnListActivity(@Nullable Boolean showHeader, @Nullable String channelId, @Nullable String tittle, @Nullable String bgUrl, @Nullable String description){
        startColumnListActivity(showHeader, channelId, tittle, bgUrl, description, "");
    };

    default void startColumnListActivity(@Nullable Boolean showHeader, @Nullable String channelId, @Nullable String tittle, @Nullable String bgUrl){
        startColumnListActivity(showHeader, channelId, tittle, bgUrl, "");
    };

    default void startColumnListActivity(@Nullable Boolean showHeader, @Nullable String channelId, @Nullable String tittle){
        startColumnListActivity(showHeader, channelId, tittle, "");
    };

    default void startColumnListActivity(@Nullable Boolean showHeader, @Nullable String channelId){
        startColumnListActivity(showHeader, channelId, "");
    };

    default void startColumnListActivity(@Nullable Boolean showHeader){
        startColumnListActivity(showHeader, "");
    };

    /**
     * startColumnListActivity() supplies Boolean.FALSE for showHeader, so the flag is never null
     * on the shortcut path, then "" for channelId, tittle, bgUrl, description, logoUrl and
     * columnName, and null for type.
     */
    default void startColumnListActivity(){
        startColumnListActivity(Boolean.FALSE);
    };

    void dismissNewsDialog();

    /** 全部关注: the smart-card all-follows page (the follow bar of the smart-card focus pages opens it). */
    void openAllFocusPage();
}
