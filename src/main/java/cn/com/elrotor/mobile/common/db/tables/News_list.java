/*
 * Holds one news-list entry that is stored as an ORMLite row, mapped from JSON by Gson and passed
 * around through Java serialization. The static parsers build entries from NewsListBean items or
 * from a raw channel-recommend JSON array. While parsing, setNewsItemType turns the server's
 * IsAtlas, IsBigPic and IsPic codes into itemType, which the multi-item adapter reads back through
 * getItemType. getRouter copies the navigation fields into a BaseRouter. saveData swaps the cached
 * rows of one column for a new list.
 */
package cn.com.elrotor.mobile.common.db.tables;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.beans.LivePackage;
import cn.com.elrotor.mobile.common.beans.VideoPackage;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NotProguard
@SuppressWarnings("serial")
public class News_list implements Serializable, MultiItemEntity {
	private static final long serialVersionUID = -262062079452387606L;
	/**
	 * These TYPE_ values are the itemType codes that getItemType returns. setNewsItemType and
	 * getFavItemType pick among them, and for the codes 26 to 34 the TYPE_ value equals the
	 * IsAtlas code that selects it.
	 */
	public static final int TYPE_TEXT = 0;// 文字新闻
	public static final int TYPE_THUMB = 1;// 缩略图新闻
	public static final int TYPE_ATLAS = 2;// 图集
	public static final int TYPE_AD = 3;// 三张图广告
	public static final int TYPE_SUB = 4;// 订阅
	public static final int TYPE_BIGIMG = 5;// 大图
	public static final int TYPE_VIDEO = 6;// 视频
	public static final int TYPE_TOPIC = 7;// 专题
	public static final int TYPE_DETAIL_VIDEO = 14;// 带视频的详情页
	public static final int TYPE_JINGXUAN = 99;// 精选
	// ----------小城之窗------------------
	public static final int TYPE_GCDT = 26; // 城市沙龙
	public static final int TYPE_BANNER = 27; // 顶部banner
	public static final int TYPE_MAIN_EDITOR_RECOMMEND = 29; // 主编荐中间三图内容
	public final static int TYPE_NEW_AD=30;//运营位广告
	public final static int TYPE_24_HOURS=28;//24小时新闻
	public final static int TYPE_CITY_RECOMMEND=32;//同城活动推荐
	public static final int TYPE_HEADLINE_NEWS = 33; // 窗号
	public final static int TYPE_LOCAL_LEADER_FOR_AI_MODEL=34;//市县领导动态(用于赣州智能分发列表模型)

	/**
	 * Local auto-increment key, separate from newsID, which holds the server's identifier.
	 */
	@DatabaseField(generatedId = true)
	public int id;// 主键

