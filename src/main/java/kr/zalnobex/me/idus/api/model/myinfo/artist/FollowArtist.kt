/*
 * Holds one followed artist read from JSON. Each property maps to the snake_case key in its Json
 * annotation, so image_url fills backgroundImageUrl and userpicture_url fills profileImageUrl.
 * Every property is nullable, so a response may leave out any key.
 */
package kr.zalnobex.me.idus.api.model.myinfo.artist

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.loyalty.LoyalCustomer
import kr.zalnobex.me.idus.v2.api.model.myinfo.artist.Products

/**
 * The products list uses the Products type from the v2 package, not the Products class declared in
 * this package.
 */
@JsonClass(generateAdapter = true)
data class FollowArtist(
    @Json(name = "artist_id") val artistId: Long?,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "artist_uuid") val artistUuid: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "image_url") val backgroundImageUrl: String?,
    @Json(name = "userpicture_url") val profileImageUrl: String?,
    @Json(name = "award_image_url") val awardImageUrl: String?,
    @Json(name = "introduce") val introduce: String?,
    @Json(name = "is_award") val isAward: Boolean?,
    @Json(name = "is_vacation") val isVacation: Boolean?,
    @Json(name = "vacation_msg") val vacationMsg: String?,
    @Json(name = "created") val created: String?,
    @Json(name = "products") val products: List<Products>?,
    @Json(name = "loyal_customer") val loyalCustomer: LoyalCustomer?
)
