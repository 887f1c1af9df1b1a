/*
 * Banner ad or live item stored through ORMLite and extending BaseViewModel. equals(News_ad)
 * compares a subset of the columns, and getRouter converts the item into a BaseRouter for
 * navigation. tagTitle has no @DatabaseField and is transient, so it is neither stored nor
 * serialized and is null after loading.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.BaseRouter;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 广告或者是直播实体类
 */
public class News_ad extends BaseViewModel implements Serializable {

    private static final long serialVersionUID = 7735611721542697314L;

    /**
     * 自增的主键
     */
    @DatabaseField(generatedId = true)
    public int id;


    /**
     * 广告专属classid
     */
    @DatabaseField
    public String classid = "";

    @DatabaseField
    public int tid;

    /**
     * 广告的id
     */
    @DatabaseField
    public int adID;

    /**
     * 广告的名字
     */
    @DatabaseField
    public String ADName = "";

    /**
     * 广告/直播的图片
     */
    @DatabaseField
    public String ImgUrl = "";

    @DatabaseField
    public int from;

    /**
     * 广告/直播 跳转的Url地址
     */
    @DatabaseField
    public String LinkUrl = "";

    /**
     * 小图标的url
     */
    @DatabaseField
    public String miniUrl;

    /**
     * 评论数量
     */
    @DatabaseField
    public String reply = "0";

    /**
     * 直播内容
     */
    @DatabaseField
    public String absContent = "";


    @DatabaseField
    public String tag = "";


    @DatabaseField
    public String live = "";


    /**
     * ADType表示新闻类型
     */
    @DatabaseField
    public String ADType;

    /**
     * 发布时间戳
     */
    @DatabaseField
    public long publishTime;

    @DatabaseField
    public String classCn;
    /** The banner title with its tag label drawn in front (TagUtil.createTagText) */
    public transient CharSequence tagTitle;

    /**
     * Checks adID, classid, ADName, ImgUrl, LinkUrl, reply, ADType, tag and live in that order and
     * stops at the first difference. tid, from, miniUrl, absContent, publishTime and classCn are
     * ignored. ADType has no default, so a null ADType on this object throws NullPointerException.
     */
    public boolean equals(News_ad old) {
        if (adID != old.adID) {
            return false;
        } else if (!classid.equals(old.classid)) {
            return false;
        } else if (!ADName.equals(old.ADName)) {
            return false;
        } else if (!ImgUrl.equals(old.ImgUrl)) {
            return false;
        } else if (!LinkUrl.equals(old.LinkUrl)) {
            return false;
        } else if (!reply.equals(old.reply)) {
            return false;
        } else if (!ADType.equals(old.ADType)) {
            return false;

        } else if (!tag.equals(old.tag)) {
            return false;
        } else if (!live.equals(old.live)) {
            return false;
        }


        return true;
    }


    /**
     * 跳转路由
     */
    @Override
    public BaseRouter getRouter() {
        // ADType must hold integer text, because Integer.valueOf throws NumberFormatException on
        // null or non-numeric input. For example "3" gives isAtlas 3, while "" throws. adID is an
        // int, so newsId becomes its decimal text, turning 120 into "120".
        BaseRouter router = new BaseRouter();
        router.newsId = String.valueOf(adID);
        // 图集，视频，专题，直播的类型
        router.isAtlas = Integer.valueOf(ADType);
        router.classId = classid;
        router.title = ADName;
        router.smallPicUrl = ImgUrl;
        router.url = LinkUrl;
        router.from = from;
        router.publishTime = publishTime;
        router.classCn = classCn;
        return router;
    }
}
