/*
 * Lets a caller dismiss the popup and observe a Boolean LiveData; implementations must be
 * Serializable.
 */
package cn.com.elrotor.mobile.common.services.share;

import androidx.lifecycle.MutableLiveData;

import java.io.Serializable;

public interface SharePopupViewInterface extends Serializable {
    void dismissPopup();
    MutableLiveData<Boolean> getShoucangStatusLiveData();
}