	/**
	 * Gson fills this from the JSON key "ID", but parseChannelRecommend reads "NewsID" and
	 * parseNewsItem picks tId, iD or dID instead.
	 */
	@SerializedName("ID")
	@DatabaseField
	public String newsID = "";// 编号
	@DatabaseField
	public String title = "";// 标题
	/**
	 * saveData deletes and reinserts cached rows by this value, and getRouter parses it to an int,
	 * so when it is set it must be numeric.
	 */
	@DatabaseField
	public String ColId = "";// 所属栏目ID
	@DatabaseField
	public int zt = 0;
	@DatabaseField
	public String ClassID = "";// 所属分类ID
	@SerializedName("ClassIcon")
	@DatabaseField
	public String ClassIcon="";
	@SerializedName("ClassCn")
	@DatabaseField
	public String ClassCn = "";// 所属分类名称
	@DatabaseField
	public String absContent = "";// 摘要或内容
	@DatabaseField
	public int reply = 0;// 是否可以回复
	@DatabaseField
	public String replynumber = "";// 评论数目
	@DatabaseField
	public String pic = "";// 缩略图地址
	@DatabaseField
	public String Url = "";// 链接
	@DatabaseField
	public long PublishTime =0;// 创建时间
	@DatabaseField
	public String biaoqian = "";// 标签
	/**
	 * Stored so that cached rows keep their layout type, and returned to the adapter by
	 * getItemType.
	 */
	@DatabaseField
	public int itemType = 0;// 列表类型
	@DatabaseField
	public int IsPic = 0;// 是否有图
	@DatabaseField
	public int IsBigPic = 0;// 是否是大图
	@DatabaseField
	public String BigPic = "";// 大图URL
	@DatabaseField
	public int tnum = 0;// 图集图片数量
	@DatabaseField
	public String ImageUrl1 = "";// 图集图片1
	@DatabaseField
	public String ImageUrl2 = "";// 图集图片2
	@DatabaseField
	public String ImageUrl3 = "";// 图集图片3
	/**
	 * Server content-type code; setNewsItemType and parseNewsItem branch on it to choose the
	 * layout and the picture source.
	 */
	@DatabaseField
	public int IsAtlas = 0;// 是否是图集
	@DatabaseField
	public String show = "";// 是否是独立品牌
	@DatabaseField
	public int flag = 0;//flag=1广告轮播 flag=2算法推荐
	@DatabaseField
	public String video = "";// 视频地址
	@DatabaseField
	public long pushtime =0;// 推送时间
	/**
	 * Has no DatabaseField, so it is not written to the database.
	 */
	public int benType;// 1 for the BenShiPin cloud list's top and hot items
	@DatabaseField
	public String channel = "";// 上传到的频道
	@DatabaseField
	public int from = 0;
	/**
	 * Child entries parsed recursively by parseNewsItem; they are held in memory only, with no
	 * database column.
	 */
	public List<News_list> data = null;// 轮播图
	@DatabaseField
	public int isreply;
	@DatabaseField
	public String location; //来源市县标识
	@DatabaseField
	public String checker;

	/**
	 * Keeps the raw items as they arrive, and is set only for banner entries whose isAtlas is
	 * "27".
	 */
	public List<NewsListBean.NewsItem> bannerData = null;
	/**
	 * Starts as an empty package and is replaced by parseNewsItem only when the item carries video
	 * JSON.
	 */
	public VideoPackage videoPackage=new VideoPackage();
	/** 直播信息（直播视频才有），收藏时随条目一起保存 */
	public LivePackage livePackage;

	@DatabaseField
	public String support;
	public News_list jumpdata ;
	public Witness witness;
	@DatabaseField
	public String didForAiRefresh;//下拉刷新/自动刷新替换列表首位ID，用于接口后续推荐算法

	//小标签
	@DatabaseField
	public String titleTag;
	//文字颜色
	@DatabaseField
	public String titleTagColor;
	//背景颜色
	public List<String> titleTagBackgroundColor;

	@DatabaseField
	public String adTag;

	@DatabaseField
	public int ratio;

	@DatabaseField
	public int isad;

	public News_list() {
	}

