/*
 * Gson-mapped response that holds a list of service groups under the JSON key data. Each group has
 * a type string and its own data list of items.
 */
package model.services;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NotProguard
public class ServicePackage extends BaseBean implements Serializable {

    @SerializedName("data")
    public List<ServiceData> datas;

    public class ServiceData {

        @DatabaseField
        @SerializedName("type")
        public String type = "";

        @SerializedName("data")
        public List<ServiceItem> items = new ArrayList<>();

        @DatabaseField(generatedId = true)
        @SerializedName("ID")
        public int ID;
    }

    /**
     * Builds an error package from a failed response, copying its status code, error id and
     * message; datas stays null.
     */
    public ServicePackage(BaseBean bean) {
        super(bean.statecode, bean.ErrorID, bean.message);
    }
}
