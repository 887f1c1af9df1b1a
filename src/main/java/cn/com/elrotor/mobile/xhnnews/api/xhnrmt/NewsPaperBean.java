/*
 * Parses the newspaper list answer: data.list carries one NewsPaper per tab, each with its two
 * icon addresses and its page url.
 */
package cn.com.elrotor.mobile.xhnnews.api.xhnrmt;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;

import java.util.List;

/**
 * Answer of v5/app/newspaper: the papers the newspaper page shows as tabs.
 */
public class NewsPaperBean extends VocBaseResponse {
    public Data data;

    public static class Data {
        /**
         * One entry per tab, in the order the answer lists them.
         */
        public List<NewsPaper> list;
    }

    /** One paper: its tab icons (normal / selected) and the address of its page. */
    public static class NewsPaper {
        public String icon;
        public String selectedIcon;
        public String url;
    }
}
