package kr.zalnobex.me.idus.improvement.api.data.sideMenu

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * All fields default to null; the key "shopping_support_point" maps to brireTo, so the Kotlin
 * name differs from the JSON name.
 */
@JsonClass(generateAdapter = true)
data class SideMenu(
    @field:Json(name = "user") val user: User? = null,
    @field:Json(name = "friends") val friends: Message? = null,
    @field:Json(name = "idus_cs") val idusCs: IdusCs? = null,
    @field:Json(name = "vip") val vip: Message? = null,
    @field:Json(name = "team_vip") val teamVip: Message? = null,
    @field:Json(name = "shopping_support_point") val brireTo: Message? = null,
    @field:Json(name = "artist_cat") val artistCat: Message? = null
)
