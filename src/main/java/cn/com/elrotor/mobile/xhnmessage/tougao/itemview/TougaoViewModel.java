/*
 * Holds one message record as public ORMLite-mapped columns; the list item view reads them, and
 * equality compares content fields only.
 */
package cn.com.elrotor.mobile.xhnmessage.tougao.itemview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import com.j256.ormlite.field.DatabaseField;

import java.util.Objects;

public class TougaoViewModel extends BaseViewModel {
    /**
     * The list item view treats "0" as unread and "1" as read, and its click handler changes "0"
     * to "1".
     */
    @DatabaseField
    public String status;
    @DatabaseField
    public String flag;
    @DatabaseField
    public String createTime;
    @DatabaseField
    public String messagePic;
    @DatabaseField
    public String title ;
    @DatabaseField
    public String messageContent;
    @DatabaseField
    public int messageId;
    @DatabaseField
    public int messageTypeId;
    @DatabaseField
    public String messageTypeName;
    @DatabaseField
    public String jumpUrl;
    @DatabaseField
    public String appParam;
    @DatabaseField
    public String tagTypeId;

    /**
     * Two models are equal when flag, messageContent, messageId, jumpUrl and title all match, with
     * null matching null. Status, createTime and the other columns are ignored, so a read copy and
     * an unread copy of the same message compare equal. Because the class must match exactly, a
     * subclass instance is never equal to one of these.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj){
            return true;
        }
        if (obj == null || obj.getClass() != TougaoViewModel.class){
            return false;
        }

        TougaoViewModel model = (TougaoViewModel) obj;

        if (!Objects.equals(this.flag, model.flag)){
            return false;
        }
        if (!Objects.equals(this.messageContent, model.messageContent)){
            return false;
        }
        // messageId is boxed here, so this amounts to comparing the two int values.
        if (!Objects.equals(this.messageId ,model.messageId) ){
            return false;
        }

        if (!Objects.equals(this.jumpUrl, model.jumpUrl)){
            return false;
        }

        return Objects.equals(this.title,model.title);

    }
}
