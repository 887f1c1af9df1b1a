/*
 * Callbacks through which the submit presenter reports channel readiness, channel-load errors, and
 * submission success or failure messages.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.submit;

import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;

public interface WitnessSubmitView extends BaseViewInterface {
    void showSubmitError(String msg);

    void showSubmitSuccess(String msg);

    void showChannelError(String msg);

    void showChannels();
}
