package cn.com.elrotor.mobile.xhnnews.detail;

import android.content.Context;

import cn.com.elrotor.mobile.xhnnews.R;

/**
 * 新闻详情页面HTML模板
 * 使用 {@code <!--placeholder-->} 格式的占位符
 */
public class NewsDetailHtml {

    // News info section
    public static String newsInfoOpen = "\t\t\t\t<div class=\"scriptionBox clearfix\">\n\t\t\t\t\t<div class=\"news-info-container\">\n";

    // Audio button section
    public static String audioButton = "<div class=\"news-info-container-left\"><img src=\"file:///android_asset/laba.png\" class=\"audio-btn-icon\" /></div>";

    // News info center open
    public static String newsInfoCenterOpen = "<div class=\"news-info-container-center\">\n            <div class=\"news-info-container-center-source-container\"><span class=\"news-info-container-center-source\">";

    /**
     * Ends the source span opened at the tail of newsInfoCenterOpen; the source name goes between
     * the two.
     */
    public static String sourceSpanClose = "</span>";

    // Toutiao badge
    public static String toutiaoBadge = "<img src=\"file:///android_asset/toutiao_included.png\" style=\"width: 4.5rem; height: 1rem;\">";

    // Time div
    public static String timeDivOpen = "</div><div class='news-info-container-center-time'>";

    /**
     * Opens an italic element for the read count, which italicClose ends, as in readCountLabel +
     * 1024 + italicClose.
     */
    public static String readCountLabel = "<span class=\"line\"></span>  阅读 <i>";
    public static String italicClose = "</i>";
    /**
     * Closes the time div opened by timeDivOpen, then the center div from newsInfoCenterOpen.
     */
    public static String doubleDivClose = "</div></div>";

    // Channel span open
    public static String channelSpanOpen = "\t\t\t\t\t<span class=\"news-info-container-channel\" onclick=\"jsCallback.onClickColumn()\">";
    /**
     * Closes the channel span whose click calls jsCallback.onClickColumn; the channel name goes
     * between the two.
     */
    public static String channelSpanClose = "</span>";

    // Close info container divs
    public static String infoBlockClose = "</div></div>";

    // Content section
    public static String mainContentOpen = "<div class=\"main font_control\" style=\"word-break:break-all\">";
    /**
     * Ends the main content div and also the section element that pageHeader leaves open, so the
     * article body belongs between mainContentOpen and this.
     */
    public static String contentSectionClose = "</div></section>\n";

    // Ad carousel
    public static String bannerOpen = "<!--广告轮播图-->\n\t\t\t<div id=\"focus\" class=\"focus\">\n\t\t\t\t<div class=\"ad_focus\">广告</div>\n\t\t\t\t<div class=\"hd\">\n\t\t\t\t\t<ul></ul>\n\t\t\t\t</div>\n\t\t\t\t<div class=\"bd clearfix\">\n\t\t\t\t\t<ul>";
    /**
     * One carousel entry is bannerItemLinkOpen, the link URL, bannerImageOpen, the image URL and
     * bannerItemClose. Both URLs sit inside double-quoted attributes, so they must not contain a
     * double quote.
     */
    public static String bannerItemLinkOpen = "<li>\n\t\t\t\t\t\t\t<a href=\"";
    public static String bannerImageOpen = "\"><img src=\"";
    public static String bannerItemClose = "\"  data-preview-src=\"\"  /></a>";
    /**
     * Closes the list, the bd div and the focus div opened by bannerOpen, so entries must come
     * between the two.
     */
    public static String bannerClose = "</ul>\n\t\t\t\t</div>\n\t\t\t</div>\n\t\t\t<!--轮播图结束-->";

