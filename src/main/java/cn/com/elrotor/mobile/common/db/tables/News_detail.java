/*
 * Full article record persisted through ORMLite and keyed by the server ID instead of a generated
 * row id, so the table holds at most one row per article ID. Only fields with @DatabaseField are
 * columns. The block after pushlist lives only in memory and is at its initial values when an
 * object is read back. equals(News_detail) compares the stored columns.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 新闻详情的实体bean
 *
 */
public class News_detail implements Serializable {

    /**
     * Fixed serialization version, so changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = -262062079452387606L;

    /**
     * 这个ID作为主键来进行数据库存储
     */
    @DatabaseField(id = true)
    public Long ID;
    /**
     * 所属栏目的id
     */
    @DatabaseField
    public int ClassID;
    @DatabaseField
    public int ParentID;
    @DatabaseField
    public int IsPic;
    /**
     * 文章标题
     */
    @DatabaseField
    public String title = "";

    @DatabaseField
    public String ParentName = "";


    /**
     * 新闻的具体内容
     */
    @DatabaseField
    public String Content = "";

    @DatabaseField
    public String content_text = "";


    /**
     * 编辑
     */
    @DatabaseField
    public String Editor = "";

    /**
     * 作者
     */
    @DatabaseField
    public String Author = "";

    /**
     * 来源
     */
    @DatabaseField
    public String Source = "";

    /**
     * 发布时间
     */
    @DatabaseField
    public long PublishTime;
    /**
     * 栏目名
     */
    @DatabaseField
    public String ClassCn = "";

    @DatabaseField
    public int ClassStore;

    @DatabaseField
    public int zt;

    @DatabaseField
    public String absContent = "";
    /**
     * 文章图片路径
     */
    @DatabaseField
    public String pic = "";
    /**
     * 点击量
     */
    @DatabaseField
    public int Hits;
    /**
     * 文章链接
     */
    @DatabaseField
    public String Url = "";
    @DatabaseField
    public int tnum;
    /**
     * 视频
     */
    @DatabaseField
    public String video = "";
    @DatabaseField
    public int css_type = 0;

    @DatabaseField
    public int reply = 0;

    @DatabaseField
    public String replynumber = "";

    @DatabaseField
    public int isStore;

    @DatabaseField
    public int flag;

    @DatabaseField
    public String desc = "";

    @DatabaseField
    public int zan = 0;

    @DatabaseField
    public int isreply = 0;

    @DatabaseField
    public int issupport = 0;

    @DatabaseField
    public int isindex = 0;

    @DatabaseField
    public String adimg = "";

    /**
     * 声音
     */
    @DatabaseField
    public String audio = "";

    @DatabaseField
    public String share_desc = "";

    @DatabaseField
    public String share_img = "";

    @DatabaseField
    public String pushlist = "";

    // The Compose detail's fields (NewsDetailComposeModelForXhnRmt fills them from the rmt detail; not stored)
    public String tuji_info = "";
    public String channelId = "";
    public String channelType = "";
    public String channelName = "";
    public String icon_like = "";
    public String icon_liked = "";
    public int isGoushou;
    public String tuji = "";
    public String img = "";
    public String contentvideo = "";
    public String huati = "";
    public String editor_text = "";
    public int is_media;
    public String media = "";
    public int is_topic;
    public String topic = "";
    public int is_theme;
    public String theme = "";
    public int news_type;
    public String vote = "";
    public int ai_summary;
    public String ai_summary_notice = "";
    public String related_title;
    public String can_ask = "";
    public String related = "";
    public String reporter = "";

    /**
     * ID is a boxed Long, so it is compared null-safely by value. With ==, two separate Long
     * objects of 1000 would compare false, because only values from -128 to 127 are cached. The
     * string fields are dereferenced on this object, so a null in one throws NullPointerException.
     * share_img and the unstored fields are not compared, so two details that differ only there
     * count as equal.
     */
    public boolean equals(News_detail old) {
        return (ID == null ? old.ID == null : ID.equals(old.ID)) && ClassID == old.ClassID && ParentID == old.ParentID && title.equals(old.title)
                && ParentName.equals(old.ParentName) && Content.equals(old.Content) && content_text.equals(old.content_text) && Editor.equals(old.Editor)
                && Author.equals(old.Author) && Source.equals(old.Source) && PublishTime == old.PublishTime && ClassCn.equals(old.ClassCn)
                && ClassStore == old.ClassStore && absContent.equals(old.absContent) && css_type == old.css_type && reply == old.reply && replynumber.equals(old.replynumber)
                && isStore == old.isStore && IsPic == old.IsPic && zt == old.zt && pic.equals(old.pic) && video.equals(old.video) && Url.equals(old.Url)
                && tnum == old.tnum && flag == old.flag && desc.equals(old.desc) && zan == old.zan
                && isreply == old.isreply && issupport == old.issupport && isindex == old.isindex
                && Hits == old.Hits && adimg.equals(old.adimg) && audio.equals(old.audio) && share_desc.equals(old.share_desc) && pushlist.equals(old.pushlist);
    }


}
