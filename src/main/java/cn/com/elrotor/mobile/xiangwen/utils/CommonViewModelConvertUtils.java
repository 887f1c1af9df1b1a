/*
 * Converts complaint records from two API shapes into view models for list rows. toViewModel takes
 * the complaint-screen bean: it returns a HuatiViewModel for topic entries, and otherwise a
 * ComplaintViewModel whose classic fields, spannable reply line and Compose-side fields all come
 * from the same source. toComplaintViewModel takes the common bean and fills only the Compose-side
 * fields plus a divider flag. Both copy at most the first three images into fixed slots.
 */
package cn.com.elrotor.mobile.xiangwen.utils;

import android.text.Spannable;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.views.BottomRoundedBackgroundSpan;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;
import cn.com.elrotor.mobile.xiangwen.common.huatiview.HuatiViewModel;
import cn.com.elrotor.mobile.xiangwen.complaint.bean.Complaint;

import java.util.ArrayList;
import java.util.Collections;

public final class CommonViewModelConvertUtils {
    /**
     * 把API返回的Complaint转换为viewmodel。
     */
    public static BaseViewModel toViewModel(Complaint complaint, boolean... isFiltered) {
        String type = "";
        //如果是话题消息，则单独另行生成HuatiViewModel
        if (complaint != null && complaint.type != null) {
            type = complaint.type;
            // The type is compared ignoring case, so huati, HUATI and Huati all produce a topic
            // row. Its text is the discussion count followed by 讨论; for example, a count of 12
            // gives 12讨论.
            if (type.equalsIgnoreCase("huati")) {
                HuatiViewModel huatiViewModel = new HuatiViewModel();
                huatiViewModel.discussText = complaint.discussCount + "讨论";
                huatiViewModel.title = complaint.title;
                return huatiViewModel;
            }
        }

        if (complaint != null && complaint.reply != null && complaint.reply.content != null) {
            // The marker text is removed from the reply in place, so the caller's Complaint object
            // is changed too, and a second conversion of it finds nothing to remove.
            if (complaint.reply.content.contains(" 回复了该提问")) {
                complaint.reply.content = complaint.reply.content.replace(" 回复了该提问", "");
            }
        }

        ComplaintViewModel complaintViewModel = new ComplaintViewModel();
        complaintViewModel.title = complaint.title;
        complaintViewModel.status = complaint.status;
        complaintViewModel.type = complaint.type;
        complaintViewModel.content = complaint.content;
        complaintViewModel.userName = complaint.userName;
        complaintViewModel.time = complaint.time;
        if (complaint.reply != null) {
            complaintViewModel.replyContent = complaint.reply.content;
            // reply.tag may be missing, as a later step also checks.
            if (complaint.reply.tag != null) {
                complaintViewModel.tagName = complaint.reply.tag.name;
                complaintViewModel.tagColor = complaint.reply.tag.color;
                complaintViewModel.tagTextColor = complaint.reply.tag.textColor;
            }
        }
        if (complaint.images != null) {
            if (complaint.images.size() > 0) {
                complaintViewModel.imageUrl1 = complaint.images.get(0);
            }
            if (complaint.images.size() > 1) {
                complaintViewModel.imageUrl2 = complaint.images.get(1);
            }
            if (complaint.images.size() > 2) {
                complaintViewModel.imageUrl3 = complaint.images.get(2);
            }
        }
        if (!TextUtils.isEmpty(complaint.url)) {
            complaintViewModel.url = complaint.url;
        }
        // hasReply is derived from the text after the marker was stripped, so a reply made only of
        // that marker counts as no reply.
        complaintViewModel.hasReply = !TextUtils.isEmpty(complaintViewModel.replyContent);
        // The span covers exactly the tag name's length. It is built from tag.color and a
        // one-element list holding tag.textColor.
        if (complaint.reply != null && complaint.reply.tag != null) {
            complaintViewModel.tagSpannable.append(complaint.reply.tag.name);
            complaintViewModel.tagSpannable.setSpan(new BottomRoundedBackgroundSpan(complaint.reply.tag.color, Collections.singletonList(complaint.reply.tag.textColor)), 0, complaint.reply.tag.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A space follows whenever a reply exists, even without a tag; with no reply, tagSpannable
        // gets nothing appended.
        if (complaint.reply != null) {
            complaintViewModel.tagSpannable.append(" ");
        }
        // the reply line: the tag (its span) and the reply text
        complaintViewModel.replyText = new android.text.SpannableStringBuilder(complaintViewModel.tagSpannable).append(complaintViewModel.hasReply ? complaintViewModel.replyContent : "");
        complaintViewModel.id = complaint.id;
        complaintViewModel.department = complaint.department;
        if (isFiltered != null && isFiltered.length > 0) {
            complaintViewModel.isFiltered = isFiltered[0];
        }
        // The same row drawn by ComplaintComposable in the Compose lists.
        complaintViewModel.setComposeTitle(new androidx.compose.ui.text.AnnotatedString(complaint.title == null ? "" : complaint.title, new ArrayList<>(), new ArrayList<>()));
        // From here the same data is copied again into the second set of field names, so both
        // renderers show one record.
        complaintViewModel.detailId = complaint.id;
        complaintViewModel.detailUrl = complaint.url;
        complaintViewModel.detailType = complaint.type;
        complaintViewModel.contentDigest = complaint.content;
        complaintViewModel.contentTime = complaint.time;
        complaintViewModel.imageA = complaintViewModel.imageUrl1;
        complaintViewModel.imageB = complaintViewModel.imageUrl2;
        complaintViewModel.imageC = complaintViewModel.imageUrl3;
        complaintViewModel.iscengfang = complaintViewModel.hasReply;
        complaintViewModel.firstImageUrl = complaintViewModel.imageUrl1;
        complaintViewModel.secondImageUrl = complaintViewModel.imageUrl2;
        complaintViewModel.thirdImageUrl = complaintViewModel.imageUrl3;
        complaintViewModel.label = complaintViewModel.tagName;
        // source uses the department, and falls back to the user name when the department is null
        // or empty.
        complaintViewModel.source = TextUtils.isEmpty(complaint.department) ? complaint.userName : complaint.department;
        complaintViewModel.replyTime = complaint.reply == null ? null : complaint.reply.replyTitle;
        complaintViewModel.showReply = complaintViewModel.hasReply;
        // Only the tag color goes into replyBuIds here, and only when it is non-empty.
        if (complaint.reply != null && complaint.reply.tag != null) {
            complaintViewModel.replyBuName = complaint.reply.tag.name;
            if (!TextUtils.isEmpty(complaint.reply.tag.color)) {
                complaintViewModel.replyBuIds.add(complaint.reply.tag.color);
            }
        }
        return complaintViewModel;
    }

    /**
     * 把列表组件、搜索结果里的 Complaint 转换为 ComplaintComposable 用的 viewmodel。
     *
     * @param showDivider 是否在条目下画分割线（列表中非最后一条）
     */
    public static BaseViewModel toComplaintViewModel(cn.com.elrotor.mobile.common.beans.Complaint complaint, boolean showDivider) {
        // Unlike toViewModel, this never returns a topic row and does not set hasReply,
        // tagSpannable or replyText. Content comes from introduction and the time from createTime.
        ComplaintViewModel viewModel = new ComplaintViewModel();
        viewModel.id = complaint.id;
        viewModel.detailId = complaint.id;
        viewModel.complaintId = complaint.id;
        viewModel.detailUrl = complaint.url;
        viewModel.url = complaint.url;
        viewModel.detailType = complaint.type;
        viewModel.category = complaint.type;
        viewModel.type = complaint.type;
        viewModel.title = complaint.title;
        viewModel.setComposeTitle(new androidx.compose.ui.text.AnnotatedString(complaint.title == null ? "" : complaint.title, new ArrayList<>(), new ArrayList<>()));
        viewModel.status = complaint.status;
        viewModel.content = complaint.introduction;
        viewModel.contentDigest = complaint.introduction;
        viewModel.video = complaint.video;
        viewModel.areaName = complaint.address;
        viewModel.contentTime = complaint.createTime;
        if (complaint.images != null) {
            if (complaint.images.size() > 0) {
                viewModel.imageA = complaint.images.get(0);
            }
            if (complaint.images.size() > 1) {
                viewModel.imageB = complaint.images.get(1);
            }
            if (complaint.images.size() > 2) {
                viewModel.imageC = complaint.images.get(2);
            }
        }
        // Any non-null reply marks the row as replied, even if its content is empty; toViewModel
        // instead tests the reply text.
        if (complaint.reply != null) {
            viewModel.iscengfang = true;
            viewModel.replyContent = complaint.reply.content;
            if (complaint.reply.tag != null) {
                viewModel.replyBuName = complaint.reply.tag.title;
                // Colors are added background first, then text, each only when non-empty. If only
                // a text color exists, the list holds one entry, so its position alone does not
                // tell which color it is.
                if (!TextUtils.isEmpty(complaint.reply.tag.bgColor)) {
                    viewModel.replyBuIds.add(complaint.reply.tag.bgColor);
                }
                if (!TextUtils.isEmpty(complaint.reply.tag.textColor)) {
                    viewModel.replyBuIds.add(complaint.reply.tag.textColor);
                }
            }
        }
        viewModel.showDivider = showDivider;
        return viewModel;
    }
}
