/*
 * Runs a paged search through SearchApi.searchTs and converts each result item into an XW_list,
 * which is the list type the caller gets through its callback. Fields are copied one by one, and
 * the item's image URLs are joined with commas into a single string. Unlike the other search
 * models, it keeps no paging marker, so only the page number and key are sent.
 */
package cn.com.elrotor.mobile.xhnsearch.model;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.common.beans.xiangwen.XW_list;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnsearch.api.SearchApi;
import cn.com.elrotor.mobile.xhnsearch.api.beans.XWSearchResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：相闻搜索
 */
public class XWSearchModel extends BaseModel {

    /**
     * 相闻搜索
     */
    public void search(int page, String key, BaseCallbackInterface callbackInterface) {
        SearchApi.searchTs(page, key,
                new NetworkObserver<XWSearchResultBean>(this) {
                    @Override
                    public void onSuccess(XWSearchResultBean xwSearchResultBean) {
                        // A null response, or a statecode other than 1, delivers no list.
                        if (xwSearchResultBean != null && xwSearchResultBean.statecode == 1) {
                            ArrayList<XW_list> xw_listsList = new ArrayList<>();
                            // Builds one XW_list per result, keeping the server's order.
                            for (XWSearchResultBean.Value itemResultBean :
                                    xwSearchResultBean.data) {

                                XW_list xw_list = new XW_list();
                                xw_list.setDID(itemResultBean.id);
                                xw_list.setFormat_time(itemResultBean.formatTime);
                                // The title comes from pushTitle, the same source as setPushTitle
                                // below, so both fields hold the same text.
                                xw_list.setTitle(itemResultBean.pushTitle);
                                xw_list.setIsNews(itemResultBean.isNews);
                                xw_list.setViews(itemResultBean.views);
                                xw_list.setCat_name(itemResultBean.catName);
                                xw_list.setPushTitle(itemResultBean.pushTitle);
                                // 图片地址以逗号拼接
                                String buffer = "";
                                // Example: image URLs a, b and c give "a,b,c", and a single image
                                // gives "a". With a null or empty list, the buffer stays empty.
                                List<XWSearchResultBean.Image> imageList =itemResultBean.images;
                                if (imageList != null && imageList.size() > 0) {
                                    for (int i = 0 ; i< itemResultBean.images.size();i++){
                                        buffer+=itemResultBean.images.get(i).url;
                                        // The separator goes only between entries, so there is
                                        // never a trailing comma.
                                        if (i < itemResultBean.images.size() -1){
                                            buffer += ",";
                                        }
                                    }
                                }
                                xw_list.setImgs_json(buffer);
                                xw_list.setLocation(itemResultBean.location);
                                xw_list.setIsAtlas(itemResultBean.isAtlas);
                                xw_list.setArea(itemResultBean.area);
                                xw_list.setZan(itemResultBean.zan);

                                xw_listsList.add(xw_list);
                            }
                            if (callbackInterface != null) {
                                // The converted list is delivered even when the server returned no
                                // items.
                                callbackInterface.onSuccess(xw_listsList);
                            }
                        }
                    }

                    @Override
                    public void onFailure(BaseBean wzPackage) {
                        if (callbackInterface != null) {
                            callbackInterface.onSuccess(wzPackage);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (callbackInterface != null) {
                            callbackInterface.onFinish();
                        }
                    }
                });
    }
}
