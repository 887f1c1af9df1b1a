/*
 * Holds one locally stored message, with each field marked as an ORMLite @DatabaseField column.
 * equals treats two messages as the same when flag, messageContent, messageId, jumpUrl and title
 * all match. It ignores the time, type, tag, parameter and picture fields.
 */
package cn.com.elrotor.mobile.xhnmessage.sysmessage.itemview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import com.j256.ormlite.field.DatabaseField;

import java.util.Objects;

/**
 * 本地消息的数据类
 */
public class SYSMessageViewModel extends BaseViewModel {
    @DatabaseField
    public String title;
    @DatabaseField
    public String createTime;
    @DatabaseField
    public int messageId;
    @DatabaseField
    public int messageTypeId;  // 消息类型
    @DatabaseField
    public String tagTypeId;
    @DatabaseField
    public String appParam;
    @DatabaseField
    public String flag;
    @DatabaseField
    public String messageTypeName;
    @DatabaseField
    public String messageTagName;
    @DatabaseField
    public String messageContent;
    @DatabaseField
    public String jumpUrl;
    @DatabaseField
    public String messagePic;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class comparison means an instance of a subclass is never equal to an instance
        // of this class, even when every compared field matches.
        if (o == null || SYSMessageViewModel.class != o.getClass()) {
            return false;
        }
        SYSMessageViewModel model = (SYSMessageViewModel) o;
        // flag and messageContent are compared by value with Objects.equals; messageId is an int
        // and is boxed before comparison.
        return Objects.equals(this.flag, model.flag)
                &&
                (Objects.equals(this.messageContent, model.messageContent))
                &&
                (Objects.equals(this.messageId, model.messageId))
                &&
                Objects.equals(jumpUrl, model.jumpUrl)
                &&
                (Objects.equals(this.title, model.title));
    }

}
