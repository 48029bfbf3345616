package kr.zalnobex.me.idus.improvement.api.data.sideMenu

import json.JsonModel
import json.JsonName

/**
 * All fields default to null; the key "shopping_support_point" maps to brireTo, so the Kotlin
 * name differs from the JSON name.
 */
@JsonModel(generateAdapter = true)
data class SideMenu(
    @field:JsonName(name = "user") val user: User? = null,
    @field:JsonName(name = "friends") val friends: Message? = null,
    @field:JsonName(name = "idus_cs") val idusCs: IdusCs? = null,
    @field:JsonName(name = "vip") val vip: Message? = null,
    @field:JsonName(name = "team_vip") val teamVip: Message? = null,
    @field:JsonName(name = "shopping_support_point") val brireTo: Message? = null,
    @field:JsonName(name = "artist_cat") val artistCat: Message? = null
)
