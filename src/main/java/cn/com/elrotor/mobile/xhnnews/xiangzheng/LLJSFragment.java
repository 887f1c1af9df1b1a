/*
 * Shows one record's HTML content in an X5 web view inside a fragment, choosing between a loading
 * view and the page with a ViewFlipper. The first onCreateView inflates the layout and runs init,
 * which parses the "leader_info" argument, takes its id as newsId and reads the screen size.
 * initViews then builds the web view, shows the flipper's first child and calls loadNews. loadNews
 * sends the request through NewsDetailModel to loadCallback, which stores newsDetail and calls
 * showContent to build the page from the HTML fragment fields. The reload button repeats the same
 * request, and onDestroy releases the model.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.db.tables.News_detail;
import cn.com.elrotor.mobile.common.db.tables.XZ_leader;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailModel;
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class LLJSFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled only by loadCallback, either from the request result or from the model's stored copy
     * on failure; showContent reads it, and its callers call it only when this is non-null.
     */
    private News_detail newsDetail;
    /**
     * Parsed from the "leader_info" argument in init; only its id is used here, as newsId.
     */
    private XZ_leader leader;
    private ImageView imageView;
    /**
     * Child 0 is shown before each request, including reloads, and child 1 once showContent builds
     * the page.
     */
    private ViewFlipper loadFlipper;
    private ImageView reloadButton;
    /**
     * The R.id.webView layout view; it only hosts the X5WebView that setupWebView creates in code,
     * so the web view itself isn't in the layout XML.
     */
    private ViewGroup webContainer;
    private X5WebView webView;
    /**
     * Set in init from Tools; useLargeLayout compares screenWidth against 1080 to pick the larger
     * HTML variants.
     */
    public int screenWidth, screenHeight;
    /**
     * Declared above htmlStyleTail and htmlStyleTailLarge because their initializers concatenate
     * it into the changeDingyue script, and Java doesn't let a field initializer read a later
     * field by simple name.
     */
    private String headerDivOpen = "<div style='float:left;width:86px;height:60px;line-height:60px;font-size:16px;color:#666666;text-align:center;'>";
    private String divClose = "</div>";
    /**
     * Ends inside the viewport content attribute right after "initial-scale_in=", so the caller
     * must append a scale value and then htmlStyleTail, which starts with the closing quote of
     * that attribute.
     */
    private String htmlHead = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><meta id=\"viewport\" name=\"viewport\" content=\"width=device-width, maximum-scale_in=2.0,minimum-scale_in=1.1,initial-scale_in=";
    /**
     * Holds the CSS, the page scripts that call the "onimage" bridge object, and the opening of
     * the body and the content div. showContent builds the page as htmlHead + scale +
     * htmlStyleTail + content + contentClose + htmlEnd.
     */
    private String htmlStyleTail = "\" /><title></title><style type=\"text/css\">\n" +
            "img{border:0px; max-width:100%; clear: both; display: block; margin:auto;}\n" +
            ".share_sub{ width:36px; height:auto; margin:20px auto 30px auto;}\n" +
            ".share_sub_img{ float:left; width:36px; height:36px; background:url(file:///android_asset/xw_detail_zan.png) no-repeat; background-size:36px 36px;}\n" +
            ".share_sub_img_no{ float:left; width:36px; height:36px; background:url(file:///android_asset/xw_detail_zan_no.png) no-repeat; background-size:36px 36px;}\n" +
            ".share_sub_img_no a{ float:left; width:36px; height:36px;}\n " +
            ".share_sub_img a { float:left; width:36px; height:36px;}\n" +
            ".share_sub_word{ float:left; width:36px; height:32px;}\n" +
            ".share_sub_word a{ float:left; width:36px; height:32px; line-height:32px; font-size:16px; color:#333; text-align:center;}\n" +
            "/*--阅读--*/\n" +
            "#read { width:100%; height:auto; overflow:hidden;}\n" +
            ".read_content { width:auto; height:auto; overflow:hidden;}\n" +
            ".read_top { float:left; width:100%; height:30px; line-height:30px; font-size:14px; color:#000; background:#f8f8f8; border-bottom:1px solid #e9e9e9;}\n" +
            ".read_top span { float:left; width:14px; height:14px; margin:8px 6px 8px 12px; background:url(file:///android_asset/read.png) no-repeat; background-size:14px 14px;}\n" +
            ".read_plate { width:auto; height:auto; padding:0 10px; border-bottom:1px solid #e9e9e9; overflow:hidden;}\n" +
            ".read_article { width:auto; height:57px; margin:10px 0;}\n" +
            ".read_photo { float:left; width:78px; height:58px; margin-right:10px;}\n" +
            ".read_word { width:auto; height:57px;}\n" +
            ".read_word_top { width:auto; height:40px; line-height:20px; font-size:16px; font-weight:bold; color:#333;}" +
            ".read_word_class { float:right; width:auto; height:18px; line-height:18px; font-size:12px;color:#999;}" +
            ".read_word_class span { float:left; width:16px; height:16px; margin:1px 6px 1px 0; background:url(file:///android_asset/wpp_logo.png) no-repeat; background-size:16px 16px;}" +
            "</style>\n" +
            "<script language=\"javascript\" type=\"text/javascript\">\n" +
            "\tfunction onclickimage(index)\n" +
            "\t{\n" +
            " \t\tonimage.onclick(index);\n" +
            " \t}\n" +
            " \tfunction onclickxiangguan(id)\n" +
            "\t{ \n" +
            "\t\tonimage.onclickxiangguan(id);\n" +
            "\t}\n" +
            " \tfunction changeDingyue()\n" +
            "\t{\n" +
            "\t\tvar o=document.getElementById(\"dingyue\");\n" +
            "\t\to.innerHTML=\"" + headerDivOpen + "已订阅" + divClose + "\";\n" +
            "\t}\n" +
            "\tfunction changeZan(num)\n" +
            "\t{\n" +
            "\t\tvar o=document.getElementById(\"addzan\");\n" +
            "\t\to.className = \"share_sub_img\";\n" +
            "\t\tvar x=document.getElementById(\"zannum\");\n" +
            "\t\tx.innerHTML = num;\n" +
            "\t}\n" +
            "</script>\n" +
            "</head><body style=\"width:100%; height:auto; margin:0 auto;\"><div><div style=\"margin:0 8px 0 8px;padding:0px 2px\"><div style=\"font-size:18px; color:#555; line-height:24px; padding-bottom:10px; text-indent:2em;\">";
    /**
     * Closes the two inner divs that htmlStyleTail leaves open around the article content; the
     * outer body div is closed by htmlEnd.
     */
    private String contentClose = "</div></div>";
    /**
     * Share row with three equal columns whose onclick passes 0, 1 or 2 to onimage.onClickShare,
     * one index per target.
     */
    private String shareHtml = "<div id=\"share\" style=\"width:100%;height:auto;overflow:hidden;padding-bottom:20px;\">" +
            "<div class=\"share_content\" style=\"width:auto;height:auto\">" +
            "<div class=\"share_send\" style=\"width:auto;height:86px;margin:0 auto\">" +
            "<div class=\"share_send_top\" style=\"position:absolute;width:100%;height:12px;z-index:2;\">" +
            "<div class=\"share_send_name\" style=\"width:60px;height:12px;line-height:12px;margin:0 auto;font-size:12px;text-align:center;background:#fff\">分享到</div>" +
            "</div>" +
            "<div class=\"share_send_bottom\" style=\"position:absolute;width:100%;height:80px;margin-top:6px;z-index:1\">" +
            "<div class=\"share_send_content\" style=\"width:90%;height:78px;margin:0 auto;border-radius:4px;border:1px solid #e9e9e9\">" +
            "<div class=\"share_send_sina\" style=\"float:left;width:33.3%;height:78px\" onclick=\"onimage.onClickShare(0)\">" +
            "<img style=\"width:36px;height:36px;margin:12px auto 6px auto;background-size:36px 36px\" src=\"file:///android_asset/logo_sinaweibo.png\">" +
            "<div class=\"share_sina_bottom\" style=\"width:100%;height:12px;line-height:12px;font-size:12px;color:#929292;text-align:center\">新浪微博</div>" +
            "</div>" +
            "<div class=\"share_send_weibo\" style=\"float:left;width:33.4%;height:78px\" onclick=\"onimage.onClickShare(1)\">" +
            "<img style=\"width:36px;height:36px;margin:12px auto 6px auto;background-size:36px 36px\" src=\"file:///android_asset/logo_wechat.png\">" +
            "<div class=\"share_weibo_bottom\" style=\"width:100%;height:12px;line-height:12px;font-size:12px;color:#929292;text-align:center\">微信好友</div>" +
            "</div>" +
            "<div class=\"share_send_friend\" style=\"float:left;width:33.3%;height:78px\" onclick=\"onimage.onClickShare(2)\">" +
            "<img style=\"width:36px;height:36px;margin:12px auto 6px auto;background-size:36px 36px\" src=\"file:///android_asset/logo_wechatmoments.png\">" +
            "<div class=\"share_friend_bottom\" style=\"width:100%;height:12px;line-height:12px;font-size:12px;color:#929292;text-align:center\">微信朋友圈</div>" +
            "</div>" +
            "</div>" +
            "</div>" +
            "</div>";
    /**
     * Start of the subscription box; the label goes between shareSubStart and shareSubMiddle, and
     * tapping it calls onimage.onClickToClass.
     */
    private String shareSubStart = "<div class=\"share_sub\" style=\"width:240px;height:60px;margin:0 auto;margin-top:20px;background:#f8f8f8;border:1px solid #e9e9e9\">" +
            "<div class=\"share_sub_left\" style=\"float:left;width:153px;height:60px;\">" +
            "<div style=\"float:left;width:153px;height:60px;line-height:60px;font-size:16px;color:#333;text-align:center;\" onclick=\"onimage.onClickToClass()\">";
    /**
     * Opens the right cell with id "dingyue", which the changeDingyue script replaces with a grey
     * subscribed label made from headerDivOpen.
     */
    private String shareSubMiddle = "</div>" +
            "</div>" +
            "<div class=\"share_sub_line\" style=\"float:left;width:1px;height:60px;background:#e9e9e9;overflow:hidden;\"></div>" +
            "<div class=\"share_sub_right\" id=\"dingyue\" style=\"float:left;width:86px;height:60px;\">";
    /**
     * Blue, clickable variant of the right cell's content that calls onimage.onClickDingyue; it
     * sits in the cell that changeDingyue later rewrites.
     */
    private String subscribeLinkOpen = "<div style=\"float:left;width:86px;height:60px;line-height:60px;font-size:16px;color:#0072c6;text-align:center;\" onclick=\"onimage.onClickDingyue()\">";
    /**
     * These copies take the values that headerDivOpen and divClose have at construction;
     * reassigning the originals later does not change them.
     */
    private String headerDivOpenCopy = headerDivOpen;
    private String divCloseCopy = divClose;
    private String endDivsA = "</div></div>";
    private String endDivsB = "</div></div>";
    private String relatedHeader = "<div style=\"float:left; width:100%; height:30px; line-height:30px; font-size:14px; color:#000; background:#f8f8f8; border-top:1px solid #e9e9e9; border-bottom:1px solid #e9e9e9;\"><img src=\"file:///android_asset/icon_related.png\" style=\"float:left; width:14px; height:14px; margin:8px 6px 8px 12px;\"/>";
    private String relatedDivClose = "</div>";
    /**
     * The %s marks where a related item's id goes in the onclickxiangguan call, which the page
     * script forwards to the bridge.
     */
    private String relatedItemOpen = "<div onclick=\"onclickxiangguan(%s)\" style=\"float:left; width:100%; height:auto; border-bottom:1px solid #e9e9e9; overflow:hidden; line-height:auto; font-size:14px; color:#333;\" ><div style=\"margin:7px 0px 7px 14px;\">";
    private String relatedItemClose = "</div></div>";
    private String commentHeader = "<div id=\"comment\"> <div class=\"comment_content\"> <div class=\"comment_top\" style=\" width:auto; height:20px; line-height:20px; font-size:14px; font-weight:bold;\"><span style=\"float:left; width:4px; height:20px; margin-right:6px; background:#ff6600;\"></span>用户评论</div>";
    /**
     * Comment entry pieces go in order: commentItemOpen + avatar URL + commentImageTail + name +
     * commentTimeOpen + time + commentBodyOpen + text + commentBodyClose.
     */
    private String commentItemOpen = "<div class=\"comment_other\" style=\"width:auto; height:auto; border-bottom:1px solid #ccc;\"> <div class=\"comment_user\" style=\"width:auto; height:56px;margin:0 8px 0 8px;\"> <div class=\"comment_user_image\" style=\"float:left; width:30px; height:30px; margin-top:14px; border-radius:100px; border:2px solid #fff; overflow:hidden; -webkit-box-shadow:0 0 3px #ccc; box-shadow:0 0 3px #ccc;\"><img src=\"";
    private String commentImageTail = "\" width=\"30\" height=\"30\" /></div> <div class=\"comment_user_sector\" style=\"float:left; width:auto; height:14px; line-height:14px; margin:28px 0 0 10px; font-size:14px; color:#999;\">";
    private String commentTimeOpen = "</div><div class=\"comment_user_time\" style=\"float:right; width:auto; height:14px; line-height:14px; margin:28px 0 0 10px; font-size:14px; color:#999;\">";
    private String commentBodyOpen = "</div> <div class=\"comment_user_pic\" style=\"float:right; width:26px; height:26px; margin-top:23px; background:url(../images/time@2X.png) no-repeat;\"></div> </div> <div class=\"comment_word\" style=\"width:100%; height:auto; line-height:28px; margin:0 13px 10px 13px; font-size:14px;\"><p style=\"margin:5px 0;\">";
    private String commentBodyClose = "</p></div> </div>";
    private String commentMore = "<div class=\"comment_more\" style=\"width:auto; height:40px; line-height:40px;font-size:14px; font-weight:bold; text-align:center;\"><a style=\"float:left; width:100%; height:40px; color:#999;\" href=\"javascript:void(0);\" onclick=\"onimage.onclicktopinglun();\" onFocus=\"this.blur()\">查看更多</a></div> </div></div>";
    /**
     * Like block: zanOpen + zanActiveClass or zanInactiveClass + zanClose + count + zanEnd. The
     * "addzan" and "zannum" ids are the elements that the changeZan script updates.
     */
    private String zanOpen = "<div class=\"share_sub\"><div id=\"addzan\" class=\"";
    private String zanClose = "\"><a href=\"javascript:onimage.onClickZan();\"></a></div><div class=\"share_sub_word\"><a style=\"text-decoration:none; color:#111;\" id=\"zannum\" href=\"javascript:void(0);\" >";
    private String zanEnd = "</a></div></div>\n";
    private String htmlEnd = "</div></body></html>";
    private String zanActiveClass = "share_sub_img";
    private String zanInactiveClass = "share_sub_img_no";
    /**
     * Recommendation list: readHeader, then one readItemOpen...readEnd block per item, then
     * readFooter closing the list and adding the provider line.
     */
    private String readHeader = " <!--阅读-->\n" +
            "  <div id=\"read\">\n" +
            "    <div class=\"read_content\">\n" +
            "      <div class=\"read_top\"><span></span>猜你喜欢</div>";
		/**
		 * %s takes the item key passed, quoted, to jsCallback.onclicktuijian; the image URL
		 * follows, then readImageTail and the title.
		 */
		private String readItemOpen = "<div class=\"read_plate\" onclick=\"jsCallback.onclicktuijian('%s')\">\n" +
			"        <div class=\"read_article\">\n" +
			"            <div class=\"read_photo\"><img src=\"";
		private String readImageTail = "\" width=\"78\" height=\"57\" /></div>\n" +
			"            <div class=\"read_word\"><div class=\"read_word_top\">";
    private String readDivClose = "</div>";
    /**
     * Optional label placed inside an item's word block to mark it as an advertisement.
     */
    private String adLabel = "<div class=\"read_word_class\">广告</div>";
    private String readEnd = "</div>\n" +
            "        </div>\n" +
            "      </div>";
    private String readFooter = "   </div>\n" +
            "  </div>" +
            "<div class=\"read_plate\">\n" +
            "        <div class=\"read_article\">\n" +
            "          <div class=\"read_word\">\n" +
            "            <div class=\"read_word_class\"><span></span>由plista提供</div>\n" +
            "          </div>\n" +
            "        </div>\n" +
            "      </div>";
    /**
     * Same prefix as htmlHead, except for attribute capitalization, which HTML attribute names
     * ignore; it also needs a scale value appended.
     */
    private String htmlHeadLarge = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" Content=\"text/html; charset=utf-8\" /><meta id=\"viewport\" name=\"viewport\" Content=\"width=device-width, maximum-scale_in=2.0,minimum-scale_in=1.1,initial-scale_in=";
    /**
     * Wide-screen variant with larger fonts and the bridge object named "jsCallback". Unlike
     * htmlStyleTail, it ends inside a bold title div, which metaRowOpen closes.
     */
    private String htmlStyleTailLarge = "\" /><title></title><style type=\"text/css\">\n" +
            "img{border:0px; max-width:100%; clear: both; display: block; margin:auto;}\n" +
            ".share_sub{ width:36px; height:auto; margin:20px auto 30px auto;}\n" +
            ".share_sub_img{ float:left; width:36px; height:36px; background:url(file:///android_asset/xw_detail_zan.png) no-repeat; background-size:36px 36px;}\n" +
            ".share_sub_img_no{ float:left; width:36px; height:36px; background:url(file:///android_asset/xw_detail_zan_no.png) no-repeat; background-size:36px 36px;}\n" +
            ".share_sub_img_no a{ float:left; width:36px; height:36px;}\n " +
            ".share_sub_img a { float:left; width:36px; height:36px;}\n" +
            ".share_sub_word{ float:left; width:36px; height:32px;}\n" +
            ".share_sub_word a{ float:left; width:36px; height:32px; line-height:32px;font-size:18px; color:#333; text-align:center;}\n" +
            "/*--阅读--*/\n" +
            "#read { width:100%; height:auto; overflow:hidden;}\n" +
            ".read_content { width:auto; height:auto; overflow:hidden;}\n" +
            ".read_top { float:left; width:100%; height:30px; line-height:30px; font-size:<!--14-->px; color:#000; background:#f8f8f8; border-bottom:1px solid #e9e9e9;}\n" +
            ".read_top span { float:left; width:14px; height:14px; margin:8px 6px 8px 12px; background:url(file:///android_asset/read.png) no-repeat; background-size:14px 14px;}\n" +
            ".read_plate { width:auto; height:auto; padding:0 10px; border-bottom:1px solid #e9e9e9; overflow:hidden;}\n" +
            ".read_article { width:auto; height:57px; margin:10px 0;}\n" +
            ".read_photo { float:left; width:78px; height:58px; margin-right:10px;}\n" +
            ".read_word { width:auto; height:57px;}\n" +
            ".read_word_top { width:auto; height:40px; line-height:20px; font-size:16px; font-weight:bold; color:#333;}" +
            ".read_word_class { float:right; width:auto; height:18px; line-height:18px; font-size:12px;color:#999;}" +
            ".read_word_class span { float:left; width:16px; height:16px; margin:1px 6px 1px 0; background:url(file:///android_asset/wpp_logo.png) no-repeat; background-size:16px 16px;}" +
            "</style>\n" +
            "<script language=\"javascript\" type=\"text/javascript\">\n" +
            "\tfunction onclickimage(index)\n" +
            "\t{\n" +
            " \t\tjsCallback.onclick(index);\n" +
            " \t}\n" +
            " \tfunction onclickxiangguan(id)\n" +
            "\t{ \n" +
            "\t\tjsCallback.onclickxiangguan(id);\n" +
            "\t}\n" +
            " \tfunction changeDingyue()\n" +
            "\t{\n" +
            "\t\tvar o=document.getElementById(\"dingyue\");\n" +
            "\t\to.innerHTML=\"" + headerDivOpen + "已订阅" + divClose + "\";\n" +
            "\t}\n" +
            "\tfunction changeZan(num)\n" +
            "\t{\n" +
            "\t\tvar o=document.getElementById(\"addzan\");\n" +
            "\t\to.className = \"share_sub_img\";\n" +
            "\t\tvar x=document.getElementById(\"zannum\");\n" +
            "\t\tx.innerHTML = num;\n" +
            "\t}\n" +
            "</script>\n" +
            "</head><body style=\"width:100%; height:auto; margin:0 auto;\"><div><div style=\"margin:8px 8px 0 8px;" +
            "font-size:<!--18-->px;" +
            "letter-spacing:1px;" +
            " color:#333;" +
            " line-height:1.5em;" +
            "padding:0 2px;" +
            " font-weight:bold;\">";

    /**
     * Closes the title div and opens a grey meta row and its left cell; metaSeparator then closes
     * that cell and opens the next one.
     */
    private String metaRowOpen = "</div>" +
            "<div style=\"margin:0 8px 0 8px;font-size:12px; color:#999; line-height:16px;" +
            " padding:4px 2px; overflow:hidden\">" +
            "<div style=\"float:left; font-size:12px; padding-right:20px;\">";

    private String metaSeparator = "</div><div style=\"float:left;\">";
    /**
     * Closes the meta row and opens the article content div, which contentCloseLarge closes.
     */
    private String contentOpenLarge = "</div></div><div style=\"margin:0 8px 0 8px;padding:0px 2px\"><div style=\"font-size:<!--16-->px; color:#555; line-height:28px;letter-spacing:1px; padding-bottom:10px; text-indent:2em;\">";
    private String contentCloseLarge = "</div></div>";
    private String relatedHeaderLarge = "<div style=\"float:left; width:100%; height:30px; line-height:30px; font-size:<!--14-->px; color:#000; background:#f8f8f8; border-top:1px solid #e9e9e9; border-bottom:1px solid #e9e9e9;\"><img src=\"file:///android_asset/icon_related.png\" style=\"float:left; width:14px; height:14px; margin:8px 6px 8px 12px;\"/>";
    private String relatedDivCloseLarge = "</div>";
    private String relatedItemOpenLarge = "<div onclick=\"onclickxiangguan(%s)\" style=\"float:left; width:100%; height:auto; border-bottom:1px solid #e9e9e9; overflow:hidden; line-height:auto; font-size:<!--16-->px; color:#333;\" ><div style=\"margin:7px 0px 7px 14px;\">";
    private String relatedItemCloseLarge = "</div></div>";
    private String commentHeaderLarge = "<div id=\"comment\"> <div class=\"comment_content\"> <div class=\"comment_top\" style=\" width:auto; height:20px; line-height:20px; font-size:<!--18-->px; font-weight:bold;\"><span style=\"float:left; width:4px; height:20px; margin-right:6px; background:#ff6600;\"></span>用户评论</div>";
    private String commentItemOpenLarge = "<div class=\"comment_other\" style=\"width:auto; height:auto; border-bottom:1px solid #ccc;\"> <div class=\"comment_user\" style=\"width:auto; height:56px;margin:0 8px 0 8px;\"> <div class=\"comment_user_image\" style=\"float:left; width:30px; height:30px; margin-top:14px; border-radius:100px; border:2px solid #fff; overflow:hidden; -webkit-box-shadow:0 0 3px #ccc; box-shadow:0 0 3px #ccc;\"><img src=\"";
    private String commentImageTailLarge = "\" width=\"30\" height=\"30\" /></div> <div class=\"comment_user_sector\" style=\"float:left; width:auto; height:14px; line-height:14px; margin:28px 0 0 10px; font-size:<!--18-->px; color:#999;\">";
    private String commentTimeOpenLarge = "</div><div class=\"comment_user_time\" style=\"float:right; width:auto; height:14px; line-height:14px; margin:28px 0 0 10px; font-size:<!--18-->px; color:#999;\">";
    private String commentBodyOpenLarge = "</div> <div class=\"comment_user_pic\" style=\"float:right; width:26px; height:26px; margin-top:23px; background:url(../images/time@2X.png) no-repeat;\"></div> </div> <div class=\"comment_word\" style=\"width:100%; height:auto; line-height:28px; margin:0 13px 10px 13px; font-size:<!--18-->px;\"><p style=\"margin:5px 0;\">";
    private String commentBodyCloseLarge = "</p></div> </div>";
    private String commentMoreLarge = "<div class=\"comment_more\" style=\"width:auto; height:40px; line-height:40px;font-size:<!--18-->px; font-weight:bold; text-align:center;\"><a style=\"float:left; width:100%; height:40px; color:#999;\" href=\"javascript:void(0);\" onclick=\"jsCallback.onclicktopinglun();\" onFocus=\"this.blur()\">查看更多</a></div> </div></div>";
    /**
     * newsId starts empty and is set once in init from the leader; every load and the failure
     * fallback use it.
     */
    private String newsId = "", fallbackId = "";
    /**
     * Performs the requests and local lookups for this fragment; onDestroy calls its destroy
     * method.
     */
    private NewsDetailModel newsModel = new NewsDetailModel();
    /**
     * Passed to the X5 view in setupWebView; only link loading is changed, and onPageFinished just
     * defers to the superclass.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

        /**
         * 拦截url，http/https链接交给路由打开网页
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // An http or https link opens through the ARouter web route with the URL as an extra,
            // and returning true stops the X5 view from loading it in place. Any other scheme
            // returns false, so the view loads it itself.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                ARouter.getInstance().build("/social_sdk_library/web").withString("url", url).navigation();
                return true;
            }
            return false;
        }
    };

    private void loadNews() {
        // A global application flag selects which model call fetches the record. Both report to
        // loadCallback, so showContent sees the same News_detail type either way.
        if (BaseApplication.sIsXinhunan) {
            newsModel.getDetailData(newsId, "0", 1, loadCallback, "0");
        } else {
            newsModel.getCloudLeaderInfo(newsId, loadCallback);
        }
    }

    /**
     * Reassigns the page-building fields to their larger variants when the screen is at least 1080
     * wide. For example, 1080 swaps them and 1079 keeps the defaults. It must run after init sets
     * screenWidth and before showContent to affect the page; htmlEnd and the share, subscription
     * and like pieces are not swapped.
     */
    private void useLargeLayout() {
        if (screenWidth >= 1080) {
            htmlHead = htmlHeadLarge;
            htmlStyleTail = htmlStyleTailLarge;
            contentClose = contentCloseLarge;
            relatedHeader = relatedHeaderLarge;
            relatedDivClose = relatedDivCloseLarge;
            relatedItemOpen = relatedItemOpenLarge;
            relatedItemClose = relatedItemCloseLarge;

            commentHeader = commentHeaderLarge;
            commentItemOpen = commentItemOpenLarge;
            commentImageTail = commentImageTailLarge;
            commentTimeOpen = commentTimeOpenLarge;
            commentBodyOpen = commentBodyOpenLarge;
            commentBodyClose = commentBodyCloseLarge;
            commentMore = commentMoreLarge;

        }
    }

    private void setupWebView() {
        // contentView is the inflated layout that onCreateView assigns before init runs, so the
        // lookup can't happen earlier.
        webContainer = contentView.findViewById(R.id.webView);

        // Created in code and added to the container to fill it with MATCH_PARENT in both
        // directions; the client is set so link interception applies from the first load.
        webView = new X5WebView(getContext(), null, null);
        webView.setbCanChangeSize(false);
        webContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setWebViewClient(webViewClient);

        // createInstance must come before getInstance; the sync pushes cookies held in memory to
        // storage.
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();
    }

    private void initViews() {
        // The reload button is wired to this fragment's onClick before the first request, so a
        // retry is possible once loading has started.
        loadFlipper = contentView.findViewById(R.id.vf_load);

        reloadButton = contentView.findViewById(R.id.tv_reload);
        reloadButton.setOnClickListener(this);

        setupWebView();

        // Shows the loading child before the request starts; it stays visible until showContent
        // runs, including when both success and fallback yield no record.
        loadFlipper.setDisplayedChild(0);
        loadNews();
    }

    private void init() {
        // Requires arguments carrying "leader_info" as JSON for XZ_leader; newsId and every later
        // request depend on the parsed id.
        String leader_str = getArguments().getString("leader_info");
        leader = GsonUtils.fromLocalJson(leader_str, XZ_leader.class);
        newsId = leader.getId();
        // Screen size is read here, before initViews, so useLargeLayout has a width to check once
        // initViews has run.
        screenWidth= Tools.get_screenWidth(getActivity());
        screenHeight= Tools.get_screenHeight(getActivity());

        initViews();
    }

    /**
     * The model passes raw objects, so each handler casts them. onSuccess expects a News_detail.
     * onFailure expects a NewsDetailPackage, shows its message and then tries the model's stored
     * record for the same newsId. The mContext check skips rendering when the fragment has no
     * context.
     */
    BaseCallbackInterface loadCallback = new BaseCallbackInterface<Object>() {
        @Override
        public void onSuccess(Object data) {
            newsDetail = (News_detail) data;
            if (newsDetail != null && mContext != null) {
                showContent();
            }
        }

        @Override
        public void onFailure(Object data) {
            NewsDetailPackage response = (NewsDetailPackage) data;
            MyToast.show(mContext, response.message);
            // Fallback so a failed request can still show a record that was loaded earlier; if
            // none exists, the loading child stays visible.
            newsDetail = newsModel.getNewsDetail(newsId);
            if (newsDetail != null && mContext != null) {
                showContent();
            }
        }

        @Override
        public void onFinish() {
        }
    };


    /**
     * Builds and shows the page; it needs setupWebView to have run and newsDetail to be non-null.
     * The trace htmlHead + "1.2" + htmlStyleTail gives `initial-scale_in=1.2" />`, which closes
     * the viewport tag before the style and scripts. The content then goes into the open div,
     * which contentClose and htmlEnd close.
     */
    private void showContent() {
        loadFlipper.setDisplayedChild(1);

        Logcat.I("newsContent=" + newsDetail.Content);
        String htmlDetail = htmlHead + "1.2" +
                htmlStyleTail + newsDetail.Content + contentClose;
        htmlDetail += htmlEnd;
        webView.loadDataWithBaseURL("file:///android_asset/", htmlDetail, "text/html", "utf-8", null);
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // A retry returns to the loading child and repeats the same request for the unchanged
        // newsId.
        if (v.getId() == R.id.tv_reload) {
            loadFlipper.setDisplayedChild(0);
            loadNews();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // contentView is kept across view recreation, so init, the web view and the first request
        // run once per fragment instance; later calls reuse the existing view.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_lljs, container, false);
            init();
        }

        // 缓存的contentView需要判断是否已经被加入到parent中，如有则需要移除
        final ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }

        return contentView;
    }

    @Override
    public void onDestroy() {
        // The model is released only when the fragment itself is destroyed, not when its view is,
        // because contentView and its web view are reused.
        super.onDestroy();
        newsModel.destroy();
    }

}