	/**
	 * 设置新闻条目类型
	 */
	public static void setNewsItemType(News_list item) {
		// The codes 33, 30, 28, 32 and 34 return early, then the else-if chain runs in order. If
		// nothing matches, for example IsPic is 2 and no other code fits, itemType keeps its
		// previous value.
		if (item.IsAtlas == 33) {
			item.setListItemType(TYPE_HEADLINE_NEWS);
			return;
		}
		if (item.IsAtlas == 30) {
			item.setListItemType(TYPE_NEW_AD);
			return;
		}
		if (item.IsAtlas == 28) {
			item.setListItemType(TYPE_24_HOURS);
			return;
		}
		if (item.IsAtlas == 32) {
			item.setListItemType(TYPE_CITY_RECOMMEND);
			return;
		}
		//市县领导动态(用于赣州智能分发列表模型)
		if (item.IsAtlas == 34) {
			item.setListItemType(TYPE_LOCAL_LEADER_FOR_AI_MODEL);
			return;
		}


		if (item.IsAtlas == 27) // 顶部banner
		{
			item.setListItemType(TYPE_BANNER);
		}else if (item.IsAtlas == 29) // 主编荐中间三图内容
		{
			item.setListItemType(TYPE_MAIN_EDITOR_RECOMMEND);
		}
		else if (item.IsAtlas == 26) // 城市沙龙
		{
			item.setListItemType(TYPE_GCDT);
		} else if (item.IsAtlas == 1) {
			item.setListItemType(TYPE_ATLAS);
		} else if (item.IsAtlas == 4) {
			item.setListItemType(TYPE_VIDEO);
		} else if (item.IsAtlas == 99) {
			item.setListItemType(TYPE_JINGXUAN);
		} else if (item.IsBigPic == 1) {
			item.setListItemType(TYPE_BIGIMG);
		} else if (item.IsAtlas == 2) {
			item.setListItemType(TYPE_SUB);
		} else if (item.IsAtlas == 7) {
			item.setListItemType(TYPE_AD);
		} else if (item.IsPic == 0) {
			item.setListItemType(TYPE_TEXT);
		} else if (item.IsPic == 1) {
			item.setListItemType(TYPE_THUMB);
		}
	}

	/**
	 * Maps a stored type code to a layout type, and IsBigPic=1 wins over every type. For example,
	 * type=6, IsBigPic=0, IsPic=1 returns TYPE_THUMB (1), and type=20 returns TYPE_TOPIC (7).
	 * Codes that are not listed, such as 4 or 7, return -1, as does an IsPic other than 0 or 1 in
	 * the plain-news group.
	 */
	public static int getFavItemType(int type, int IsBigPic, int IsPic) {
		if (IsBigPic == 1) {
			return News_list.TYPE_BIGIMG;
		} else {
			if (type == 2) {
				return News_list.TYPE_SUB;
			} else if (type == 0 || type == 6 || type == 9 || type == 10
					|| type == 13 || type == 14 || type == 99) {
				if (IsPic == 0) {
					return News_list.TYPE_TEXT;
				} else if (IsPic == 1) {
					return News_list.TYPE_THUMB;
				}else {
					return -1;
				}
			} else if (type == 1) {
				return News_list.TYPE_ATLAS;
			} else if (type == 20) {
				return News_list.TYPE_TOPIC;
			}else if(type == News_list.TYPE_GCDT){
				return TYPE_GCDT;
			} else if (type == TYPE_MAIN_EDITOR_RECOMMEND) {
				return TYPE_MAIN_EDITOR_RECOMMEND;
			}
			else if (type == News_list.TYPE_BANNER) {
				return News_list.TYPE_BANNER;
			}
			else if (type == News_list.TYPE_LOCAL_LEADER_FOR_AI_MODEL) {
				return News_list.TYPE_LOCAL_LEADER_FOR_AI_MODEL;
			}
			else if (type == News_list.TYPE_24_HOURS) {
				return News_list.TYPE_24_HOURS;
			}
			else if (type==News_list.TYPE_CITY_RECOMMEND) {
				return News_list.TYPE_CITY_RECOMMEND;
			}
			else if (type==News_list.TYPE_NEW_AD) {
				return News_list.TYPE_NEW_AD;
			}
			else if (type==News_list.TYPE_HEADLINE_NEWS) {
				return News_list.TYPE_HEADLINE_NEWS;
			}else {
				return -1;
			}
		}
	}

	/**
	 * Compares without regard to case. Two nulls count as equal, and a null against a non-null
	 * gives false, because equalsIgnoreCase(null) returns false.
	 */
	private boolean isFieldEqual(String one, String another) {
		if (one == null && another == null) return true;
		if (one == null) return false;
		return one.equalsIgnoreCase(another);
	}

