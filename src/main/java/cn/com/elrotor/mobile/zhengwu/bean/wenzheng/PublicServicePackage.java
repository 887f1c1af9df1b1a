/*
 * Serializable response wrapper that reads the JSON "data" array as publicServiceData groups. Each
 * group holds a class name, an id and its "list" of news items, and the status fields are copied
 * from a given BaseBean.
 */
package cn.com.elrotor.mobile.zhengwu.bean.wenzheng;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NotProguard
public class PublicServicePackage extends BaseBean implements Serializable {

    @SerializedName("data")
    public List<publicServiceData> datas;

    public PublicServicePackage(BaseBean mBaseBean) {
        super(mBaseBean.statecode, mBaseBean.ErrorID, mBaseBean.message);
    }

    public class publicServiceData {
        @SerializedName("ClassCN")
        @DatabaseField
        public String ClassCN = "";
        @SerializedName("ID")
        @DatabaseField(generatedId = true)
        public int ID;
        @SerializedName("list")
        public List<NewsListBean.NewsItem> newsItems = new ArrayList<>();
        /**
         * Starts empty and, unlike newsItems, has no SerializedName mapping; it holds News_list
         * table rows instead of NewsItem entries.
         */
        public List<News_list> newsList = new ArrayList<>();
    }

}
