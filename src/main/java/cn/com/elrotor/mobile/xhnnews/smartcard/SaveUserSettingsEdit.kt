/*
 * Writes the role code and label code into a preferences edit under SmartCardUtils keys.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard

import androidx.datastore.preferences.core.MutablePreferences

fun saveUserSettingsEdit(it: MutablePreferences, roleCode: String, labelCode: String) {
    it[SmartCardUtils.userRoleKey] = roleCode
    it[SmartCardUtils.userTagKey] = labelCode
}
