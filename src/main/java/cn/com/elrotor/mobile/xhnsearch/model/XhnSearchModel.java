/*
 * Searches news through one of two backends, chosen by the application-wide flag
 * BaseApplication.sIsXinhunan, and converts the shared XhnSearchResultBean into News_list rows for
 * the callback. The flag-off branch sends the range set through setDateRange and a lastTime marker
 * that is refreshed from the page-1 response. The flag-on branch sends only the page and key.
 * toNewsList reads the flag again to pick the response list and the id field, so the flag must
 * have the same value when the response is converted as when the request was sent.
 */
package cn.com.elrotor.mobile.xhnsearch.model;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnsearch.api.SearchApi;
import cn.com.elrotor.mobile.xhnsearch.api.beans.XhnSearchResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：新湖南搜索
 */
public class XhnSearchModel extends BaseModel {

    /**
     * 时间筛选起始时间
     */
    private String rangeStart;

    /**
     * 时间筛选结束时间
     */
    private String rangeEnd;

    /**
     * Marker taken from a page-1 cloud response. Only the flag-off branch sends or updates it.
     */
    private String lastTime;

    /**
     * Stores the range for every later flag-off search until it is called again. The flag-on
     * search ignores it.
     */
    public void setDateRange(String startTime, String endTime) {
        rangeStart = startTime;
        rangeEnd = endTime;
    }

    public void search(int page, String key, BaseCallbackInterface callbackInterface) {
        if (BaseApplication.sIsXinhunan) {
            SearchApi.searchNews(page, key, new NetworkObserver<XhnSearchResultBean>(this) {
                @Override
                public void onSuccess(XhnSearchResultBean wzPackage) {
                    if (wzPackage != null && wzPackage.statecode == 1) {
                        if (callbackInterface != null) {
                            callbackInterface.onSuccess(toNewsList(wzPackage));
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
        } else {
            SearchApi.searchXhnCloud(page, lastTime, key, rangeStart, rangeEnd, new NetworkObserver<XhnSearchResultBean>(this) {
                @Override
                public void onSuccess(XhnSearchResultBean wzPackage) {
                    // Because the callback check is part of this condition, lastTime is not
                    // refreshed when no callback is given.
                    if (wzPackage != null && wzPackage.statecode == 1 && callbackInterface != null) {
                        // Only page 1 refreshes the marker, so deeper pages keep the value from
                        // the start of this search.
                        if (page == 1) {
                            lastTime = wzPackage.data.lasttime;
                        }
                        callbackInterface.onSuccess(toNewsList(wzPackage));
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

    /**
     * Maps each response item to a News_list. A bad numeric string is logged rather than dropping
     * the item.
     */
    private ArrayList<News_list> toNewsList(XhnSearchResultBean wzPackage) {
        ArrayList<News_list> newsListArrayList = new ArrayList<>();

        List<XhnSearchResultBean.Value> dataList;
        // The two backends put their items under different fields (value or data) of the same
        // bean.
        if (BaseApplication.sIsXinhunan) {
            dataList = wzPackage.data.value;
        } else {
            dataList = wzPackage.data.data;
        }

        for (XhnSearchResultBean.Value value : dataList) {
            News_list newsList = new News_list();
            if (BaseApplication.sIsXinhunan) {
                // The id comes from tid in the flag-on case and from id otherwise.
                newsList.newsID = value.tid;
            } else {
                newsList.newsID = value.id;
            }
            newsList.title = value.title;
            newsList.ClassID = value.classId;
            newsList.ClassCn = value.classCn;
            // The boxed publish time is narrowed to an int with intValue.
            newsList.PublishTime = value.publishTime.intValue();
            try {
                // Integer.parseInt throws on null or non-numeric text. The catch logs it and
                // leaves IsPic at the News_list default.
                newsList.IsPic = Integer.parseInt(value.isPic);//表示是否配图
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Like isPic, a bad isAtlas leaves IsAtlas at its prior value and the item is kept.
            try {
                newsList.IsAtlas = Integer.parseInt(value.isAtlas);//是否图集
            } catch (Exception e) {
                e.printStackTrace();
            }
            newsList.IsBigPic = value.isBigPic;
            newsList.BigPic = value.bigPic;
            // The item type is computed here from the fields set above, before pic, Url and tnum
            // are filled in.
            News_list.setNewsItemType(newsList);
            // Example: IsPic 1 with IsAtlas 7 takes thumbPic, IsPic 1 with any other IsAtlas takes
            // pic, and IsPic 0 leaves pic unset.
            if (newsList.IsPic == 1) {
                if (newsList.IsAtlas == 7) {
                    newsList.pic = value.thumbPic;
                } else {
                    newsList.pic = value.pic;
                }
            }
            // The null checks here and below keep News_list's own defaults when the server omits
            // these fields.
            if (value.reply != null) {
                newsList.reply = value.reply;
            }
            if (value.replyNumber != null) {
                newsList.replynumber = value.replyNumber;
            }
            newsList.Url = value.url;

            if (value.tag != null) {
                newsList.biaoqian = value.tag;
            }
            if (value.tnum != null) {
                newsList.tnum = value.tnum;
            }
            // Copies the first three gallery URLs. With only two tujiItems, ImageUrl1 and
            // ImageUrl2 are set, get(2) throws, the exception is logged, and ImageUrl3 stays
            // unset.
            if (newsList.IsAtlas == 1 && newsList.tnum > 0) {
                try {
                    newsList.ImageUrl1 = value.tujiItems.get(0).imageUrl;
                    newsList.ImageUrl2 = value.tujiItems.get(1).imageUrl;
                    newsList.ImageUrl3 = value.tujiItems.get(2).imageUrl;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            newsListArrayList.add(newsList);
        }
        // A new list is returned each time, and it is empty if the response held no items.
        return newsListArrayList;
    }

}
