/*
 * Stores one flag per id as an ORMLite row. id is the primary key and is chosen by the caller
 * rather than generated, so two objects with the same id map to one row.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class XY_zan implements Serializable {
	private static final long serialVersionUID = -4095377117103072830L;
	@DatabaseField(id = true)
	private int id;
	@DatabaseField
	private boolean isZan;

	// Getter Methods

	public int getId() {
		return id;
	}

	public boolean isZan() {
		return this.isZan;
	}

	// Setter Methods

	public void setId(int id) {
		this.id = id;
	}

	public void setIsZan(boolean isZan) {
		this.isZan = isZan;
	}
}
