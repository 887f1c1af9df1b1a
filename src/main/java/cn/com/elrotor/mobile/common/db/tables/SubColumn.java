/*
 * Subscription-column row whose class_id is an assigned ORMLite key rather than a generated one.
 * Lombok @Data generates the accessors, equals and hashCode, and orders starts at 99.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

@Data
@NotProguard
@SuppressWarnings("serial")
public class SubColumn implements Serializable {
    private static final long serialVersionUID = 5854697860793117923L;

    @DatabaseField(id = true)
    private int class_id;
    @DatabaseField
    private String class_name="";
    @DatabaseField
    private int orders=99;
}
