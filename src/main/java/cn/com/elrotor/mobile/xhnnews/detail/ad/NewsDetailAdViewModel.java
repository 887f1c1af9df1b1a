/*
 * A BaseViewModel that keeps the Adimg list passed to its constructor in a private field.
 */
package cn.com.elrotor.mobile.xhnnews.detail.ad;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.xhnnews.detail.bean.Adimg;

import java.util.List;

public class NewsDetailAdViewModel extends BaseViewModel {
    private List<Adimg> adImgs;

    public NewsDetailAdViewModel(List<Adimg> adImgs) {
        this.adImgs = adImgs;
    }
}
