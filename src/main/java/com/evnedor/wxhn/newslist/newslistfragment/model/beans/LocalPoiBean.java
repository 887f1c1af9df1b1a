/*
 * Maps a paged JSON response with Gson. The top level carries a state code, a message and a time.
 * Its data object holds paging counters and a list of Datum entries, each describing one place
 * with name, service, score, contact, address, coordinate, picture and status fields. Every field
 * is renamed and marked @Expose, so it is still read by a Gson instance built to skip unexposed
 * fields.
 */
package com.evnedor.wxhn.newslist.newslistfragment.model.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocalPoiBean {

    @SerializedName("statecode")
    @Expose
    public Integer stateCode;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Primitive, so a response without "time" leaves 0, while the boxed Integer fields stay null
     * when their key is absent.
     */
    @SerializedName("time")
    @Expose
    public long time;
    @SerializedName("data")
    @Expose
    public Data data;

    public class Data {

        @SerializedName("total")
        @Expose
        public Integer total;
        @SerializedName("per_page")
        @Expose
        public String perPage;
        @SerializedName("current_page")
        @Expose
        public Integer currentPage;
        @SerializedName("last_page")
        @Expose
        public Integer lastPage;
        /**
         * An absent "data" array leaves this null, so callers must check it before iterating.
         */
        @SerializedName("data")
        @Expose
        public List<Datum> data = null;


    }


    public class Datum {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("keys")
        @Expose
        public String keys;
        @SerializedName("service_id")
        @Expose
        public Integer serviceId;
        @SerializedName("score")
        @Expose
        public float score;
        /**
         * This key and the address key keep their own spelling ("moblie", "adress"). Changing the
         * annotation values would stop these fields from being filled.
         */
        @SerializedName("moblie")
        @Expose
        public String mobile;
        @SerializedName("adress")
        @Expose
        public String address;
        @SerializedName("coordinate")
        @Expose
        public String coordinate;
        @SerializedName("pic")
        @Expose
        public String picture;
        @SerializedName("add_time")
        @Expose
        public String addTime;
        @SerializedName("org_id")
        @Expose
        public Integer orgId;
        @SerializedName("status")
        @Expose
        public Integer status;
        @SerializedName("serviceCN")
        @Expose
        public String serviceCn;
        @SerializedName("longitude")
        @Expose
        public Float longitude;
        @SerializedName("latitude")
        @Expose
        public Float latitude;
        @SerializedName("statusCn")
        @Expose
        public String statusCn;


    }
}
