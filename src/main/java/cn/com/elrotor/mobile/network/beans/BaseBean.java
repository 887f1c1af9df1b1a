/*
 * Gson model for the common response fields: state code, error id, message and time.
 */
package cn.com.elrotor.mobile.network.beans;

import com.google.gson.annotations.SerializedName;

public class BaseBean {
    public int statecode;
    /**
     * Gson fills ErrorID from a JSON key named either ErrorID or error_id.
     */
    @SerializedName(value = "ErrorID" , alternate = "error_id")
    public int ErrorID;
    public String message;
    public long time;

    public BaseBean(){}

    public BaseBean(int statecode, int errorID, String message) {
        this.statecode = statecode;
        this.ErrorID = errorID;
        this.message = message;
    }

    /**
     * Copies statecode, ErrorID and message, while time stays 0.
     */
    public BaseBean(BaseBean baseBean) {
        this(baseBean.statecode, baseBean.ErrorID, baseBean.message);
    }

}
