/*
 * Holds the nullable text and friend counts of one section: four strings, plus three Int? values
 * read from join_friend, purchased_friend and month_friend.
 */
package kr.zalnobex.me.idus.api.model.myinfo.friends

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Section5(
    @Json(name = "title") val title: String?,
    @Json(name = "desc_1") val desc1: String?,
    @Json(name = "desc_2") val desc2: String?,
    @Json(name = "desc_3") val desc3: String?,
    @Json(name = "join_friend") val joinFriend: Int?,
    @Json(name = "purchased_friend") val purchasedFriend: Int?,
    @Json(name = "month_friend") val monthFriend: Int?,
)