	/**
	 * This is an overload, so it is chosen only when the argument's static type is News_list or a
	 * subclass. It leaves out id, zt, the nested lists, the packages, location and checker.
	 */
	public boolean equals(News_list newsList) {
		if (isFieldEqual(this.newsID, newsList.newsID) && isFieldEqual(this.title, newsList.title) && isFieldEqual(this.ColId, newsList.ColId)
				&& isFieldEqual(this.ClassID, newsList.ClassID) && isFieldEqual(this.ClassCn, newsList.ClassCn) && isFieldEqual(this.absContent, newsList.absContent) && this.reply == newsList.reply
				&& isFieldEqual(this.replynumber, newsList.replynumber) && this.PublishTime == newsList.PublishTime
				&& isFieldEqual(this.pic, newsList.pic) && this.IsPic == newsList.IsPic && this.IsAtlas == newsList.IsAtlas
				&& isFieldEqual(this.Url, newsList.Url) && isFieldEqual(this.biaoqian, newsList.biaoqian) && this.itemType == newsList.itemType && this.IsBigPic == newsList.IsBigPic
				&& isFieldEqual(this.BigPic, newsList.BigPic) && this.tnum == newsList.tnum && isFieldEqual(this.ImageUrl1, newsList.ImageUrl1)
				&& isFieldEqual(this.ImageUrl2, newsList.ImageUrl2) && isFieldEqual(this.ImageUrl3, newsList.ImageUrl3) && this.flag == newsList.flag
				&& isFieldEqual(this.show, newsList.show) && isFieldEqual(this.video, newsList.video) && this.from == newsList.from&&
				isFieldEqual(this.titleTag,newsList.titleTag)&&isFieldEqual(this.titleTagColor, newsList.titleTagColor)&&
				isFieldEqual(this.adTag,newsList.adTag)&&this.isad==newsList.isad)
			return true;
		else return false;
	}

