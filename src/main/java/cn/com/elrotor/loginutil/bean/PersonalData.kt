/*
 * Holds one user's profile fields, which Moshi reads from the JSON keys named in @Json; each field
 * is nullable, so a missing key stays null.
 */
package cn.com.elrotor.loginutil.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalData(
    @Json(name = "uid")val uid: String?,
    @Json(name = "photo")val photo: String?,
    @Json(name = "username")val username: String?,
    @Json(name = "comment_number")val comment_number: String?,
    @Json(name = "media_number")val media_number: String?
)
