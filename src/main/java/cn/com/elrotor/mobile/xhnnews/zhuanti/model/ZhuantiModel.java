/*
 * Fetches a topic, converts it into a Zhuanti database row and caches it, and rebuilds the row's
 * tag and banner lists from its stored JSON. BaseApplication.sIsXinhunan decides whether a request
 * goes to the CGI or the cloud endpoint. The inner ZhuantiObserver unwraps the cloud envelope,
 * builds the entity with toZhuantiEntity, saves it with saveZhuanti and only then calls the
 * caller's onSuccess. toZhuantiEntity and queryZhuanti both end with parseZhuantiLists, so an
 * entity from the network or from the database carries the same expanded lists.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.model;

import android.content.Context;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_banner;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_data;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_tag;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnnews.zhuanti.api.ZhuantiApi;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.XhnCloudZhuantiPackage;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti_Data;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti_Tag;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti_banner;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description : 专题模型
 */
public class ZhuantiModel extends BaseModel {

    /**
     * Supplies the context later used to open the database helper.
     */
    public ZhuantiModel(Context context) {
        this.context = context;
    }

    /**
     * Defaults to the application instance as context.
     */
    public ZhuantiModel() {
        this(BaseApplication.INSTANCE);
    }

    /**
     * Loads a topic by its id for the topic page: the answer (with its stored entity in zhuanti) goes to onResult,
     * a failure to onError with the server's message.
     */
    public void loadZhuanti(String zhuantiId, MvvmNetworkObserver<Xhn_Zhuanti> observer, String tableId) {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric id before any
        // request is sent.
        requestZhuanti(Integer.parseInt(zhuantiId), new BaseCallbackInterface<Xhn_Zhuanti>() {
            @Override
            public void onSuccess(Xhn_Zhuanti data) {
                // data is null when the observer found no topic in the answer, and it is passed on
                // as is.
                observer.onResult(data, false);
            }

            @Override
            public void onFailure(Xhn_Zhuanti data) {
                // The failure bean carries the status fields of the BaseBean handed to the
                // observer's onFailure.
                observer.onError(new ResponseThrowable(data.message, null, data.ErrorID));
            }

            @Override
            public void onFinish() {
            }
        }, tableId);
    }

