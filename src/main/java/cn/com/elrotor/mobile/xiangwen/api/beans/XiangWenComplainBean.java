/*
 * Gson bean for a complaint list: "data" maps to complaints and "lasttime" to lastTime, kept as a
 * string, and both are marked @Expose so an Expose-filtering Gson still reads them.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans;

import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xiangwen.complaint.bean.Complaint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XiangWenComplainBean extends BaseBean {
	@Expose
	@SerializedName("lasttime")
	public String lastTime;
	@Expose
	@SerializedName("data")
	public List<Complaint> complaints;
}
