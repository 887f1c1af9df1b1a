/*
 * Holds one mutable banner string, empty unless a value is passed.
 */
package cn.com.elrotor.mobile.common.rxbusevent

class XwUpdateComplaintImageEvent(
        banner: String = ""
) {
    var banner: String = ""

    init {
        this.banner = banner
    }
}
