/*
 * Splash-screen ad row that can hold an image or a video, with display flags such as whether the
 * ad may be skipped, whether it has already shown and whether it plays muted. equals decides
 * whether a newly fetched ad matches a stored one.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Welcome_ad extends BaseViewModel implements Serializable {
    @DatabaseField
    public String ImageUrl = "";// 缩略图
    @DatabaseField
    public String url = "";// 链接
    @DatabaseField(generatedId = true)
    public int ID;// 主键
    @DatabaseField
    public int banner;//banner号
    @DatabaseField
    public int width;//图片宽度
    @DatabaseField
    public int height;//图片高度
    @DatabaseField
    public String tag = "";
    /**
     * Boxed Boolean that starts at false and records whether the ad has already been shown.
     */
    @DatabaseField
    public Boolean hasShow=false;//是否已经显示
    @DatabaseField
    public int direct;//是否跳过 1可以
 @DatabaseField
 public String videoJson = "";//视频链接
    /**
     * A value of -1 marks an image ad, and any larger value marks a video ad.
     */
    @DatabaseField
    public int type;//-1为图片，大于-1为视频
    @DatabaseField
    public String adID = "";//广告ID（WelcomeImage.ID）
    @DatabaseField
    public String videoUrl = "";//视频地址
    @DatabaseField
    public String videoCover = "";//视频封面
    @DatabaseField
    public int muted;//1 静音播放

    private static final long serialVersionUID = -1974012425456565059L;

    /**
     * A null argument gives false, as do a null ImageUrl or tag on this object. adID, videoUrl,
     * videoCover, muted, hasShow and ID are not compared.
     */
    public boolean equals(Welcome_ad obj) {
        if(obj != null &&
        		ImageUrl != null && ImageUrl.equals(obj.ImageUrl)
                && url.equals(obj.url) && type == obj.type && direct == obj.direct
                && banner == obj.banner && width == obj.width && height == obj.height
                && videoJson.equals(obj.videoJson)&&(tag != null && tag.equals(obj.tag))) {
            return true;
        } else {
            return false;
        }

    }
}
