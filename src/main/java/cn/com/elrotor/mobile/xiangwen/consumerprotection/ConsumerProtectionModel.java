/*
 * Loads the list of categories through getRealmTypes, using the stored oauth_token, and reports
 * the bean's data list unchanged as the result. The constructor gives the base model a string key
 * and a built-in JSON response, and that JSON has the same shape as the server reply. The
 * BaseObserver is built with this model, so onSuccess and onFailure receive the outcome of each
 * request.
 */
package cn.com.elrotor.mobile.xiangwen.consumerprotection;

import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.api.CustomerProtectionTypeBean;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;

import java.util.List;

public class ConsumerProtectionModel extends MvvmBaseModel<CustomerProtectionTypeBean, List<CustomerProtectionTypeBean.Datum>> {

    /**
     * Built-in JSON with statecode, message and a data array of fifteen entries, each holding an
     * id and a name. The ids are not in ascending order, for example 29 comes fifth, between 4 and
     * 5. The activity builds its pages from the data list in list order.
     */
    private static final String DEFAULT_RESPONSE = "{\n" +
            "    \"statecode\": 1,\n" +
            "    \"message\": \"SUCCESS\",\n" +
            "    \"data\": [\n" +
            "        {\n" +
            "            \"id\": 1,\n" +
            "            \"name\": \"网络购物\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 2,\n" +
            "            \"name\": \"快递物流\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 3,\n" +
            "            \"name\": \"网贷金融\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 4,\n" +
            "            \"name\": \"教育培训\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 29,\n" +
            "            \"name\": \"线下消费\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 5,\n" +
            "            \"name\": \"旅游\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 7,\n" +
            "            \"name\": \"通信\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 6,\n" +
            "            \"name\": \"交通出行\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 9,\n" +
            "            \"name\": \"汽车\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 11,\n" +
            "            \"name\": \"医疗卫生\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 12,\n" +
            "            \"name\": \"预付消费\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 8,\n" +
            "            \"name\": \"房产\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 13,\n" +
            "            \"name\": \"网络服务\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 10,\n" +
            "            \"name\": \"婚恋交友\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 14,\n" +
            "            \"name\": \"其他\"\n" +
            "        }\n" +
            "    ]\n" +
            "}";

    public ConsumerProtectionModel() {
        // The first argument is false here, while ComplaintBriefModel passes true, and the string
        // key and built-in JSON are passed in place of nulls.
        super(false, "customer_protection_type", DEFAULT_RESPONSE);
    }

    @Override
    public void onSuccess(CustomerProtectionTypeBean newsListBean, boolean hasNext) {
        // The bean's data list is passed as is, with no conversion, so the activity receives the
        // Datum objects directly.
        notifyResultToListeners(newsListBean, newsListBean.data, hasNext);
    }

    @Override
    public void onFailure(Throwable e) {
        // As with the brief list, the message passed to loadFail may be null.
        loadFail(e.getMessage());
    }

    @Override
    public void load() {
        // Unlike the brief list, no page number is sent, so one request returns the whole category
        // list.
        TsApi.createService(XiangWenApiInterface.class).getRealmTypes("4",
                SharedPreferencesTools.getUserInfo("oauth_token")).
                subscribe(new BaseObserver<CustomerProtectionTypeBean>(this, this));
    }

}