    // Share block
    public static String shareBlock = "<!--share-->\n\t\t\t\t<!--2.8分享修改-->\n\t\t\t\t<div class=\"share\">\n\t\t\t\t\t<p class=\"shareW\">分享至</p>\n\t\t\t\t\t<div class=\"iconBox\">\n\t\t\t\t\t\t<ul class=\"sanf\">\n\t\t\t\t\t\t\t<li>\n\t\t\t\t\t\t\t\t<span>\n\t\t\t\t\t\t\t\t\t<img onclick=\"jsCallback.onClickShare(1)\" src=\"file:///android_asset/logo_wechat.png\" />\n\t\t\t\t\t\t\t\t</span>\n\t\t\t\t\t\t\t\t<p>微信</p>\n\t\t\t\t\t\t\t</li>\n\t\t\t\t\t\t\t<li>\n\t\t\t\t\t\t\t\t<span>\n\t\t\t\t\t\t\t\t\t<img onclick=\"jsCallback.onClickShare(2)\" src=\"file:///android_asset/logo_friends.png\" />\n\t\t\t\t\t\t\t\t</span>\n\t\t\t\t\t\t\t\t<p>朋友圈</p>\n\t\t\t\t\t\t\t</li>\n\t\t\t\t\t\t\t<li>\n\t\t\t\t\t\t\t\t<span>\n\t\t\t\t\t\t\t\t\t<img onclick=\"jsCallback.onClickShare(3)\" src=\"file:///android_asset/logo_qq.png\" />\n\t\t\t\t\t\t\t\t</span>\n\t\t\t\t\t\t\t\t<p>QQ</p>\n\t\t\t\t\t\t\t</li>\n\t\t\t\t\t\t\t<li>\n\t\t\t\t\t\t\t\t<span>\n\t\t\t\t\t\t\t\t\t<img onclick=\"jsCallback.onClickShare(0)\" src=\"file:///android_asset/logo_sinaweibo.png\" />\n\t\t\t\t\t\t\t\t</span>\n\t\t\t\t\t\t\t\t<p>微博</p>\n\t\t\t\t\t\t\t</li>\n\t\t\t\t\t\t</ul>\n";

    // Share block listing only the platforms enabled in the resources
    public static String buildShareBlock(Context context) {
        // Reads three boolean resources on every call and adds list items for each one that is on.
        // isShowWeiXin adds the item with code 1, isShowQQ adds two items with codes 2 and 3, and
        // isShowSina adds code 0. For example, WeiXin and Sina on with QQ off gives items 1 then
        // 0. With all three off, the list is empty but the heading still shows. Unlike shareBlock,
        // which stops after the list, this also closes both divs.
        return "<!--share-->\n" +
                "\t\t\t\t<!--2.8分享修改-->\n" +
                "\t\t\t\t<div class=\"share\">\n" +
                "\t\t\t\t\t<p class=\"shareW\">分享至</p>\n" +
                "\t\t\t\t\t<div class=\"iconBox\">\n" +
                "\t\t\t\t\t\t<ul class=\"sanf\">\n" +
                (context.getResources().getBoolean(R.bool.isShowWeiXin) ?
                        "\t\t\t\t\t\t\t<li>\n" +
                                "\t\t\t\t\t\t\t\t<span>\n" +
                                "\t\t\t\t\t\t\t\t\t<img onclick=\"jsCallback.onClickShare(1)\" src=\"file:///android_asset/logo_wechat.png\" />\n" +
                                "\t\t\t\t\t\t\t\t</span>\n" +
                                "\t\t\t\t\t\t\t\t<p>微信</p>\n" +
                                "\t\t\t\t\t\t\t</li>\n" : "") +
                (context.getResources().getBoolean(R.bool.isShowQQ) ?
                        "\t\t\t\t\t\t\t<li>\n" +
                                "\t\t\t\t\t\t\t\t<span>\n" +
                                "\t\t\t\t\t\t\t\t\t<img onclick=\"jsCallback.onClickShare(2)\" src=\"file:///android_asset/logo_friends.png\" />\n" +
                                "\t\t\t\t\t\t\t\t</span>\n" +
                                "\t\t\t\t\t\t\t\t<p>朋友圈</p>\n" +
                                "\t\t\t\t\t\t\t</li>\n" +
                                "\t\t\t\t\t\t\t<li>\n" +
                                "\t\t\t\t\t\t\t\t<span>\n" +
                                "\t\t\t\t\t\t\t\t\t<img onclick=\"jsCallback.onClickShare(3)\" src=\"file:///android_asset/logo_qq.png\" />\n" +
                                "\t\t\t\t\t\t\t\t</span>\n" +
                                "\t\t\t\t\t\t\t\t<p>QQ</p>\n" +
                                "\t\t\t\t\t\t\t</li>\n" : "") +
                (context.getResources().getBoolean(R.bool.isShowSina) ?
                        "\t\t\t\t\t\t\t<li>\n" +
                                "\t\t\t\t\t\t\t\t<span>\n" +
                                "\t\t\t\t\t\t\t\t\t<img onclick=\"jsCallback.onClickShare(0)\" src=\"file:///android_asset/logo_sinaweibo.png\" />\n" +
                                "\t\t\t\t\t\t\t\t</span>\n" +
                                "\t\t\t\t\t\t\t\t<p>微博</p>\n" +
                                "\t\t\t\t\t\t\t</li>\n" : "") +
                "\t\t\t\t\t\t</ul>\n" +
                "\t\t\t\t\t</div>\n" +
                "\t\t\t\t</div>\n";
    }

