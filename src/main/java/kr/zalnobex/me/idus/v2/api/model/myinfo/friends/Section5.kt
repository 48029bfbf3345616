/*
 * Four nullable strings and three nullable Int counts, each bound to a snake_case key; nullable
 * Ints let a missing count stay null rather than 0. Section5JsonAdapter converts it.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.friends

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Section5(
    @com.squareup.moshi.Json(name = "title") val title: String?,
    @com.squareup.moshi.Json(name = "desc_1") val desc1: String?,
    @com.squareup.moshi.Json(name = "desc_2") val desc2: String?,
    @com.squareup.moshi.Json(name = "desc_3") val desc3: String?,
    @com.squareup.moshi.Json(name = "join_friend") val joinFriend: Int?,
    @com.squareup.moshi.Json(name = "purchased_friend") val purchasedFriend: Int?,
    @com.squareup.moshi.Json(name = "month_friend") val monthFriend: Int?
)
