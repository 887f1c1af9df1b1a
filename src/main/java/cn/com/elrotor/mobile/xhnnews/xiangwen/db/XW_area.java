/*
 * Area row stored by OrmLite and filled by Gson, with a generated row key, the server id as DID, a
 * day value and the name inherited from XW_type_area_base.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.db;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Objects;

@SuppressWarnings("serial")
public class XW_area extends XW_type_area_base implements Serializable{
	private static final long serialVersionUID = 1959630063868874868L;
	@DatabaseField(generatedId = true)
	private int dbid;
	@SerializedName("id")
	@DatabaseField
	private String DID;
	@DatabaseField
	private int day;


	public XW_area(){

	}

	public String getDID() {
		return DID;
	}

	public void setDID(String dID) {
		DID = dID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}
	/**
	 * Overload, not an override of equals(Object); compares DID null-safely, name and day, ignores
	 * dbid, and throws if this side's name is null.
	 */
	public boolean equals(XW_area area){
		if(Objects.equals(this.DID, area.DID) && this.name.equals(area.name)
				&& (this.day == area.day)){
			return true;
		}
		return false;
	}

}
