/*
 * Carries a user's total as a nullable string, together with a VIP flag.
 */
package cn.com.elrotor.mobile.common.rxbusevent

class WitnessPersonalTotalEvent(
    var userTotal: String?,
    var isVip: Boolean
)