    /**
     * Expands the JSON strings data and banner on a Zhuanti into typed tagList and bannerList; a
     * null entity or an empty string leaves the matching list untouched.
     */
    private void parseZhuantiLists(Zhuanti zhuanti) {
        if (zhuanti != null) {
            if (!TextUtils.isEmpty(zhuanti.data)) {
                // Reads the data column back with the same list type toZhuantiEntity used to write
                // it.
                List<Xhn_Zhuanti_Data> xhn_zhuanti_dataList = new Gson().fromJson(zhuanti.data, new TypeToken<List<Xhn_Zhuanti_Data>>() {
                }.getType());
                Zhuanti_tag tagItem;
                List<Zhuanti_tag> tagList = new ArrayList<>();
                for (int i = 0; i < xhn_zhuanti_dataList.size(); i++) {
                    Xhn_Zhuanti_Data xhn_zhuanti_data = xhn_zhuanti_dataList.get(i);
                    tagItem = new Zhuanti_tag();
                    List<Zhuanti_data> list = new ArrayList<Zhuanti_data>();
                    tagItem.TagID = xhn_zhuanti_data.getId();
                    tagItem.TagName = xhn_zhuanti_data.getTag();
                    tagItem.Cnt = xhn_zhuanti_data.getCount();
                    // tagItem.list is assigned only inside this loop. For example, groups with 3
                    // and 0 items give two tags: the first holds a 3-item list, and the second
                    // never has its list set.
                    for (int j = 0; j < xhn_zhuanti_data.getItems().size(); j++) {
                        Zhuanti_data newsTable = new Zhuanti_data();
                        // parseNewsItem fills the fresh Zhuanti_data from the news item under the
                        // group's tag id and returns the row to add.
                        Zhuanti_data entity = News_list.parseNewsItem(newsTable, xhn_zhuanti_data.getItems().get(j), tagItem.TagID, true);
                        // Every row built here gets zt 1 after parsing, overriding any value
                        // parseNewsItem set.
                        entity.zt = 1;
                        list.add(entity);
                        tagItem.list = list;
                    }
                    tagList.add(tagItem);
                }
                zhuanti.tagList = tagList;
            }
            if (!TextUtils.isEmpty(zhuanti.banner)) {
                List<Xhn_Zhuanti_banner> xhn_zhuanti_bannerList = new Gson().fromJson(zhuanti.banner, new TypeToken<List<Xhn_Zhuanti_banner>>() {
                }.getType());
                List<Zhuanti_banner> zhuanti_bannerList = new ArrayList<>();
                Zhuanti_banner zhuanti_banner;
                for (int i = 0; i < xhn_zhuanti_bannerList.size(); i++) {
                    Xhn_Zhuanti_banner xhn_zhuanti_banner = xhn_zhuanti_bannerList.get(i);
                    zhuanti_banner = new Zhuanti_banner();
                    zhuanti_banner.ImgUrl = xhn_zhuanti_banner.imgUrl;
                    // The banner id is a string in the bean but an int here; parseInt throws on a
                    // null or non-numeric id, which ends the whole parse.
                    zhuanti_banner.adID = Integer.parseInt(xhn_zhuanti_banner.id);
                    zhuanti_banner.classid = xhn_zhuanti_banner.classId;
                    zhuanti_banner.ADName = xhn_zhuanti_banner.title;
                    zhuanti_banner.LinkUrl = xhn_zhuanti_banner.url;
                    zhuanti_banner.ADType = xhn_zhuanti_banner.adType;
                    zhuanti_banner.zt = xhn_zhuanti_banner.zt;
                    // reply and tag are copied only when present, so a missing value keeps
                    // whatever a new Zhuanti_banner starts with.
                    Integer reply = xhn_zhuanti_banner.reply;
                    if (reply != null) {
                        zhuanti_banner.reply = String.valueOf(reply);
                    }
                    String tag = xhn_zhuanti_banner.tag;
                    if (tag != null) {
                        zhuanti_banner.tag = tag;
                    }
                    zhuanti_bannerList.add(zhuanti_banner);
                }
                zhuanti.bannerList = zhuanti_bannerList;
            }

        }
    }

    /**
     * The CGI branch ignores tableId, while the cloud branch sends it as the from parameter; both
     * answers go through a new ZhuantiObserver.
     */
    public void requestZhuanti(int zhuantiId, BaseCallbackInterface<Xhn_Zhuanti> callback, String tableId) {
        if (BaseApplication.sIsXinhunan) {
            ZhuantiApi.requestZhuanti(zhuantiId, new ZhuantiObserver(this, callback));
        } else {
            ZhuantiApi.requestCloudZhuanti(zhuantiId, new ZhuantiObserver(this, callback), tableId);
        }
    }

    public Zhuanti queryZhuanti(int id) {
        // The row key is the decimal string of the id, for example 42 becomes "42". A missing row
        // yields null, which parseZhuantiLists skips, and that null is returned.
        Zhuanti zhuanti = NewsDBHelper.getInstance(context).<RuntimeExceptionDao<Zhuanti, String>, Zhuanti>getDBDao(Zhuanti.class).queryForId(String.valueOf(id));
        parseZhuantiLists(zhuanti);
        return zhuanti;
    }

