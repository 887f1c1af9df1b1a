package cn.com.elrotor.mobile.xiangwen.utils;

import android.text.Spannable;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.views.BottomRoundedBackgroundSpan;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;
import cn.com.elrotor.mobile.xiangwen.common.huatiview.HuatiViewModel;
import cn.com.elrotor.mobile.xiangwen.complaint.bean.Complaint;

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
            // Topic items get their own view model, with only the title and a discussion-count
            // label. For example, discussCount 12 gives "12讨论".
            if (type.equalsIgnoreCase("huati")) {
                HuatiViewModel huatiViewModel = new HuatiViewModel();
                huatiViewModel.discussText = complaint.discussCount + "讨论";
                huatiViewModel.title = complaint.title;
                return huatiViewModel;
            }
        }

        if (complaint != null && complaint.reply != null && complaint.reply.content != null) {
            // Removes the suffix in place, so the passed complaint object itself is changed.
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
            // reply.tag is read without a null check here, though a later step does check it.
            complaintViewModel.tagName = complaint.reply.tag.name;
            complaintViewModel.tagColor = complaint.reply.tag.color;
            complaintViewModel.tagTextColor = complaint.reply.tag.textColor;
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
        // hasReply depends on reply text after the suffix is removed. A reply that was only the
        // suffix counts as no reply.
        complaintViewModel.hasReply = !TextUtils.isEmpty(complaintViewModel.replyContent);
        if (complaint.reply != null && complaint.reply.tag != null) {
            complaintViewModel.tagSpannable.append(complaint.reply.tag.name);
            // The span covers exactly the tag name. The space added next stays outside it, which
            // separates the tag from the text after it.
            complaintViewModel.tagSpannable.setSpan(new BottomRoundedBackgroundSpan(complaint.reply.tag.color, Collections.singletonList(complaint.reply.tag.textColor)), 0, complaint.reply.tag.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (complaint.reply != null) {
            complaintViewModel.tagSpannable.append(" ");
        }
        complaintViewModel.id = complaint.id;
        complaintViewModel.department = complaint.department;
        if (isFiltered != null && isFiltered.length > 0) {
            complaintViewModel.isFiltered = isFiltered[0];
        }
        return complaintViewModel;
    }
}
