/*
 * Stores one on/off flag per id. The id is set by the caller rather than generated, so a second
 * row created with an existing id collides with the first.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class XW_zan implements Serializable {

	private static final long serialVersionUID = 7219037998316910278L;
	
	@DatabaseField(id = true)
	private int id;
	@DatabaseField
	private boolean isZan;
	
	public int getId() {
		return id;
	}

	public boolean isZan() {
		return isZan;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsZan(boolean isZan) {
		this.isZan = isZan;
	}
	
}
