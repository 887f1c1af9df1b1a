package cn.com.elrotor.mobile.xhnnews.detail

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.Comment
import cn.com.elrotor.mobile.common.db.tables.IMG
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.common.db.tables.Related_news
import cn.com.elrotor.mobile.common.db.tables.Tuji
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.xhnnews.detail.api.NewsDetailApi
import cn.com.elrotor.mobile.xhnnews.detail.bean.Adimg
import cn.com.elrotor.mobile.xhnnews.detail.bean.DetailTextBean
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage
import cn.com.elrotor.mobile.xhnnews.detail.bean.PushList
import com.j256.ormlite.dao.RuntimeExceptionDao
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@SuppressLint("CheckResult")
class NewsDetailModel : BaseModel() {


    /**
     * Syncs stored rows for forID with the array by position. Row i is inserted, updated in place,
     * or skipped when equal, and surplus stored rows are deleted. For example, 5 stored rows and 3
     * incoming items means rows 0 to 2 are compared and rows 3 and 4 are deleted. Returns true if
     * any row was written.
     */
    private fun saveTujiList(context: Context, array: JSONArray, forID: String): Boolean {
        var change = false
        var jsonObject: JSONObject? = null
        try {
            val dbDao = NewsDBHelper.getInstance(context).getDBDao(Tuji::class.java)
            val list = dbDao.queryForEq("forID", forID)
            val length = array.length()
            for (i in 0 until length) {
                jsonObject = array.getJSONObject(i)
                val tuji = Tuji()
                tuji.TujiID = jsonObject!!.getString("ID")
                tuji.Title = jsonObject.getString("Title")
                tuji.ImageUrl = jsonObject.getString("ImageUrl")
                if (jsonObject.has("Content")) {
                    tuji.Content = jsonObject.getString("Content")
                }
                tuji.forID = forID
                // More items than stored rows means this position has no row yet, so insert.
                if (list.size <= i) {
                    dbDao.create(tuji)
                } else if (list[i] != tuji) {
                    // Reuse the stored primary key so update overwrites that row instead of adding
                    // another.
                    tuji.ID = list[i].ID
                    dbDao.update(tuji)
                } else {
                    continue
                }
                change = true
            }
            // Trailing rows the server no longer sends are removed, so the table mirrors the array
            // length.
            if (list.size > array.length()) {
                for (i in array.length() until list.size) {
                    dbDao.delete(list[i])
                    change = true
                }
            }
            // On an exception the loop stops early. Rows already written stay written, and the
            // flag reflects only those.
            return change
        } catch (jsonException: JSONException) {
            Logcat.D(jsonObject!!.toString())
            jsonException.printStackTrace()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        return change
    }

    /**
     * @param id   详情页信息id
     * @param zt   所属栏目的id
     * @param type 该页面从哪来（推送或正常点击）
     */
    fun getDetailData(id: String?, zt: String?, type: Int, callbackInterface: BaseCallbackInterface<Any>, classID: String?) {
        // The closure receives this model twice, once as observer owner and once as model, plus
        // the id to save under.
        NewsDetailApi.getNewsDetail(id, zt, type, NewsDetailModelGetDetailDataClosure(this, id, callbackInterface, this), classID)
    }

    /**
     * 获取单独的新闻内容
     *
     */
    fun loadDetailText(id: String, zt: String,classId: String, callbackInterface: BaseCallbackInterface<DetailTextBean>) {
        // Success and failure each end with onFinish, so callers can always clear loading state
        // there.
        NewsDetailApi.getNewsText(id, zt, classId,object : NetworkObserver<DetailTextBean>(this) {
            override fun onSuccess(data: DetailTextBean) {
                val observable: Observable<DetailTextBean> = Observable.just(data)
                observable.observeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<DetailTextBean> {
                            override fun accept(baseBean: DetailTextBean) {
                                callbackInterface.onSuccess(baseBean)
                                callbackInterface.onFinish()
                            }
                        })

            }

            override fun onFailure(error: BaseBean) {
                val failure = DetailTextBean(error)
                callbackInterface.onFailure(failure)
                callbackInterface.onFinish()
            }

            override fun onFinish() {}


        })
    }

