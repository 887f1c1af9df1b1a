/*
 * Public fields only; unset values stay null, with no defaults or checks.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean;

/**
 * A video in the detail's body (content_video): its cover, address and the placeholder it replaces in the HTML.
 */
public class ContentVideo {
    public String poster;
    public String src;
    public String ref;
}
