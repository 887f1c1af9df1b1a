/*
 * Plain holder for one complaint row, extending BaseViewModel so list adapters can bind it. It has
 * no logic, so each converter fills the fields it needs and leaves the rest at their defaults.
 */
package cn.com.elrotor.mobile.xiangwen.common.complaintview;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One complaint in a list. The first group of fields is filled by CommonViewModelConvertUtils.toViewModel
 * for the View rows (complaint_view); the second group by toComplaintViewModel for ComplaintComposable
 * and the component lists.
 */
public class ComplaintViewModel extends BaseViewModel {
    public String id;
    public String title;
    public String status;
    public String type;
    public String content;
    public String userName;
    public String time;
    public String url;
    public String department;
    public String replyContent;
    public String tagName;
    public String tagColor;
    public String tagTextColor;
    public String imageUrl1;
    public String imageUrl2;
    public String imageUrl3;
    public boolean hasReply;
    public boolean isFiltered;
    /**
     * Starts as an empty builder rather than null, so a row can append to it without a null check;
     * replyText below has no initializer and starts null.
     */
    public SpannableStringBuilder tagSpannable = new SpannableStringBuilder();
    /**
     * Extra data handed to the detail page as text.
     */
    public Object data = "";

    // Compose list item
    public String detailId;
    public String detailUrl;
    public String detailType;
    public String complaintId;
    public String topicId;
    public String category;
    public String contentDigest;
    public String contentTime;
    public String areaName;
    public String video;
    public String imageA;
    public String imageB;
    public String imageC;
    /** 已回复（有官方回复） */
    public boolean iscengfang;
    public String replyBuName;
    /** 回复单位标签的颜色（1 个为纯色，2 个为渐变） */
    public List<String> replyBuIds = new ArrayList<>();
    public boolean isHistoryItem;
    public boolean showDivider;

    // View row (common's complaint_view binding)
    public String firstImageUrl;
    public String secondImageUrl;
    public String thirdImageUrl;
    public String bigImageUrl;
    public String label;
    public String source;
    public SpannableStringBuilder replyText;
    public String replyTime;
    /**
     * False by default, like hasReply, isFiltered and the other flags, until a converter sets it.
     */
    public boolean showReply;
}
