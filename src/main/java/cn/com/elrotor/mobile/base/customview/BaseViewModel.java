package cn.com.elrotor.mobile.base.customview;

import cn.com.elrotor.mobile.base.customview.BaseRouter;

import java.io.Serializable;

import lombok.Data;

@Data
public class BaseViewModel implements Serializable {
    /**
     * Serializable applies to this field too, so a non-serializable router breaks serialization.
     */
    public BaseRouter router;
    public boolean isShouCang=false;
    public String newsListString;
    public boolean isHistory;
    public String zhuanti_id;
    public boolean isShowBottomLine=true;
}
