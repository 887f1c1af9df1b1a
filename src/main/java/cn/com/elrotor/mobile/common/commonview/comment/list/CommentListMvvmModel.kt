/*
 * Loads one page of comments from a comment endpoint chosen by listType and turns the response
 * into a flat list of view models for the screen. fetchData picks one private request method, and
 * each request sends currentPage to CommentApi along with a BaseObserver built from this model.
 * onResult takes the response apart by its bean type, adds section title rows on the first page,
 * and passes the list to postResult. onError sends the failure message to loadFail. The fields are
 * set only in the constructors, so one instance always serves a single list type and target.
 */
package cn.com.elrotor.mobile.common.commonview.comment.list

import android.annotation.SuppressLint
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCommentBean
import cn.com.elrotor.mobile.xiangwen.comment.view.XiangWenCommentViewModel
import cn.com.elrotor.mobile.common.commonview.comment.api.CommentApi
import cn.com.elrotor.mobile.common.commonview.comment.bean.CommentBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.MyCommentBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.ReplyBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.UserCommentBean
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment
import com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview.TitleLabelViewModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * 评论
 */
class CommentListMvvmModel : MvvmBaseModel<VocBaseResponse, List<BaseViewModel>> {
    // 当前稿件/专题/图集ID
    private var targetId: String? = null
    // 评论列表的类型 0：新闻的评论列表、1：新闻的互动列表 2: 最近评论列表、3： 我的评论 4:我的评论列表、5:我的回复列表、6：享闻点评、7: 指定用户的评论列表
    private var listType = 0
    // 回复评论的ID
    private var replyId: String? = null
    // 是否刷新数据
    private var isRefresh: Boolean = false
    // 查看用户评论的用户ID
    private var userId: String? = null

    //评论列表 游标
    private var cursorId: Int? = null

    /**
     * Builds the cache key by joining keyPrefix, listType and targetId with no separator: listType
     * 0 and targetId "123" give "new_comment_list_key_0123". userId stays null, so listType 7
     * sends an empty user ID.
     */
    constructor(listener: IBaseModelListener<List<BaseViewModel>>,
                usePagingRequest: Boolean,
                listType: Int,
                targetId: String,
                replyId: String?,
                isRefresh: Boolean,
                cursorId: Int?,
                tag: String?) : super(
        pagingEnabled = usePagingRequest,
        cacheKey = "$keyPrefix$listType$targetId",
        listener = listener
    ) {
        this.targetId = targetId
        this.listType = listType
        this.replyId = replyId
        this.isRefresh = isRefresh
        this.cursorId = cursorId
    }

    /**
     * Same as above but also stores userId, used only when listType is 7, and adds it to the cache key.
     */
    constructor(listener: IBaseModelListener<List<BaseViewModel>>,
                usePagingRequest: Boolean,
                listType: Int,
                targetId: String,
                userId: String,
                replyId: String?,
                isRefresh: Boolean,
                cursorId: Int?,
                tag: String?) : super(
        pagingEnabled = usePagingRequest,
        cacheKey = "$keyPrefix$listType${targetId}_$userId",
        listener = listener
    ) {
        this.targetId = targetId
        this.listType = listType
        this.replyId = replyId
        this.isRefresh = isRefresh
        this.userId = userId
        this.cursorId = cursorId
    }

    /**
     * Only the message of the error reaches loadFail.
     */
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override suspend fun fetchData() {
        // A listType outside 0 to 7 matches no branch, so no request is made.
        when (listType) {
            0, 1 -> {
                getComments()
            }
            2 -> {
                getRecentComments()
            }
            3 -> {
                getUserRecentComments()
            }
            4 -> {
                getMyCommentList()
            }
            5 -> {
                getCommentReplies()
            }
            6 -> {
                getXiangWenComments()
            }
            7 -> {
                getUserComments()
            }
        }
    }

