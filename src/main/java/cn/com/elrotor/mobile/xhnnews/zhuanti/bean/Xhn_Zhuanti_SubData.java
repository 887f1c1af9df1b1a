/*
 * Mirrors a single news entry as the JSON delivers it, mapping capitalised keys such as ID,
 * ClassID, DID, Url, IsPic and PublishTime onto camel-case fields with plain getters and setters.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Xhn_Zhuanti_SubData {

	/**
	 * The identifiers ID, ClassID and DID are all kept as strings, so no numeric parsing happens
	 * here.
	 */
	@SerializedName("ID")
	@Expose
	private String id;
	@SerializedName("ClassID")
	@Expose
	private String classId;
	@SerializedName("DID")
	@Expose
	private String did;
	@SerializedName("zt")
	@Expose
	private Integer zt;
	@SerializedName("Url")
	@Expose
	private String url;
	/**
	 * IsPic is a String while IsAtlas is an Integer, so the two flags are read and compared
	 * differently by callers.
	 */
	@SerializedName("IsPic")
	@Expose
	private String isPic;
	@SerializedName("IsAtlas")
	@Expose
	private Integer isAtlas;
	@SerializedName("title")
	@Expose
	private String title;
	/**
	 * Boxed Integer: a missing key or JSON null leaves it null, and Gson rejects a value outside
	 * int range.
	 */
	@SerializedName("PublishTime")
	@Expose
	private Integer publishTime;
	/**
	 * The JSON key ClassCn is exposed under the name className.
	 */
	@SerializedName("ClassCn")
	@Expose
	private String className;
	@SerializedName("absContent")
	@Expose
	private String absContent;
	/**
	 * reply and tnum are boxed, so absent counts stay null rather than 0 and must be checked
	 * before unboxing.
	 */
	@SerializedName("reply")
	@Expose
	private Integer reply;
	@SerializedName("tnum")
	@Expose
	private Integer tnum;
	@SerializedName("pic")
	@Expose
	private String pic;
	@SerializedName("ypic")
	@Expose
	private String ypic;

	public void setIsAtlas(Integer isAtlas) {
		this.isAtlas = isAtlas;
	}

	public void setPublishTime(Integer publishTime) {
		this.publishTime = publishTime;
	}

	public String getClassId() {
		return classId;
	}

	public String getDid() {
		return did;
	}

	public String getId() {
		return id;
	}

	public void setIsPic(String isPic) {
		this.isPic = isPic;
	}

	public String getIsPic() {
		return isPic;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getReply() {
		return reply;
	}

	public String getTitle() {
		return title;
	}

	public Integer getTnum() {
		return tnum;
	}

	public String getUrl() {
		return url;
	}

	public String getYpic() {
		return ypic;
	}

	public Integer getZt() {
		return zt;
	}

	public String getAbsContent() {
		return absContent;
	}

	public String getClassName() {
		return className;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Integer getIsAtlas() {
		return isAtlas;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getPic() {
		return pic;
	}

	public Integer getPublishTime() {
		return publishTime;
	}

	public void setYpic(String ypic) {
		this.ypic = ypic;
	}

	public void setAbsContent(String absContent) {
		this.absContent = absContent;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setReply(Integer reply) {
		this.reply = reply;
	}

	public void setTnum(Integer tnum) {
		this.tnum = tnum;
	}

	public void setZt(Integer zt) {
		this.zt = zt;
	}
}
