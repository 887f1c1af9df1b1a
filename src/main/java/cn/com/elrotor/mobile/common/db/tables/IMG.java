/*
 * Image record persisted through ORMLite, with a generated row ID next to the image's own IMGID,
 * URL, dimensions, size, type, ref and owning forID.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 图片实体类
 * 
 */
@NotProguard
public class IMG implements Serializable {


	private static final long serialVersionUID = -1295377746168317698L;



	/**
	 * 表id
	 */
	@DatabaseField(generatedId = true)
	public int ID;


	/**
	 *  图片的id
	 */
	@DatabaseField
	public int IMGID;


	/**
	 * 图片的url
	 */
	@DatabaseField
	public String url;

	/**
	 *  宽度
	 */
	@DatabaseField
	public int width;


	/**
	 *  高度
	 */
	@DatabaseField
	public int height;


	/**
	 *  尺寸
	 */
	@DatabaseField
	public int size;

	/**
	 *  类型
	 */
	@DatabaseField
	public String type;

	@DatabaseField
	public String ref;

	/**
	 *  哪个新闻
	 */
	@DatabaseField
	public String forID;






	/**
	 * 判断图片实体类是否一样
	 */
	public boolean equals(IMG img) {

		// Compares every column except the generated ID. url, type, ref and forID have no
		// defaults, so a null in this object's field throws NullPointerException, while a null
		// only in img's field yields false.
		if (IMGID== img.IMGID && url.equals(img.url) && width == img.width && height == img.height && size == img.size && type.equals(img.type) && ref.equals(img.ref) && forID.equals(img.forID)) {
			return true;
		} else {
			return false;
		}
	}

}
