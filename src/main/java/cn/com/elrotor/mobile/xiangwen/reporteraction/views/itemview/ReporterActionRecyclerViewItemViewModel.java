/*
 * A plain holder: every field is public and set by whoever builds the card, and nothing here
 * checks that the View fields and the Compose fields agree.
 */
package cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * One reporter action (记者行动) card. The View row uses title, author, time and imageUrl1..3; the
 * Compose card (ReporterActionComposable) uses composeTitle, content, firstImageUrl..third and the
 * two footer texts.
 */
public class ReporterActionRecyclerViewItemViewModel extends BaseViewModel {
    public String id;
    public String type;
    public String url;
    public String title;
    public String content;
    public String author;
    public String time;
    public String imageUrl1;
    public String imageUrl2;
    public String imageUrl3;
    public String firstImageUrl;
    public String secondImageUrl;
    public String thirdImageUrl;
    public String footerStartText;
    public String footerEndText;
    /** 卡片样式（0 为默认） */
    public int style;

    /**
     * Leaves style at 0, the default card.
     */
    public ReporterActionRecyclerViewItemViewModel() {
    }

    /**
     * Lets the builder pick a card style other than the default at creation.
     */
    public ReporterActionRecyclerViewItemViewModel(int style) {
        this.style = style;
    }
}
