/*
 * Holds bottom-bar tab icon values, a normal and a selected string for each of five tabs, plus a
 * normal and selected text color pair. Every field is public, starts as an empty string, and can
 * be set directly or through a setter. equals compares the ten icon fields with null-safe checks
 * and does not compare the text color pair. The text color pair also has no getters or setters.
 * The public no-argument constructor leaves every field at its default.
 */
package cn.com.elrotor.mobile.wxhn.main.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

@NotProguard
public class MainBottom {
    public String icon_news_normal = "";
    public String icon_news_selected = "";
    /**
     * 报纸
     */
    public String icon_newspaper_normal = "";
    public String icon_newspaper_selected = "";
    public String icon_media_normal = "";
    public String icon_media_selected = "";
    /**
     * 服务
     */
    public String icon_service_normal = "";
    public String icon_service_selected = "";
    /**
     * 发现
     */
    public String icon_found_normal = "";
    public String icon_found_selected = "";


    /**
     * 文字
     */
    public String icon_text_color_normal = "";
    public String icon_text_color_selected = "";

    /**
     * No-argument constructor that keeps all twelve fields as empty strings.
     */
    public MainBottom() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes with getClass, so an instance of a subclass never equals a
        // MainBottom.
        if (o == null || MainBottom.class != o.getClass()) return false;

        MainBottom that = (MainBottom) o;

        // Each check is null-safe: two nulls match, and a null against a non-null value returns
        // false. A field can hold null if a setter or direct assignment stores one.
        if (icon_news_normal != null ? !icon_news_normal.equals(that.icon_news_normal) : that.icon_news_normal != null)
            return false;
        if (icon_news_selected != null ? !icon_news_selected.equals(that.icon_news_selected) : that.icon_news_selected != null)
            return false;
        if (icon_newspaper_normal != null ? !icon_newspaper_normal.equals(that.icon_newspaper_normal) : that.icon_newspaper_normal != null)
            return false;
        if (icon_newspaper_selected != null ? !icon_newspaper_selected.equals(that.icon_newspaper_selected) : that.icon_newspaper_selected != null)
            return false;
        if (icon_media_normal != null ? !icon_media_normal.equals(that.icon_media_normal) : that.icon_media_normal != null)
            return false;
        if (icon_media_selected != null ? !icon_media_selected.equals(that.icon_media_selected) : that.icon_media_selected != null)
            return false;
        if (icon_service_normal != null ? !icon_service_normal.equals(that.icon_service_normal) : that.icon_service_normal != null)
            return false;
        if (icon_service_selected != null ? !icon_service_selected.equals(that.icon_service_selected) : that.icon_service_selected != null)
            return false;
        if (icon_found_normal != null ? !icon_found_normal.equals(that.icon_found_normal) : that.icon_found_normal != null)
            return false;
        // The last icon field decides the result once the other nine match. Example: two objects
        // that differ only in icon_text_color_normal compare equal.
        return icon_found_selected != null ? icon_found_selected.equals(that.icon_found_selected) : that.icon_found_selected == null;
    }

    /**
     * Getters and setters exist only for the ten icon fields, listed in alphabetical order rather
     * than field order.
     */
    public String getIcon_found_normal() {
        return icon_found_normal;
    }

    public String getIcon_found_selected() {
        return icon_found_selected;
    }

    public String getIcon_media_normal() {
        return icon_media_normal;
    }

    public String getIcon_media_selected() {
        return icon_media_selected;
    }

    public String getIcon_news_normal() {
        return icon_news_normal;
    }

    public String getIcon_news_selected() {
        return icon_news_selected;
    }

    public String getIcon_newspaper_normal() {
        return icon_newspaper_normal;
    }

    public String getIcon_newspaper_selected() {
        return icon_newspaper_selected;
    }

    public String getIcon_service_normal() {
        return icon_service_normal;
    }

    public String getIcon_service_selected() {
        return icon_service_selected;
    }

    public void setIcon_found_normal(String icon_found_normal) {
        this.icon_found_normal = icon_found_normal;
    }

    public void setIcon_found_selected(String icon_found_selected) {
        this.icon_found_selected = icon_found_selected;
    }

    public void setIcon_media_normal(String icon_media_normal) {
        this.icon_media_normal = icon_media_normal;
    }

    public void setIcon_media_selected(String icon_media_selected) {
        this.icon_media_selected = icon_media_selected;
    }

    public void setIcon_news_normal(String icon_news_normal) {
        this.icon_news_normal = icon_news_normal;
    }

    public void setIcon_news_selected(String icon_news_selected) {
        this.icon_news_selected = icon_news_selected;
    }

    public void setIcon_newspaper_normal(String icon_newspaper_normal) {
        this.icon_newspaper_normal = icon_newspaper_normal;
    }

    public void setIcon_newspaper_selected(String icon_newspaper_selected) {
        this.icon_newspaper_selected = icon_newspaper_selected;
    }

    public void setIcon_service_normal(String icon_service_normal) {
        this.icon_service_normal = icon_service_normal;
    }

    public void setIcon_service_selected(String icon_service_selected) {
        this.icon_service_selected = icon_service_selected;
    }
}
