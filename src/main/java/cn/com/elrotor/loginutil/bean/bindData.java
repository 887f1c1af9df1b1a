/*
 * Bind flags read from JSON: isBind plus three ints whose JSON keys are the literal strings "2",
 * "3" and "4".
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@NotProguard
public class bindData {

    @SerializedName("isBind")
    @Expose
    public int isBind;
    /**
     * Key "2" maps to qq, "3" to wechat and "4" to sina. A missing key leaves the int at 0.
     */
    @SerializedName("2")
    @Expose
    public int qq;
    @SerializedName("3")
    @Expose
    public int wechat;
    @SerializedName("4")
    @Expose
    public int sina;


    public int getIsBind() {
        return isBind;
    }

    /**
     * This is the only setter. The other flags change only through their public fields.
     */
    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public int getQq() {
        return qq;
    }

    public int getSina() {
        return sina;
    }

    public int getWechat() {
        return wechat;
    }

}