    /**
     * Copies the bean's scalar fields onto a new row and stores each non-null list as a JSON
     * string, so a null list leaves its column unset.
     */
    private Zhuanti toZhuantiEntity(Xhn_Zhuanti zhuanti) {
        Zhuanti zhuanti_table = new Zhuanti();
        zhuanti_table.descriptions = zhuanti.descriptions;
        // getId() is an Integer, so a missing id turns into the string "null", which then serves
        // as the database key.
        zhuanti_table.id = String.valueOf(zhuanti.getId());
        zhuanti_table.picurl = zhuanti.getPicurl();
        zhuanti_table.title = zhuanti.getTitle();
        zhuanti_table.url = zhuanti.getUrl();
        zhuanti_table.share_img = zhuanti.shareImg;
        if (zhuanti.getTags() != null) {
            zhuanti_table.tag = new Gson().toJson(zhuanti.getTags(), new TypeToken<List<Xhn_Zhuanti_Tag>>() {
            }.getType());
        }
        if (zhuanti.getData() != null) {
            zhuanti_table.data = new Gson().toJson(zhuanti.getData(), new TypeToken<List<Xhn_Zhuanti_Data>>() {
            }.getType());
        }
        if (zhuanti.getBanners() != null) {
            zhuanti_table.banner = new Gson().toJson(zhuanti.getBanners(), new TypeToken<List<Xhn_Zhuanti_banner>>() {
            }.getType());
        }
        zhuanti_table.headType = zhuanti.headType;
        JsonElement jsonObject = zhuanti.video;
        // head type 1 carries a video
        if (jsonObject != null && zhuanti_table.headType == 1) {
            // For any other head type the video column stays unset even when the response carries
            // a video.
            zhuanti_table.video = GsonUtils.toJson(jsonObject);
        }
        // Rebuilds tagList and bannerList from the JSON just written, giving callers the same
        // shape that queryZhuanti returns.
        parseZhuantiLists(zhuanti_table);
        return zhuanti_table;
    }

    /**
     * Inserts a new row, or updates the existing row with the same id; the update is skipped when
     * equals reports the two rows alike, which depends on how Zhuanti defines equals.
     */
    private void saveZhuanti(Zhuanti zhuanti) {
        if (zhuanti != null) {
            RuntimeExceptionDao<Zhuanti, String> dao = NewsDBHelper.getInstance(context).getDBDao(Zhuanti.class);
            Zhuanti old = dao.queryForId(zhuanti.id);
            if (old != null) {
                if (!zhuanti.equals(old))
                    dao.update(zhuanti);
            } else {
                dao.create(zhuanti);
            }
        }
    }

    /**
     * Inner class that calls toZhuantiEntity and saveZhuanti on the enclosing model and reports
     * success, failure and finish to the model callback instead of the raw network result.
     */
    private class ZhuantiObserver extends NetworkObserver {
        private BaseCallbackInterface<Xhn_Zhuanti> callback;

        public ZhuantiObserver(BaseModel baseModel, BaseCallbackInterface<Xhn_Zhuanti> callback) {
            super(baseModel);
            this.callback = callback;
        }

        @Override
        public void onSuccess(Object o) {
            // The cast expects the network layer to deliver a BaseBean; both response bean types
            // extend it.
            BaseBean result = (BaseBean) o;
            handleResult(result);
        }

        @Override
        public void onFailure(BaseBean result) {
            // The failure's status fields are copied into an otherwise empty Xhn_Zhuanti, so the
            // callback deals with a single type.
            callback.onFailure(new Xhn_Zhuanti(result));
        }

        @Override
        public void onFinish() {
            callback.onFinish();
        }

        /**
         * A CGI answer is the topic itself, while a cloud answer holds it in data. The entity is
         * built and saved before onSuccess runs, so the row is already stored when the caller
         * hears back. A result of neither type, or a cloud envelope with no data, reaches
         * onSuccess as null with nothing saved.
         */
        public void handleResult(BaseBean result) {
            Xhn_Zhuanti xhn_zhuanti = null;
            if (result instanceof Xhn_Zhuanti) {
                xhn_zhuanti = (Xhn_Zhuanti) result;
            } else if (result instanceof XhnCloudZhuantiPackage) {
                xhn_zhuanti = ((XhnCloudZhuantiPackage) result).data;
            }
            if (xhn_zhuanti != null) {
                xhn_zhuanti.zhuanti = toZhuantiEntity(xhn_zhuanti);
                saveZhuanti(xhn_zhuanti.zhuanti);
            }
            callback.onSuccess(xhn_zhuanti);
        }
    }
}
