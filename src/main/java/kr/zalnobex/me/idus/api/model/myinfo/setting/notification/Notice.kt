/*
 * Holds one user's notification settings as parsed from JSON: sixteen nullable strings, each bound
 * by @Json to a snake_case key such as pushstate_email. NoticeJsonAdapter builds it and leaves any
 * property whose key is absent as null.
 */
package kr.zalnobex.me.idus.api.model.myinfo.setting.notification

import json.Json
import json.JsonClass

/**
 * The last property's Kotlin name differs from its key not_use_push_image_url_for_android, so
 * search by the key when tracing where it comes from.
 */
@JsonClass(generateAdapter = true)
data class Notice (
    @Json(name = "created") val created: String?,
    @Json(name = "modified") val modified: String?,
    @Json(name = "pushstate_artistsale") val pushStateArtistSale: String?,
    @Json(name = "pushstate_email") val pushStateEmail: String?,
    @Json(name = "pushstate_email_date") val pushStateEmailDate: String?,
    @Json(name = "pushstate_idusevent") val pushStateIdusEvent: String?,
    @Json(name = "pushstate_message") val pushStateMessage: String?,
    @Json(name = "pushstate_newproduct") val pushStateNewproduct: String?,
    @Json(name = "pushstate_productsale") val pushStateProductsale: String?,
    @Json(name = "pushstate_review") val pushStateReview: String?,
    @Json(name = "pushstate_sms") val pushStateSms: String?,
    @Json(name = "pushstate_sms_date") val pushStateSmsDate: String?,
    @Json(name = "pushstate_story") val pushStateStory: String?,
    @Json(name = "s_useruuid") val sUserUuid: String?,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "not_use_push_image_url_for_android") val notificationOnGuideImageUrl: String?
)