    /**
     * adimg广告客户端解析
     *
     */
    fun parseAdimgs(adimg: String): MutableList<Adimg> {
        val adimglist = ArrayList<Adimg>()
        try {
            val jsonArray = JSONArray(adimg)


            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                adimglist.add(Adimg().apply {
                    id = jsonObject.getString("ID")
                    pic = jsonObject.getString("pic")
                    url = jsonObject.getString("url")
                })
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return adimglist
    }

    /**
     * 保存图集图片集集合
     *
     */
    private fun saveImgList(context: Context, arr: JSONArray, forID: String): Boolean {
        //根据newsId来区分，只保存与newsId对应的内容
        var change = false
        try {
            val dbDao = NewsDBHelper.getInstance(context).getDBDao(IMG::class.java)
            val list = dbDao.queryForEq("forID", forID)

            val length = arr.length()
            for (i in 0 until length) {
                val jsonObject = arr.getJSONObject(i)
                val img = IMG().apply {
                    IMGID = jsonObject.getInt("id")
                    width = jsonObject.getInt("width")
                    height = jsonObject.getInt("height")
                    size = jsonObject.getInt("size")
                    url = jsonObject.getString("url")
                    type = jsonObject.getString("type")
                    ref = jsonObject.getString("ref")

                    this.forID = forID
                }
                if (list.size <= i) {
                    dbDao.create(img)
                } else if (list[i] != img) {
                    img.ID = list[i].ID
                    dbDao.update(img)
                } else {
                    continue
                }
                change = true
            }
            if (list.size > arr.length()) {
                for (i in arr.length() until list.size) {
                    // 删除对象
                    dbDao.delete(list[i])
                    change = true
                }
            }
            return change
        } catch (jsonException: JSONException) {
            jsonException.printStackTrace()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        return change
    }

    /**
     * 新闻点赞
     */
    fun supportNews(news: News_detail, callbackInterface: BaseCallbackInterface<BaseBean>) {
        // The like is recorded locally only after the server accepts it. The callback's onSuccess
        // runs before that record is written.
        NewsDetailApi.getNewsDetailCompat(news.ID.toString(), object : NetworkObserver<BaseBean>(this) {
            override fun onSuccess(bean: BaseBean?) {
                callbackInterface.onSuccess(bean)
                SharedPreferencesTools.setNewsZan(BaseApplication.INSTANCE, news.ID.toString())
                callbackInterface.onFinish()

            }

            override fun onFailure(bean: BaseBean?) {
                callbackInterface.onFailure(bean)
                callbackInterface.onFinish()
            }

            override fun onFinish() {}
        })

    }

    //******************************数据库操作**************************/
    /**
     * 保存信息详情页面
     *
     */
    @Throws(JSONException::class)
    fun parseNewsDetail(newsDetailPackage: NewsDetailPackage, id: String): News_detail {
        //根据newsId来区分，只保存与newsId对应的内容
        val data = newsDetailPackage.data
        val newsDao: RuntimeExceptionDao<News_detail, Long> = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDBDao(News_detail::class.java)
        // id must be numeric, or toLong throws NumberFormatException before anything is saved.
        val queryForId = newsDao.queryForId(id.toLong())
        val news = News_detail()
        news.ID = data.ID.toLong()
        if (!TextUtils.isEmpty(data.classID)) {
            news.ClassID = data.classID.toInt()
        }
        if (BaseApplication.sIsXinhunan) {
            news.desc = data.desc
            news.flag = data.flag
            news.ClassStore = data.classStore
            news.isStore = data.isStore
            news.Source = data.source
        } else {
            // For this branch the lists live under data, so they are copied onto the package. The
            // shared code below can then read them from one place.
            news.share_img = data.share_img
            newsDetailPackage.related = data.related
            newsDetailPackage.comment = data.comment
            newsDetailPackage.adimg = data.adimg
            newsDetailPackage.pushlist = data.pushlist
        }


        // Comments are serialized back to a JSONArray because saveComments and parseComment work
        // on org.json objects.
        val related = if (newsDetailPackage.related != null) newsDetailPackage.related else null
        val comment = if (newsDetailPackage.comment != null) JSONArray(GsonUtils.toJson(newsDetailPackage.comment)) else null
        if (newsDetailPackage.adimg != null) {
            news.adimg = GsonUtils.toJson(newsDetailPackage.adimg)
        }
        news.title = data.title
        if (data.share_desc != null) {
            news.share_desc = data.share_desc
        }
        news.ParentID = data.parentID
        if (data.parentName != null) {
            news.ParentName = data.parentName
        }
        news.Content = data.content
        // Content arrives Base64-encoded. It is decoded and stored as text, so readers of Content
        // get the plain body. String(b) uses the platform default charset.
        val b = Base64.decode(news.Content, Base64.DEFAULT)
        news.Content = String(b)
        news.content_text = data.content_text
        news.Editor = data.editor
        news.Author = data.author
        news.PublishTime = data.publishTime
        news.ClassCn = data.classCn
        news.absContent = data.absContent
        news.Url = data.url
        news.pic = data.pic
        if (data.isPic != null) {
            news.IsPic = data.isPic.toInt()
        }
        news.zt = data.zt
        if (data.video != null) {
            news.video = GsonUtils.toJson(data.video)
        }
        if (data.replynumber != null) {
            news.replynumber = data.replynumber
        }
        news.Hits = data.hits
        news.css_type = data.css_type
        news.reply = data.reply
        if (data.tnum != null) {
            news.tnum = data.tnum.toInt()
            // Gallery rows are keyed by data.ID here, while images below are keyed by the id
            // argument.
            if (news.tnum > 0 && data.tuji != null) {
                val tujis = JSONArray(GsonUtils.toJson(data.tuji))
                saveTujiList(BaseApplication.INSTANCE, tujis, data.ID)
            }
        }
        if (data.img != null) {
            val imgs = JSONArray(GsonUtils.toJson(data.img))
            saveImgList(BaseApplication.INSTANCE, imgs, id)
        }
        if (data.audio != null) {
            news.audio = GsonUtils.toJson(data.audio)
        }
        news.zan = data.support
        news.isreply = data.isreply
        news.issupport = data.issupport
        news.isindex = data.isindex
        if (newsDetailPackage.pushlist != null) {
            news.pushlist = GsonUtils.toJson(newsDetailPackage.pushlist)
        }
        // The row is inserted when absent and updated only when it differs by equals, which avoids
        // redundant writes.
        if (queryForId == null) {
            newsDao.create(news)
        } else if (queryForId != news) {
            newsDao.update(news)
        }
        // Related news and comments are saved after the detail row so they attach to news.ID.
        if (related != null) {
            saveRelatedNews(BaseApplication.INSTANCE, related, news.ID.toString())
        }

        if (comment != null) {
            saveComments(BaseApplication.INSTANCE, comment, news.ID.toString())
        }

        return news
    }

    /**
     * 解析正文图片（JSON 数组，键同 saveImgList），空串或坏数据得空表
     */
    fun parseImgList(img: String?): MutableList<IMG> {
        val list = mutableListOf<IMG>()
        if (TextUtils.isEmpty(img)) return list
        try {
            val arr = JSONArray(img)
            for (i in 0 until arr.length()) {
                val jsonObject = arr.getJSONObject(i)
                list.add(IMG().apply {
                    IMGID = jsonObject.optInt("id")
                    width = jsonObject.optInt("width")
                    height = jsonObject.optInt("height")
                    size = jsonObject.optInt("size")
                    url = jsonObject.optString("url")
                    type = jsonObject.optString("type")
                    ref = jsonObject.optString("ref")
                })
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * 获取图集集合
     */
    fun getTujiList(newsID: String): MutableList<Tuji> {
        // Returns gallery rows stored by saveTujiList for this news item.
        val dbDao = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDBDao(Tuji::class.java)
        return dbDao.queryForEq("ForID", newsID)
    }

    /**
     * 获取相关新闻数据
     */
    fun getRelatedNews(context: Context, newsID: String): MutableList<Related_news> {
        val dbDao = NewsDBHelper.getInstance(context).getDBDao(Related_news::class.java)
        return dbDao.queryForEq("forID", newsID)
    }

    /**
     * 解析推荐阅读JSONArray
     */
    fun getPushList(pushListString: String): MutableList<PushList> {
        val list: MutableList<PushList>
        if (!TextUtils.isEmpty(pushListString)) {
            list =  GsonUtils.fromLocalJson<ArrayList<PushList>>(pushListString, NewsDetailModelGetPushListListClosure().type) as ArrayList<PushList>
        } else {
            list = mutableListOf()
        }

        return list
    }


    /**
     * 获取号主数据
     */
    fun getCloudLeaderInfo(id: String, callbackInterface: BaseCallbackInterface<Any>) {
        NewsDetailApi.getLeaderDetail(id, NewsDetailModelGetCloudLeaderInfoClosure(this, id, callbackInterface, this))

    }

    /**
     * 获取准确地新闻详情
     */
    fun getNewsDetail(id: String): News_detail? {
        if (TextUtils.isEmpty(id))
            return null
        var news: News_detail? = null
        val dao = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDBDao(News_detail::class.java)
        val queryForEq = dao.queryForEq("ID", id)
        if (queryForEq.isNotEmpty()) {
            news = queryForEq[0]
        }
        return news
    }

    /**
     * 保存相关新闻列表
     */
    private fun saveRelatedNews(context: Context, list: List<NewsDetailPackage.Related>, forID: String): Boolean {
        var change = false
        try {
            val dbDao = NewsDBHelper.getInstance(context).getDBDao(Related_news::class.java)
            val dbList = dbDao.queryForEq("forID", forID)

            for (i in list.indices) {

                val item = list[i]
                val related = Related_news().apply {
                    newsID = if (BaseApplication.sIsXinhunan) item.ID else item.tid
                    IsAtlas = item.isAtlas?.toIntOrNull() ?: 0
                    title = item.title
                    Url = item.url
                    pic = item.pic
                    ClassID = item.classID
                    ClassCn = item.classCn
                    absContent = item.absContent
                    this.forID = forID
                }
                if (dbList.size <= i) {
                    dbDao.create(related)
                } else if (dbList[i] != related) {
                    // Keep the existing primary key so this position is overwritten in place.
                    related.ID = dbList[i].ID
                    dbDao.update(related)
                } else {
                    continue
                }
                change = true
            }
            if (dbList.size > list.size) {
                for (i in list.size until dbList.size) {
                    // 删除对象
                    dbDao.delete(dbList[i])
                    change = true
                }
            }
            return change
        } catch (jsonException: JSONException) {
            jsonException.printStackTrace()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        return change
    }

    /**
     * 保存评论列表
     */
    private fun saveComments(context: Context, arr: JSONArray, newsID: String): Boolean {
        Logcat.I("newsDetailComment:" + arr.toString())
        var change = false
        try {
            val dbDao = NewsDBHelper.getInstance(context).getDBDao(Comment::class.java)
            val dbList = dbDao.queryForEq("NewsID", newsID)
            val length = arr.length()
            for (i in 0 until length) {
                val jsonObject = arr.getJSONObject(i)
                val comment = parseComment(jsonObject).apply {
                    NewsID = newsID
                }
                if (dbList.size <= i) {
                    dbDao.create(comment)
                } else if (dbList[i] != comment) {
                    comment.dbID = dbList[i].dbID
                    dbDao.update(comment)
                } else {
                    continue
                }
                change = true
            }
            if (dbList.size > arr.length()) {
                for (i in arr.length() until dbList.size) {
                    // 删除对象
                    dbDao.delete(dbList[i])
                    change = true
                }
            }
            return change
        } catch (jsonException: JSONException) {
            jsonException.printStackTrace()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        return change
    }

    /**
     * Required fields throw JSONException when absent. A missing dateline becomes 0. upvote,
     * reply_num and the raw reply string keep their defaults when absent.
     */
    private fun parseComment(jsonObject: JSONObject): Comment {
        val comment = Comment()
        comment.apply {
            ID = jsonObject.getString("id")
            UserName = jsonObject.getString("author")
            AddTime = jsonObject.optLong("dateline")
            avatar = jsonObject.getString("avatar")
            Content = jsonObject.getString("content")
            if (jsonObject.has("upvote")) {
                upvote = jsonObject.getInt("upvote")
            }
            if (jsonObject.has("reply_num")) {
                reply_num = jsonObject.getInt("reply_num")
            }

            if (jsonObject.has("reply")) {
                // Replies are kept as a raw JSON string and are expanded only when read back in
                // getComments.
                replyStr = jsonObject.getString("reply")
            }
        }

        return comment
    }

    /**
     * 获取评论
     */
    fun getComments(context: Context, newsID: Long): List<Comment>? {
        val dbDao = NewsDBHelper.getInstance(context).getDBDao(Comment::class.java)
        val comments = dbDao.queryForEq("NewsID", newsID.toString())
        if (comments != null && comments.isNotEmpty()) {
            for (i in comments.indices) {
                val comment = comments[i]
                if (!TextUtils.isEmpty(comment.replyStr))
                    try {
                        val array = JSONArray(comment.replyStr)
                        for (j in 0 until array.length()) {
                            // Replies are appended to the existing list, so calling this on the
                            // same objects twice would duplicate them.
                            comment.reply.add(parseComment(array.getJSONObject(j)))
                        }
                    } catch (je: JSONException) {
                        je.printStackTrace()
                    }
            }
        }

        return comments
    }

    /**
     * 获取图集下的图片集合
     */
    fun getImgs(context: Context, newsID: String): List<IMG> {
        // Returned as an empty list when the DAO throws IllegalStateException, so callers never
        // get null.
        val list = ArrayList<IMG>()
        try {
            val dbDao = NewsDBHelper.getInstance(context).getDBDao(IMG::class.java)
            return dbDao.queryForEq("forID", newsID)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        return list
    }
}
