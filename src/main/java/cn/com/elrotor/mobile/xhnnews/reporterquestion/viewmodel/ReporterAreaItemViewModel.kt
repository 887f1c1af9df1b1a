/*
 * A reporter area tag whose identity is its id and name together, not the object that holds them.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel

import cn.com.elrotor.mobile.base.customview.BaseViewModel

/** 记者地区（选择记者页的地区标签） */
class ReporterAreaItemViewModel : BaseViewModel() {
    var id: String = ""
    var name: String = ""

    /** Areas are equal when their id and name are (BaseViewModel's generated equals looks only at the base's fields). */
    override fun equals(other: Any?) = other is ReporterAreaItemViewModel && other.id == id && other.name == name

    /**
     * Hashes the same two fields that equals compares, so equal areas land in the same bucket of a
     * set or map.
     */
    override fun hashCode() = java.util.Objects.hash(id, name)
}
