/*
 * Gallery image row linked to a news entry through forID. TujiID identifies the image within the
 * gallery, and the generated ID is the local key.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Tuji implements Serializable {

    @DatabaseField
    public String Title = "";// 标题
    @DatabaseField
    public String ImageUrl = "";// 缩略图
    @DatabaseField(generatedId = true)
    public int ID;// 主键
    @DatabaseField
    public String forID;// 外键：newsID
    @DatabaseField
    public String TujiID;// 分图集ID
    @DatabaseField
    public String Content = "";// 图片内容

    private static final long serialVersionUID = -1295377746168317698L;

    /**
     * Compares case-sensitively and leaves out ID, so two rows with the same content but different
     * keys are equal.
     */
    public boolean equals(Tuji obj) {
        return Title.equals(obj.Title) && ImageUrl.equals(obj.ImageUrl) && Content.equals(obj.Content)
                && forID.equals(obj.forID) && TujiID.equals(obj.TujiID);
    }
}