	/**
	 * 频道推荐接口解析
	 */
	public static synchronized ArrayList<News_list> parseChannelRecommend(String strJson) {
		// A null or empty input gives an empty list. The try wraps the whole loop, so a missing
		// key makes getString or getInt throw, and the entries parsed before it are kept while the
		// rest are dropped.
		ArrayList<News_list> list = new ArrayList<News_list>();
		if (!TextUtils.isEmpty(strJson)) {
			try {
				JSONArray jsonArray = new JSONArray(strJson);
				for (int i = 0; i < jsonArray.length(); i++) {
					News_list newsList = new News_list();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					newsList.newsID = jsonObject.getString("NewsID");
					newsList.title = jsonObject.getString("title");
					newsList.ClassID = jsonObject.getString("ClassID");
					newsList.ClassCn = jsonObject.getString("ClassCn");
					newsList.IsPic = jsonObject.getInt("IsPic");
					newsList.pic = jsonObject.getString("Pic");
					newsList.IsAtlas = jsonObject.getInt("IsAtlas");
					newsList.Url = jsonObject.getString("Url");
					// The "mjz" object is turned back into a string and converted to a Witness
					// through Gson.
					if(jsonObject.has("mjz")&&!TextUtils.isEmpty(jsonObject.getJSONObject("mjz").toString())) {
						newsList.witness = GsonUtils.fromLocalJson(jsonObject.getJSONObject("mjz").toString(), Witness.class);
					}
					list.add(newsList);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	public BaseRouter getRouter() {
		BaseRouter mRouter = new BaseRouter();
		if (witness!=null){
			mRouter.witnessJson = GsonUtils.toJson(witness);
		}
		mRouter.isAtlas = this.IsAtlas;
		mRouter.title = this.title;
		mRouter.newsId = this.newsID;
		mRouter.classId = this.ClassID;
		// An empty ColId leaves columnId at BaseRouter's default; a value that is not numeric
		// would make Integer.parseInt throw.
		if (!TextUtils.isEmpty(this.ColId)){
			mRouter.columnId = Integer.parseInt(this.ColId);
		}
		mRouter.url = this.Url;
		mRouter.smallPicUrl = this.pic;
		mRouter.absContent = this.absContent;
		mRouter.flag = this.flag;
		mRouter.IsBigPic = this.IsBigPic;
		mRouter.BigPic = this.BigPic;
		mRouter.zt = this.zt;
		mRouter.from = this.from;
		mRouter.publishTime = this.PublishTime;
		mRouter.classCn = this.ClassCn;
		mRouter.didForAiRefresh = this.didForAiRefresh;
		return mRouter;
	}

	/**
	 * Fills the instance passed in and returns it, so a subclass such as Shoucang can be filled
	 * with the same logic. The method is synchronized on the class, as is parseNewsList, and the
	 * lock is reentrant, so the recursion below does not block.
	 */
	public static synchronized <T extends News_list> T parseNewsItem(T newsList,
																	 NewsListBean.NewsItem item, String colId, boolean isRefresh) {
		newsList.ColId = colId;
		// In sIsXinhunan mode, a refresh that carries a non-empty dID takes dID as the ID, and
		// otherwise iD is used; in the other mode tId is used. A null result is then changed to
		// "".
		if (BaseApplication.sIsXinhunan) {
			if (isRefresh && !TextUtils.isEmpty(item.dID))
				newsList.newsID = item.dID;
			else
				newsList.newsID = item.iD;
		} else
			newsList.newsID = item.tId;
		if (newsList.newsID == null)
			newsList.newsID = "";
		newsList.isreply = item.isreply;
		newsList.title = item.title;
		newsList.ClassID = item.classID;
		newsList.ClassCn = item.classCn;
		newsList.absContent = item.absContent;
		newsList.PublishTime = item.publishTime;
		newsList.support=item.support;
		newsList.ClassIcon=item.ClassIcon;
		newsList.pushtime =item.pushtime;
		newsList.zt = item.zt;
		// Each numeric string is parsed in its own try, so a bad value leaves that field at its
		// earlier value (0 on a new instance) and parsing goes on. For example, isAtlas "abc"
		// leaves IsAtlas at 0. Outside sIsXinhunan mode, IsPic is 1 exactly when pic is non-empty.
		try {
			if (BaseApplication.sIsXinhunan)
				newsList.IsPic = Integer.valueOf(item.isPic);
			else
				newsList.IsPic = TextUtils.isEmpty(item.pic) ? 0 : 1;
		} catch (Exception e) {
		}
		try {
			newsList.IsAtlas = Integer.valueOf(item.isAtlas);
		} catch (Exception e) {
		}
		newsList.Url = item.url;
		newsList.show = item.show;
		// When isBigPic fails to parse, BigPic is skipped as well, because both lines share the
		// try.
		try {
			newsList.IsBigPic = Integer.valueOf(item.isBigPic);
			newsList.BigPic = item.bigPic;
		} catch (Exception e) {
		}
		try {
			newsList.flag = Integer.valueOf(item.flag);
		} catch (Exception e) {
		}

		// Has to run after IsPic, IsAtlas and IsBigPic are set, because it reads all three to
		// choose itemType.
		News_list.setNewsItemType(newsList);
		// pic is set only when IsPic is 1. The codes 7, 12, 20, 21 and 98 take item.ypic and all
		// other codes take item.pic.
		if (newsList.IsPic == 1) {
			if(newsList.IsAtlas==7||newsList.IsAtlas==12||newsList.IsAtlas==20 ||newsList.IsAtlas==21 || newsList.IsAtlas==98) {
				newsList.pic = item.ypic;
			}else {
				newsList.pic = item.pic;
			}
		}
		try {
			newsList.reply = Integer.valueOf(item.reply);
		} catch (Exception e) {
		}

		newsList.replynumber = item.replynumber;
		newsList.biaoqian = item.biaoqian;
		try {
			newsList.tnum = Integer.valueOf(item.tnum);
		} catch (Exception e) {
		}
		// The three gallery thumbnails are filled only for IsAtlas 1 with tnum > 0. If tuji holds
		// only two images, the third get throws, the exception is caught, and ImageUrl1 and
		// ImageUrl2 stay set while ImageUrl3 keeps "".
		if (newsList.IsAtlas == 1) {
			if (newsList.tnum > 0) {
				try {
					newsList.ImageUrl1 = item.tuji.get(0).imageUrl;
					newsList.ImageUrl2 = item.tuji.get(1).imageUrl;
					newsList.ImageUrl3 = item.tuji.get(2).imageUrl;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// The video JSON is kept as a string in the stored column and also parsed into
		// videoPackage, which then takes the entry's title.
		if(item.video!=null&&!item.video.isJsonNull()) {
			newsList.video = GsonUtils.toJson(item.video);
			newsList.videoPackage = VideoPackage.parser(newsList.video);
			newsList.videoPackage.title = newsList.title;
		}
		newsList.channel =GsonUtils.toJson(item.channel);
		newsList.from = item.from;

		newsList.location = item.location;
		newsList.checker = item.checker;
		newsList.witness = item.mjz;
		newsList.didForAiRefresh = item.dID;

		newsList.titleTag=item.title_tag;
		newsList.titleTagColor = item.title_tag_color;

		if (item!=null&&item.title_tag_bgcolor!=null){
			newsList.titleTagBackgroundColor = item.title_tag_bgcolor;
		}

		// For banner items (isAtlas "27") the children are kept raw in bannerData. Otherwise they
		// are parsed recursively with the same colId and isRefresh into data.
		if (item.data != null && item.data.size() > 0) {
			if("27".equalsIgnoreCase(item.isAtlas)){
				newsList.bannerData = item.data;
			}else {
				newsList.data = parseNewsList(item.data, colId, isRefresh);
			}

		}

		// The jump target is parsed with isRefresh false, so in sIsXinhunan mode its newsID comes
		// from iD and never from dID.
		if(item.jumpdata != null){
			newsList.jumpdata = parseNewsItem(new News_list(), item.jumpdata, colId, false);
		}
		newsList.adTag = item.ad_tag;
		newsList.ratio = item.ratio;
		newsList.isad = item.isad;
		return newsList;
	}

	/**
	 * Returns an empty list for null input, otherwise one entry per item in the same order.
	 */
	public static synchronized List<News_list> parseNewsList(List<NewsListBean.NewsItem> items, String colId, boolean isRefresh) {
		List<News_list> newsArrayList = new ArrayList<News_list>();
		if (items != null) {
			for (NewsListBean.NewsItem item : items) {
				News_list newsList = new News_list();
				newsList = News_list.parseNewsItem(newsList, item, colId, isRefresh);

				newsArrayList.add(newsList);
			}
		}
		return newsArrayList;
	}

	/**
	 * An empty colID does nothing. Otherwise every cached row of that column is deleted and the
	 * given entries are inserted as they are, so an empty list only clears the column.
	 * RuntimeExceptionDao reports SQL failures as runtime exceptions.
	 */
	public static void saveData(List<News_list> newslist, String colID) {
		if (TextUtils.isEmpty(colID)) {
			return;
		}
		RuntimeExceptionDao<News_list, Integer> newslist_DB = NewsDBHelper
				.getInstance(BaseApplication.INSTANCE).getDBDao(
						News_list.class);
		List<News_list> temp = newslist_DB.queryForEq("ColId", colID);
		if (temp != null && temp.size() > 0) {
			newslist_DB.delete(temp);
		}
		if (newslist != null && newslist.size() > 0) {
			newslist_DB.create(newslist);
		}
	}

	/**
	 * Part of MultiItemEntity; the adapter uses this value to choose the item layout.
	 */
	public int getItemType() {
		return itemType;
	}

	public void setListItemType(int itemType) {
		this.itemType = itemType;
	}
}
