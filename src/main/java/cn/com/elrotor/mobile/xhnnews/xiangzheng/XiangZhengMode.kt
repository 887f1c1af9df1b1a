/*
 * Fetches leader lists and a government list through XiangZhengApi, keeps leaders in two ORMLite
 * tables, and hands back the stored rows when a leader request fails. On a network success, the
 * response is wrapped in an Observable, the table is rewritten on the io scheduler, and the
 * caller's onSuccess and onFinish then run on the main thread. Each stored leader keeps its
 * related news as a JSON string, and parseNewsList turns that string into News_list items, both
 * right after storing and when reading back. The XhnCloud table holds one category at a time, and
 * its id is kept in shared preferences so the fallback can check that it matches.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng

import android.annotation.SuppressLint

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.db.tables.XZ_leader
import cn.com.elrotor.mobile.common.db.tables.XhnCloud_XZ_leader
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.xhnnews.xiangzheng.api.XiangZhengApi
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XhnCloudGovBean
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XhnCloudXiangZhengLeadBean
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XiangZhengLeadBean

import com.j256.ormlite.dao.RuntimeExceptionDao

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException

// The category_id whose leaders the XhnCloud table holds.
private const val XHNCLOUD_LEADER_GOV = "xhncloud_leader_gov"

class XiangZhengMode : BaseModel() {

    /**
     * Replaces every row of the XZ_leader table with the fetched leaders and runs on the io thread
     * from fetchLeaders. An empty response returns before the delete, so a blank reply leaves the
     * old rows in place for later fallbacks.
     */
    fun cacheLeaders(bean: XiangZhengLeadBean) {
        if (bean.data.isEmpty()) return
        val helper = NewsDBHelper.getInstance(BaseApplication.INSTANCE)
        val dao: RuntimeExceptionDao<XZ_leader, Int> = helper.getDBDao(XZ_leader::class.java)
        dao.delete(dao.queryForAll())
        for (xz_leader in bean.data) {
            // getCachedLeaders later rebuilds news from the relatedString of queried rows, so it
            // is filled in before the row is created.
            xz_leader.relatedString = GsonUtils.toJson(xz_leader.related)
            dao.create(xz_leader)
            // newsList is filled on the same objects that travel on to onSuccess, so the caller
            // gets parsed news without reading the table again.
            xz_leader.newsList.clear()
            xz_leader.newsList.addAll(parseNewsList(xz_leader.relatedString))
        }
    }

    fun fetchLeaders(callbackInterface: BaseCallbackInterface<XiangZhengLeadBean>) {
        XiangZhengApi.getLeaderIndex(object : NetworkObserver<XiangZhengLeadBean>(this) {
            public override fun onSuccess(data: XiangZhengLeadBean) {
                // The data has already arrived, and just() re-emits it only to move the table
                // write off the main thread and return for the callback.
                Observable.just(data) //
                    .observeOn(Schedulers.io()) //
                    .doOnNext(object : Consumer<XiangZhengLeadBean> {
                        public override fun accept(bean: XiangZhengLeadBean) {
                            cacheLeaders(bean)
                        }
                    }) //
                    .observeOn(AndroidSchedulers.mainThread()) //
                    .subscribe(object : Consumer<XiangZhengLeadBean> {
                        public override fun accept(bean: XiangZhengLeadBean) {
                            callbackInterface.onSuccess(bean)
                            callbackInterface.onFinish()
                        }
                    }, object : Consumer<Throwable> {
                        // If caching throws, onSuccess is skipped and only onFinish reaches the
                        // caller.
                        public override fun accept(e: Throwable) {
                            e.printStackTrace()
                            callbackInterface.onFinish()
                        }
                    })
            }

            // The failure bean carries the error plus whatever getCachedLeaders returns, so the
            // caller can still show the last stored leaders.
            override                                             fun onFailure(error: BaseBean) {
                val bean: XiangZhengLeadBean = XiangZhengLeadBean(error)
                bean.setData(getCachedLeaders())
                callbackInterface.onFailure(bean)
                callbackInterface.onFinish()
            }

            // Left empty because every success and failure path above already calls
            // callbackInterface.onFinish itself.
            override fun onFinish() {}
        })
    }

    /**
     * Uses the same thread hop as fetchLeaders but stores nothing, so a failure gives the caller
     * only the error with no fallback data.
     */
    fun getXhnCloudGovList(callbackInterface: BaseCallbackInterface<XhnCloudGovBean>) {
        XiangZhengApi.getGovernmentList(object : NetworkObserver<XhnCloudGovBean>(this) {
            @SuppressLint("CheckResult")
            public override                                                    fun onSuccess(data: XhnCloudGovBean) {
                Observable.just(data) //
                    .observeOn(Schedulers.io()) //
                    // the government list is not cached
                    .doOnNext { } //
                    .observeOn(AndroidSchedulers.mainThread()) //
                    .subscribe(object : Consumer<XhnCloudGovBean> {
                        public override fun accept(bean: XhnCloudGovBean) {
                            callbackInterface.onSuccess(bean)
                            callbackInterface.onFinish()
                        }
                    })
            }

            // Unlike the leader requests, no cached list is attached here.
            override                                             fun onFailure(error: BaseBean) {
                val bean: XhnCloudGovBean =
                    XhnCloudGovBean(error)
                callbackInterface.onFailure(bean)
                callbackInterface.onFinish()
            }

            override fun onFinish() {}
        })
    }

    /**
     * Requests the leaders of one category_id, caches them with that id, and falls back to stored
     * leaders on failure.
     */
    fun fetchXhnCloudLeaders(
        category_id: Int,
        callbackInterface: BaseCallbackInterface<XhnCloudXiangZhengLeadBean>
    ) {
        XiangZhengApi.getGovernmentLeaders(
            category_id,
            object : NetworkObserver<XhnCloudXiangZhengLeadBean>(this) {
                @SuppressLint("CheckResult")
                public override                                                    fun onSuccess(data: XhnCloudXiangZhengLeadBean) {
                    Observable.just(data) //
                        .observeOn(Schedulers.io()) //
                        .doOnNext(object : Consumer<XhnCloudXiangZhengLeadBean> {
                            public override                                        fun accept(bean: XhnCloudXiangZhengLeadBean) {
                                cacheXhnCloudLeaders(bean, category_id)
                            }
                        }) //
                        .observeOn(AndroidSchedulers.mainThread()) //
                        .subscribe(object : Consumer<XhnCloudXiangZhengLeadBean> {
                            public override                                        fun accept(
                                bean: XhnCloudXiangZhengLeadBean
                            ) {
                                callbackInterface.onSuccess(bean)
                                callbackInterface.onFinish()
                            }
                        }, object : Consumer<Throwable> {
                            public override fun accept(e: Throwable) {
                                e.printStackTrace()
                                callbackInterface.onFinish()
                            }
                        })
                }

                // On failure this falls back to the leaders last stored for the XhnCloud table.
                // That table is shared across all category_id values, so the fallback is used only
                // when the stored leaders were fetched for the category requested.
                public override                                                    fun onFailure(error: BaseBean) {
                    val bean: XhnCloudXiangZhengLeadBean =
                        XhnCloudXiangZhengLeadBean(error)
                    // Example: if category 7 was last stored, a failed request for 7 returns the
                    // stored rows, while a failed request for 9 gets an empty list. The preference
                    // reads -1 when no category has been stored yet.
                    bean.setData(if (SharedPreferencesTools.getInt(XHNCLOUD_LEADER_GOV, -1) == category_id) getCachedXhnCloudLeaders() else ArrayList())
                    callbackInterface.onFailure(bean)
                    callbackInterface.onFinish()
                }

                override fun onFinish() {}
            })
    }

    /**
     * Reads every XhnCloud_XZ_leader row and rebuilds each newsList from its stored JSON, in the
     * same way as getCachedLeaders.
     */
    fun getCachedXhnCloudLeaders(): List<XhnCloud_XZ_leader> {
        val helper =
            NewsDBHelper.getInstance(BaseApplication.INSTANCE)
        val dao: RuntimeExceptionDao<XhnCloud_XZ_leader, Int> =
            helper.getDBDao(XhnCloud_XZ_leader::class.java)
        val leaders = dao.queryForAll()
        // A null or empty query result skips the loop and is returned unchanged.
        if (leaders != null && !leaders.isEmpty()) {
            val size: Int = leaders.size
            for (i in 0 until size) {
                leaders.get(i).newsList.clear()
                leaders.get(i).newsList
                    .addAll(parseNewsList(leaders.get(i).getRelatedString()))
            }
        }
        return leaders
    }

    /**
     * Same replace-all scheme as cacheLeaders, but for the XhnCloud table. Each successful fetch
     * overwrites the leaders of any previously fetched category, and the category now stored is
     * remembered under XHNCLOUD_LEADER_GOV.
     */
    fun cacheXhnCloudLeaders(bean: XhnCloudXiangZhengLeadBean, category_id: Int) {
        // An empty response returns before the delete and before the preference write, so the
        // stored category and its rows stay in step.
        if (bean.data.isEmpty()) return
        val helper =
            NewsDBHelper.getInstance(BaseApplication.INSTANCE)
        val dao: RuntimeExceptionDao<XhnCloud_XZ_leader, Int> =
            helper.getDBDao(XhnCloud_XZ_leader::class.java)
        dao.delete(dao.queryForAll())
        // The category id is written after the old rows are gone and before the new ones exist. It
        // is the key that onFailure in fetchXhnCloudLeaders compares against.
        SharedPreferencesTools.putInt(XHNCLOUD_LEADER_GOV, category_id)
        for (xz_leader: XhnCloud_XZ_leader in bean.getData()) {
            xz_leader.relatedString = GsonUtils.toJson(xz_leader.getRelated())
            dao.create(xz_leader)
            xz_leader.newsList.clear()
            xz_leader.newsList.addAll(parseNewsList(xz_leader.getRelatedString()))
        }
    }

    //获取缓存的数据
    fun getCachedLeaders(): List<XZ_leader> {
        val helper =
            NewsDBHelper.getInstance(BaseApplication.INSTANCE)
        val dao: RuntimeExceptionDao<XZ_leader, Int> =
            helper.getDBDao(XZ_leader::class.java)
        // queryForAll returns the rows exactly as stored, so newsList is rebuilt from
        // relatedString for each one below.
        val leaders = dao.queryForAll()
        if (leaders != null && !leaders.isEmpty()) {
            val size: Int = leaders.size
            for (i in 0 until size) {
                leaders.get(i).newsList.clear()
                leaders.get(i).newsList
                    .addAll(parseNewsList(leaders.get(i).getRelatedString()))
            }
        }
        return leaders
    }

    /**
     * Turns a JSON array of related news into News_list items. A JSONException anywhere stops the
     * loop, and the items parsed up to that point are returned, so malformed input gives a shorter
     * or empty list.
     */
    fun parseNewsList(related: String): List<News_list> {
        val list: MutableList<News_list> = ArrayList()
        try {
            val array = JSONArray(related)
            val length = array.length()
            for (i in 0 until length) {
                val obj = array.getJSONObject(i)
                val news = News_list()
                // The id key depends on the sIsXinhunan flag: "ID" when it is true, "tid"
                // otherwise.
                if (BaseApplication.sIsXinhunan) {
                    news.newsID = obj.getString("ID")
                } else {
                    news.newsID = obj.getString("tid")
                }
                news.title = obj.getString("title")
                news.ClassID = obj.getString("ClassID")
                news.ClassCn = obj.getString("ClassCn")
                news.PublishTime = obj.getLong("PublishTime")
                // IsPic is assigned only when its string is non-empty, so an empty value keeps the
                // field's default. IsAtlas is always parsed from its string.
                if (obj.getString("IsPic").length > 0) news.IsPic =
                    obj.getString("IsPic").toInt()
                news.IsAtlas = obj.getString("IsAtlas").toInt()
                news.IsBigPic = obj.getInt("IsBigPic")
                news.BigPic = obj.getString("BigPic")
                // Runs after IsPic, IsAtlas, IsBigPic and BigPic are assigned. The fields set
                // below it are filled in afterwards.
                News_list.setNewsItemType(news)
                news.pic = obj.getString("pic")
                // reply, replynumber, biaoqian and tnum are optional keys. When a key is absent,
                // the field keeps its default, so tnum stays at its default and the atlas branch
                // below needs it set from the JSON.
                if (obj.has("reply")) news.reply = obj.getInt("reply")
                if (obj.has("replynumber")) news.replynumber = obj.getString("replynumber")
                news.Url = obj.getString("Url")
                if (obj.has("biaoqian")) news.biaoqian = obj.getString("biaoqian")
                if (obj.has("tnum")) news.tnum = obj.getInt("tnum")
                // Example: IsAtlas 1 with tnum 5 takes ImagePic from tuji entries 0, 1 and 2. A
                // tuji array with fewer than three entries throws a JSONException, which ends the
                // whole parse at the catch below.
                if (news.IsAtlas == 1 && news.tnum > 0) {
                    val tuji: JSONArray = obj.getJSONArray("tuji")
                    news.ImageUrl1 = tuji.getJSONObject(0).getString("ImagePic")
                    news.ImageUrl2 = tuji.getJSONObject(1).getString("ImagePic")
                    news.ImageUrl3 = tuji.getJSONObject(2).getString("ImagePic")
                }
                list.add(news)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return list
    }

}