    // Comment section
    public static String commentBoxOpen = "<!-- 评论   1月12增加start-->\n\t\t\t<div class=\"comment\">\n";
    /**
     * Heading for the comment list, placed after commentBoxOpen.
     */
    public static String hotCommentsHeader = "<div class=\"ywpush_title no_padding\">\n<h1>\n<i></i><em>热门评论</em>\n</h1>\n</div>";
    /**
     * Shown instead of comments; tapping the image calls onClickAddComment.
     */
    public static String noCommentPlaceholder = "<div class='no_comment'><img onclick='jsCallback.onClickAddComment()' src='file:///android_asset/bg_no_comment.png' /></div>";

    // Individual comment item template
    public static String commentItemOpen = "<dl class='clearfix commentBox'><dt class='userHead'><span><img src='";
    /**
     * Follows the avatar URL from commentItemOpen. It closes the single-quoted image attribute and
     * opens the username span.
     */
    public static String commentUsernameTail = "' /></span></dt><dd class='commentDetail'><p class='info'><span class='username'>";
    /**
     * Holds a <!--replyid--> marker that should become the comment id passed to
     * onClickAddReplyComment; the comment text follows it.
     */
    public static String commentContentPrefix = "</span></p><p onclick=\"jsCallback.onClickAddReplyComment(<!--replyid-->)\" class='content2'>";
    /**
     * Closes the content paragraph and opens the span for the posting time.
     */
    public static String commentTimePrefix = "</p><p class='info2'><span class='time'>";
    /**
     * Mixes the <!--replyid--> marker with a %d for onClickJXCommentZan, so it needs both text
     * replacement and String.format. For example, String.format(commentActionsPrefix, 42) yields
     * onClickJXCommentZan(42). The praise count follows, and commentActionsSuffix closes the three
     * spans and the paragraph.
     */
    public static String commentActionsPrefix = "</span><span class=\"commentPrise_box\"><span onclick=\"jsCallback.onClickAddReplyComment(<!--replyid-->)\" class=\"reply\">回复</span>\n<span onclick=\"jsCallback.onClickJXCommentZan(%d)\" class=\"praise\">\n<img src=\"file:///android_asset/not2.png\" /><span class=\"commentPrise_num\" style=\"margin-left:5px\">";
    public static String commentActionsSuffix = "</span></span></span></p>";

    // Reply section
    public static String replyDisplayOpen = "<div class=\"reply_display\">";
    /**
     * Each reply is replyItemOpen, the user name, userNameClose, the reply text and
     * replyItemClose, all wrapped in replyDisplayOpen and divClose.
     */
    public static String replyItemOpen = "<div class=\"reply_item\">\n\t\t\t\t\t\t\t\t<p><span class=\"user_name\">";
    public static String userNameClose = "</span>";
    public static String replyItemClose = "</p>\n\t\t\t\t\t\t\t</div>";

    // "See all replies" link
    public static String replyMoreLinkOpen = "<a onclick=\"jsCallback.toCommentReply(<!--replyid-->)\" class=\"more_link\">查看全部";
    /**
     * The reply count goes between replyMoreLinkOpen and this. The <!--replyid--> marker in that
     * opening half names the comment for toCommentReply. A count of 5 sits between the two halves
     * of the link text.
     */
    public static String replyMoreLinkClose = "条回复  ></a>";
    public static String divClose = "</div>";
    /**
     * Closes the dd and dl opened by commentItemOpen, which ends one comment.
     */
    public static String commentItemClose = "</dd></dl>";
    /**
     * Link below the list that calls onClickToComment.
     */
    public static String moreCommentsLink = "<p class='more' onclick='jsCallback.onClickToComment()'><span>点击查看更多评论</span></p>";

    // Comment block close
    public static String sectionSeparator = "</div><div class=\"line\"></div>";

