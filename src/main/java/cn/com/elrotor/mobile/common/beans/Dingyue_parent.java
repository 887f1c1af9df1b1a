/*
 * A Serializable group that ties a name and a position to its subscription rows, so the group can
 * be serialized as one object.
 */
package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Dingyue_parent implements Serializable {
    private String name = "";
    private int position = 0;
    /**
     * The list starts empty, not null. getChannels hands out this same list, so callers' edits
     * show up here, and setChannels keeps the caller's own list.
     */
    private List<Dingyue_list> channels = new ArrayList<Dingyue_list>();

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<Dingyue_list> getChannels() {
        return channels;
    }

    public void setChannels(List<Dingyue_list> channels) {
        this.channels = channels;
    }
}
