/*
 * Holds one mutable id string, set from the constructor.
 */
package cn.com.elrotor.mobile.common.rxbusevent

class SmartCardChangeTab(id: String) {
    var id = id
}