    // Recommend section
    public static String recommendHeader = "<!--recommend-->\n<div class=\"recommend clearfix\">\n<div class=\"ywpush_title no_padding\">\n<h1>\n<i></i><em>相关推荐</em>\n</h1>\n</div>";
    /**
     * Needs String.format with one int for onClickXiangguan. The image URL follows, then
     * recommendImageSuffix opens the paragraph for the title, which paragraphClose ends.
     */
    public static String recommendItemOpen = "<dl class=\"clearfix\">\n\t\t\t\t\t<a href=\"javascript:jsCallback.onClickXiangguan(%d)\" class=\"clearfix\">\n\t\t\t\t\t<dt>\n\t\t\t\t\t\t<img src=\"";
    public static String recommendImageSuffix = "\" />\n\t\t\t\t\t</dt>\n\t\t\t\t\t<dd>\n\t\t\t\t\t\t<p>";
    public static String paragraphClose = "</p>\n";
    /**
     * An optional ad label inside the item, wrapped by adSpanOpen and spanClose.
     */
    public static String adSpanOpen = "<span class=\"ad\">";
    public static String spanClose = "</span>";
    /**
     * Closes the dd, the link and the dl of one recommended item.
     */
    public static String recommendItemClose = "\t\t\t\t\t</dd>\n\t\t\t\t\t\t\t\t</a>\t\t\t\t</dl>";
    /**
     * Closes the recommend div opened by recommendHeader.
     */
    public static String wrapperDivClose = "</div>";

    // Page footer
    public static String pageFooter = "</div>\n\t\t</div><script type=\"text/javascript\" src=\"file:///android_asset/TouchSlide.1.1.js\"></script>\n<script type=\"text/javascript\" src=\"file:///android_asset/newsdetail.js\"></script>\n<!--newDetailPlusJs--></body>\n</html>";

    // Push box
    public static String pushBoxHeader = "<!-- 要闻推送 开始-->\n" +
            "      <div class=\"ywpush_box\">\n" +
            "        <div class=\"ywpush_head\">\n" +
            "          <div class=\"ywpush_title\">\n" +
            "            <h1>\n" +
            "              <i></i><em>要闻推送</em><span>24小时重大新闻资讯不再错过</span>\n" +
            "            </h1>\n" +
            "            <a href=\"xhnscheme://openPushList\" class=\"ywpush_more\">\n" +
            "              <span>更多</span>\n" +
            "              <i></i>\n" +
            "            </a>\n" +
            "          </div>\n" +
            "          <div class=\"ywpush_content\">\n" +
            "            <div class=\"ywpush_content_ul\">";

    /**
     * Takes three values in order: an int id for onClickPushNews, the image URL and the title, as
     * in String.format(pushItemTemplate, 7, url, title). Items go between pushBoxHeader and
     * pushBoxFooter.
     */
    public static String pushItemTemplate = "<div class=\"ywpush_content_box\">\n" +
            "                <a href=\"javascript:jsCallback.onClickPushNews(%d)\">\n" +
            "                  <div class=\"ywpush_img\">\n" +
            "                    <img src=\"%s\"\n" +
            "                      alt=\"\" srcset=\"\">\n" +
            "                  </div>\n" +
            "                  <h1>\n" +
            "                    %s\n" +
            "                  </h1>\n" +
            "                </a>\n" +
            "              </div>";

    /**
     * Closes the four divs still open from pushBoxHeader: the item list, the content box, the head
     * and the outer box.
     */
    public static String pushBoxFooter = "</div>\n          </div>\n        </div>\n      </div>\n      <!-- 要闻推送 结束-->";

    // Page header
    public static String pageHeader = "<!DOCTYPE html>\n<html>\n\t<head>\n\t\t<title>示例资讯-新闻</title>\n\t\t<meta content=\"width=device-width, initial-scale_in=1.0, minimum-scale_in=1.0, maximum-scale_in=1.0,user-scalable=no\" name=\"viewport\" id=\"viewport\">\n\t\t<meta charset=\"utf-8\" />\n\t\t<meta name=\"apple-mobile-web-app-capable\" content=\"yes\" />\n\t\t<meta name='apple-touch-fullscreen' content='yes'>\n\t\t<!--<meta name=\"full-screen\" content=\"yes\">-->\n\t\t<meta content=\"fullscreen=yes,preventMove=no\" name=\"ML-Config\">\n\t\t<meta name=\"apple-mobile-web-app-status-bar-style\" content=\"black\" />\n\t\t<meta name=\"format-detection\" content=\"telephone=no,email=no,address=no\" />\n\t\t<script type=\"text/javascript\" src=\"file:///android_asset/viewport.js\"></script>\n\t\t<link href=\"file:///android_asset/jquery-ui.min.css\" type=\"text/css\" rel=\"stylesheet\">\n\t\t<script type=\"text/javascript\" src=\"file:///android_asset/jquery-1.12.3.min.js\"></script>\n<!--newsDetailCss-->\n\t</head>\n\t<body>\n\t\t<div class=\"wrap\" id=\"wrapper\">\n\t\t\t<div id=\"scroller\">\t\t\t<section class=\"content\">\n\t\t\t\t<h1 class=\"title\">";

    // Title close
    public static String titleClose = "</h1>\n";
}