    override fun onResult(data: VocBaseResponse, refresh: Boolean) {
        // If the network is available and refresh is true, the response is dropped and nothing is
        // posted.
        if (Tools.isNetworkAvailable(ComposeBaseApplication.instance) && refresh) {
            return
        }

        // Entries are gathered as Any and filtered to BaseViewModel at the end, so any item that
        // is not a BaseViewModel never reaches the listener.
        val list = mutableListOf<Any>()

        if (data is CommentBean) {
            // If the payload is null, an empty data bean is put in its place and an empty list is
            // posted.
            if (data.data == null) {
                data.data = CommentBean.CommentDataBean()
            } else {
                try {
                    // hotAdded decides the second title argument. If isRefresh is true, the hot
                    // title gets true and the recent title gets false. If there are no hot items,
                    // the recent title gets true. If isRefresh is false, both titles get false.
                    var hotAdded = !isRefresh
                    data.data!!.hot.forEachIndexed { index, comment ->
                        if (isFirstPage() && index == 0) {
                            val hotTxt = if (listType == 1) "热门互动" else "热门评论"
                            list.add(
                                TitleLabelViewModel(
                                    hotTxt,
                                    !hotAdded,
                                    true
                                )
                            )
                            hotAdded = true
                        }
                        // Each comment is tagged with the current target. A null targetId becomes
                        // the text "null".
                        comment.NewsID = targetId.toString()
                        list.add(comment)
                    }

                    data.data!!.list.data.forEachIndexed { index, comment ->
                        comment.NewsID = targetId.toString()
                        if (isFirstPage() && index == 0) {
                            val recentTxt = if (listType == 1) "最新互动" else "最新评论"
                            list.add(
                                TitleLabelViewModel(
                                    recentTxt,
                                    !hotAdded,
                                    true
                                )
                            )
                        }
                        list.add(comment)
                    }
                } catch (e: Exception) {
                }
            }

        } else if (data is MyCommentBean) {
            list.addAll(data.data.data)
        } else if (data is ReplyBean) {
            // The original comment is marked with is_origial = 1 and placed ahead of its replies.
            data.data.origial.is_origial = 1
            list.add(data.data.origial)
            list.addAll(data.data.data)
        } else if (data is XiangWenCommentBean) {
            // Each XiangWen item is changed into a Comment so that it shares the same list type as
            // the other comments.
            if (data.data!!.list != null && data.data!!.list.size > 0) {
                data.data!!.list.forEach {
                    list.add(toComment(it))
                }
            }
        } else if (data is UserCommentBean) {
            list.addAll(data.data.data)
        }
        postResult(data, list.filterIsInstance<BaseViewModel>(), false)
    }

    /**
     * Copies the ID, user, content and avatar, turns create_time into epoch seconds, and sets isXW
     * so the comment can be told apart from normal comments.
     */
    fun toComment(xiangWenCommentViewModel: XiangWenCommentViewModel): Comment {
        val comment = Comment()
        comment.apply {
            ID = xiangWenCommentViewModel.id
            UserID = xiangWenCommentViewModel.user_id
            UserName = xiangWenCommentViewModel.user_name
            Content = xiangWenCommentViewModel.content
            AddTime = parseTime(xiangWenCommentViewModel.create_time)
            avatar = xiangWenCommentViewModel.avatar
        }
        comment.isXW = true
        return comment
    }

    @SuppressLint("SimpleDateFormat")
    fun parseTime(time: String?): Long {
        var newdate: Long = 0
        // The time is read in the device's default time zone. If the text does not parse, the
        // ParseException is caught and 0 is returned. Dividing by 1000 drops the milliseconds, so
        // 1,500 ms becomes 1.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            sdf.parse(time)?.let {
                newdate = it.time / 1000
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return newdate
    }

    /**
     * 获取评论
     */
    private fun getComments() {
        // A null target is sent as an empty string. This request also passes cursorId alongside
        // the page number.
        val target = targetId ?: ""
        CommentApi.getComments(target, cursorId, currentPage, BaseObserver(this, this))
    }

    /**
     * 获取最近评论
     */
    private fun getRecentComments() {
        val target = targetId ?: ""
        CommentApi.getRecentComments(target, currentPage, BaseObserver(this, this))
    }

    /**
     * 我的评论
     */
    private fun getUserRecentComments() {
        // No target is sent; the endpoint decides whose comments come back.
        CommentApi.getMyComments(currentPage, BaseObserver(this, this))
    }

    /**
     * 获取我的评论列表
     */
    private fun getMyCommentList() {
        CommentApi.getMyCommentList(currentPage, BaseObserver(this, this))
    }

    /**
     * 获取回复列表
     */
    private fun getCommentReplies() {
        // For list type 5, targetId is the comment whose replies are loaded.
        val target = targetId ?: ""
        CommentApi.getCommentReplies(target, currentPage, BaseObserver(this, this))
    }

    /**
     * 获取享闻点评
     */
    private fun getXiangWenComments() {
        val target = targetId ?: ""
        // list type 6 needs a non-null replyId here. The observer is cast to the Observer type
        // this endpoint expects.
        CommentApi.getXiangWenComments(
            target,
            currentPage,
            replyId!!, BaseObserver(this, this) as io.reactivex.Observer<XiangWenCommentBean>
        )
    }

    /**
     * 获取指定用户的评论
     */
    private fun getUserComments() {
        // userId is set only by the second constructor.
        CommentApi.getUserComments(
            userId ?: "",
            currentPage,
            BaseObserver(this, this)
        )
    }

    companion object {
        /**
         * Starts every cache key built in the constructors.
         */
        const val keyPrefix = "new_comment_list_key_"
    }

}
