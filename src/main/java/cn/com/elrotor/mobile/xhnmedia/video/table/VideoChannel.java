/*
 * ORMLite-persisted, Serializable channel row with a generated integer key plus classid and title,
 * both starting as empty strings so an unset column reads as "" rather than null.
 */
package cn.com.elrotor.mobile.xhnmedia.video.table;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

@NotProguard
public class VideoChannel implements Serializable {

    private static final long serialVersionUID = 5854697860793117923L;
    /**
     * is used to identify the primary key in the table
     */
    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public String classid = "";

    @DatabaseField
    public String title = "";

    /**
     * Overloads rather than overrides equals(Object), so hash collections and equals(Object) calls
     * do not use it; it matches on title alone and throws NullPointerException for a null obj.
     */
    public boolean equals(VideoChannel obj) {
        if (title.equals(obj.title)) {
            return true;
        }
        return false;
    }
}
