/*
 * Stores one topic as an ORMLite row keyed by a String id that the caller supplies, and extends
 * BaseViewModel. tagList and bannerList hold its Zhuanti_tag and Zhuanti_banner children in memory
 * only.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NotProguard
public class Zhuanti extends BaseViewModel implements Serializable {


    private static final long serialVersionUID = -421452643192877466L;
    /**
     * id = true makes this the primary key. It is not generated, so its value always comes from
     * the caller.
     */
    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public String title = "";

    @DatabaseField
    public String picurl = "";

    @DatabaseField
    public String descriptions = "";

    @DatabaseField
    public String url = "";

    @DatabaseField
    public String tag = "";

    @DatabaseField
    public String data = "";

    @DatabaseField
    public String banner = "";

    @DatabaseField
    public String video = "";

    @DatabaseField
    public int headType = 0;

    @DatabaseField
    public String share_img = "";

    @DatabaseField
    public String share_desc = "";

    @DatabaseField
    public int lanmustyle;

    @DatabaseField
    public int from;

    public List<Zhuanti_tag> tagList = new ArrayList<>();
    public List<Zhuanti_banner> bannerList = new ArrayList<>();

    /**
     * id is compared with Objects.equals, so two null ids match, but the other compared fields
     * must be non-null. video, share_img, share_desc, lanmustyle, from and both lists are not
     * compared.
     */
    public boolean equals(Zhuanti other) {
        if (!java.util.Objects.equals(id, other.id) || !title.equals(other.title)
                || !picurl.equals(other.picurl)
                || !descriptions.equals(other.descriptions) || !url.equals(other.url) || !tag.equals(other.tag) || !data.equals(other.data)
                || !banner.equals(other.banner)
                || headType != other.headType) {
            return false;
        } else {
            return true;
        }
    }
}
