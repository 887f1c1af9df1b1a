package cn.com.elrotor.mobile.common.db.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A subscription entry stored in the local Room database, unique by classid.
 */
@Entity(tableName = "dingyue_list",indices = [Index(value = ["classid"],unique = true)])
data class Dingyue(
        @PrimaryKey(autoGenerate = true)
        var id: Int = 0,
        @ColumnInfo(name = "classid")
        var classid: String = "",
        @ColumnInfo(name = "title")
        var title: String? = "",
        @ColumnInfo(name = "noLogin")
        var noLogin: Int? = 0,
        @ColumnInfo(name = "defult")
        var defult: Int? = 0,
        @ColumnInfo(name = "dingyue_orders")
        var dingyue_orders: Int? = 99,
        @ColumnInfo(name = "orders")
        var orders: Int? = 99,
        @ColumnInfo(name = "flag")
        var flag: Int? = 0,
        @ColumnInfo(name = "lbo")
        var lbo: String? = "",
        @ColumnInfo(name = "isNew")
        var isNew: Int? = 0,
        @ColumnInfo(name = "type")
        var type: String? = "",
        @ColumnInfo(name = "isArea")
        var isArea: Int? = 0,
        @ColumnInfo(name = "Image")
        var Image: String? = "",
        @ColumnInfo(name = "parent_title")
        var parent_title: String? = "",
        @ColumnInfo(name = "from")
        var from: Int? = 0,
        @ColumnInfo(name = "class_type")
        var class_type: Int? = 0,
        @ColumnInfo(name = "url")
        var url: String? = null

)
