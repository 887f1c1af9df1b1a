/*
 * Gathers push setup, alias registration, deep-link and share handling, web-page opening and
 * mini-program calls behind one interface. Many default methods are aliases: seven forward to
 * openUrl and two to sendEvent. An implementation that overrides those two methods therefore
 * covers every alias, unless it overrides an alias itself. The nested DefaultImpls fills omitted
 * openWebPage arguments from a bitmask, one helper per overload, and refuses calls that carry a
 * non-null handler.
 */
package cn.com.elrotor.mobile.common.services;

import android.content.Context;
import android.net.Uri;

import java.io.UnsupportedEncodingException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IUmengService {

    /**
     * 初始化Push推送
     */
    void initPush(
            @Nullable Context context,
            @Nullable String url
    );

    /**
     * 添加账号
     */
    void addAlias(
            @NotNull String alias,
            @NotNull String aliasType
    );

    /**
     * 处理深层链接
     */
    void handleDeepLink(@Nullable Uri uri);

    /**
     * 处理分享事件
     */
    void handleShareUri(@Nullable Uri uri) throws UnsupportedEncodingException;

    /**
     * Differs from the next overload by arity, so each call resolves without casts even when every
     * argument is null.
     */
    void openWebPage(
            @Nullable Context context,
            @Nullable String url,
            @Nullable String title,
            @Nullable Boolean showTitle
    );

    void openWebPage(
            @Nullable Context context,
            @Nullable String url,
            @Nullable String title,
            @Nullable String content,
            @Nullable String pic,
            @Nullable Integer isBigPic,
            @Nullable String bigPic
    );

    /**
     * 打开带标题的网页
     */
    void sendEvent(
            @Nullable Context context,
            @Nullable String url,
            @Nullable String title
    );

    /**
     * 默认参数的静态入口，mask 的各个位表示对应参数使用默认值
     */
    /** 打开网址（网页、小程序或 xhnscheme 链接） */
    void openUrl(@Nullable Context context, @Nullable String url);

    /** 打开新闻网页（带标题、摘要、图片，用于分享） */
    void openWebPageDetailed(@Nullable Context context, @Nullable String url, @Nullable String title,
                             @Nullable String absContent, @Nullable String pic);

    /** 第三方 SDK 初始化（appId 与 accessToken） */
    void init(@Nullable Context context, @Nullable String appId, @Nullable String accessToken);

    /** 打开微信小程序（xhnscheme openMiniProgram） */
    void openMiniProgram(@Nullable Uri uri);

    /** 分享微信小程序（xhnscheme shareMiniProgram） */
    void shareMiniProgram(@Nullable Uri uri);

    /** 微信业务跳转（businessType 与参数） */
    void wechatTransfer(@Nullable String businessType, @Nullable String query);

    // The screens open a clicked link under several names; they all open the url.
    default void openLink(@Nullable Context context, @Nullable String url) {
        // Each alias in this group passes its arguments to openUrl untouched, so the behaviour
        // lives entirely in the implementer's openUrl.
        openUrl(context, url);
    }

    default void handleUrl(@Nullable Context context, @Nullable String url) {
        openUrl(context, url);
    }

    default void onNewsClick(@Nullable Context context, @Nullable String url) {
        openUrl(context, url);
    }

    /**
     * The scheme string is handed to openUrl as its url argument.
     */
    default void openScheme(@Nullable Context context, @Nullable String scheme) {
        openUrl(context, scheme);
    }

    default void onEvent(@Nullable Context context, @Nullable String url) {
        openUrl(context, url);
    }

    default void event(@Nullable Context context, @Nullable String url) {
        openUrl(context, url);
    }

    default void trackClick(@Nullable Context context, @Nullable String url) {
        openUrl(context, url);
    }

    /** 打开带标题的网页，同 sendEvent(context, url, title) */
    default void openWebView(@Nullable Context context, @Nullable String url, @Nullable String title) {
        // openWebView and startWebView both forward to sendEvent with the same three arguments, so
        // overriding sendEvent changes both.
        sendEvent(context, url, title);
    }

    default void startWebView(@Nullable Context context, @Nullable String url, @Nullable String title) {
        sendEvent(context, url, title);
    }

    final class DefaultImpls {
        /**
         * Only bit 3 (showTitle) is honoured. context, url and title are always passed through,
         * even when their bits are set.
         */
        public static void openWebPage$default(IUmengService service, Context context, String url, String title,
                Boolean showTitle, int mask, Object handler) {
            // A non-null handler throws UnsupportedOperationException before openWebPage is
            // reached.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openWebPage");
            }
            // Example: mask 0x8 sends showTitle FALSE; mask 0xF still forwards context, url and
            // title exactly as given.
            service.openWebPage(context, url, title, (mask & 8) != 0 ? Boolean.FALSE : showTitle);
        }

        /**
         * Bits 1 and 2 (context and url) are ignored. Example: mask 0x24 sends title "" and
         * isBigPic 0.
         */
        public static void openWebPage$default(IUmengService service, Context context, String url, String title,
                String content, String pic, Integer isBigPic, String bigPic, int mask, Object handler) {
            // Same refusal of a non-null handler as in the four-argument helper.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openWebPage");
            }
            // Masks 1 and 2 are never read, so context and url always pass through; title is bit
            // 0x4 and bigPic 0x40, and an omitted isBigPic becomes Integer 0 rather than null.
            service.openWebPage(context, url, (mask & 4) != 0 ? "" : title, (mask & 8) != 0 ? "" : content,
                    (mask & 0x10) != 0 ? "" : pic, (mask & 0x20) != 0 ? Integer.valueOf(0) : isBigPic,
                    (mask & 0x40) != 0 ? "" : bigPic);
        }
    }

}
