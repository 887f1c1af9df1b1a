/*
 * Holds the ticker's icon URL and its list of notices. Each notice carries its own id, link, type,
 * name and content.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.broadcastview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The home notice ticker (XiangWenHomeBean.Notice): an icon and the notices scrolled through it.
 */
public class BroadcastViewModel extends BaseViewModel {
    public String icon;
    /**
     * Starts empty rather than null, so a ticker with no notices iterates over nothing.
     */
    public List<Broadcast> broadcasts = new ArrayList<>();

    public String getImageUrl() {
        return icon;
    }

    public static class Broadcast {
        public Integer id;
        public String url;
        public String type;
        public String name;
        public String content;

        /**
         * The title is the notice's name field, not its content.
         */
        public String getTitle() {
            return name;
        }
    }
}
