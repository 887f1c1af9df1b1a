/*
 * Comment record persisted through ORMLite, in which only fields marked @DatabaseField become
 * columns, so Title, ClassID, UserID, DID, IsAtlas, type, Url and the reply and imgs lists exist
 * only in memory. equals(Comment) compares the stored columns, and getRouter copies the navigation
 * fields into a BaseRouter.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论bean
 */
@NotProguard
public class Comment implements Serializable {

	private static final long serialVersionUID = -2580903332162922144L;

	/**
	 * 自增的id 主键
	 */
	@DatabaseField(generatedId = true)
	public int dbID;


	/**
	 * 服务器端的 id
	 */
	@DatabaseField
	public String ID = "";


	public String Title;
	public String ClassID;


	/**
	 * 这条评论所属的新闻的id
	 */
	@DatabaseField
	public String NewsID = "";

	/**
	 * 评论的内容
	 */
	@DatabaseField
	public String Content = "";

	@DatabaseField
	public String UserName = "";

	public String UserID = "";

	/**
	 * 评论添加时间
	 */
	@DatabaseField
	public long AddTime;

	/**
	 * 头像
	 */
	@DatabaseField
	public String avatar = "";

	public String DID;
	public int IsAtlas;
	public int type;

	/**
	 * 当前评论数量
	 */
	@DatabaseField
	public int reply_num;
	@DatabaseField
	public String replyStr = "";

	@DatabaseField
	public int digest;

	@DatabaseField
	public int upvote;

	@DatabaseField
	public String address = "";

	/**
	 * 图片数组
	 */
	@DatabaseField
	public String imgStr = "";
	public String Url;


	public List<Comment> reply = new ArrayList<Comment>();

	public List<String> imgs = new ArrayList<String>();


	/**
	 * Takes a Comment rather than Object, so it overloads Object.equals, and collections that call
	 * equals(Object) do not use it. It compares every stored column except dbID, and string fields
	 * are dereferenced on this object, so a null there throws NullPointerException.
	 */
	public boolean equals(Comment comment) {


		if (ID.equals(comment.ID) && UserName.equals(comment.UserName) && AddTime == comment.AddTime && avatar.equals(comment.avatar) && Content.equals(comment.Content)
				&& NewsID.equals(comment.NewsID) && upvote == comment.upvote && reply_num == comment.reply_num && replyStr.equals(comment.replyStr) && digest == comment.digest
				&& address.equals(comment.address) && imgStr.equals(comment.imgStr)) {

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Apart from NewsID, every field read here is unstored, so for a Comment loaded from the
	 * database Title, ClassID and Url are null and IsAtlas and type are 0.
	 */
	public BaseRouter getRouter() {
		BaseRouter router = new BaseRouter();
		router.isAtlas = IsAtlas;
		router.title = Title;
		router.newsId = NewsID;
		router.classId = ClassID;
		router.url = Url;
		router.zt = type;
		return router;
	}
}
