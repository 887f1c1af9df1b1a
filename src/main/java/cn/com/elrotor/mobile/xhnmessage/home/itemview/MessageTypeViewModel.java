/*
 * Data for one message-type row. messageType and extraId are plain fields that are read on tap,
 * while the ObservableField values let the bound layout update whenever they are set.
 */
package cn.com.elrotor.mobile.xhnmessage.home.itemview;

import androidx.databinding.ObservableField;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

public class MessageTypeViewModel extends BaseViewModel {
    /**
     * MessageTypeIView checks this against "5" to choose the smaller status indicator.
     */
    public String messageType;
    public String extraId;
    public ObservableField<String> count = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> time = new ObservableField<>();
    public ObservableField<String> content = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> imageIconUrl = new ObservableField<>();
}
