/*
 * Holds one notification entry as decoded from JSON, with each property bound to its key by @Json.
 * Every property is nullable, so an entry that lacks any key still builds.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true pairs this class with NotificationInfoJsonAdapter, which must list the
 * same keys.
 */
@JsonClass(generateAdapter = true)
data class NotificationInfo(
    @Json(name = "artist_uuid") val artistUuid: String?,
    @Json(name = "artistname") val artistName: String?,
    @Json(name = "created") val created: Long?,
    @Json(name = "id") val id: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "label") val label: String?,
    @Json(name = "link_url") val linkUrl: String?,
    @Json(name = "message") val message: String?,
    @Json(name = "modified") val modified: Long?,
    @Json(name = "name") val name: String?,
    @Json(name = "expire_time") val expireTime: Long?,
    @Json(name = "noti_grp") val notiGrp: String?,
    @Json(name = "noti_style") val notiStyle: Int?,
    @Json(name = "title") val title: String?,
    @Json(name = "userpicture") val userPicture: String?
)
