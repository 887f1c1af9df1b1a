/*
 * Stores one related-article row under a generated ID and links it to its parent through forID.
 * equals compares the content fields, and getRouter builds a navigation router from a subset of
 * them.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

@NotProguard
@SuppressWarnings("serial")
public class Related_news implements Serializable {
	@DatabaseField
	public String newsID = "";//编号
	@DatabaseField
	public String Url = "";//地址url
	@DatabaseField
	public int IsAtlas = 0;//是否图集
	@DatabaseField
	public String title = "";//标题
	@DatabaseField
	public String forID = "";//所属id
	@DatabaseField
	public String pic = "";//缩略图
	@DatabaseField
	public String ClassID = "";//类型id
	@DatabaseField
	public String ClassCn = "";//所属类型 
	@DatabaseField(generatedId = true)
	public int ID;//主键
	@DatabaseField
	public String absContent = "";// 摘要或内容 
	private static final long serialVersionUID = -1295377746168317698L;
	
	/**
	 * Compares case-sensitively and leaves out the generated ID. If a field on this object is
	 * null, the exception is caught and the result is false.
	 */
	public boolean equals(Related_news obj){
		try {
		return newsID.equals(obj.newsID)&&Url.equals(obj.Url)&&title.equals(obj.title)&&IsAtlas==obj.IsAtlas&&forID.equals(obj.forID)&&pic.equals(obj.pic)
				&&ClassID.equals(obj.ClassID)&&ClassCn.equals(obj.ClassCn)&&absContent.equals(obj.absContent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
    /**
     * Only seven fields are copied; columnId, flag and the picture flags keep BaseRouter's
     * defaults.
     */
    public BaseRouter getRouter(){
        BaseRouter mRouter=new BaseRouter();
        mRouter.isAtlas = this.IsAtlas;
        mRouter.title = this.title;
        mRouter.newsId = this.newsID;
        mRouter.classId = this.ClassID;
        mRouter.url = this.Url;
        mRouter.smallPicUrl = this.pic;
        mRouter.absContent = this.absContent;
        return mRouter;
    }
}
