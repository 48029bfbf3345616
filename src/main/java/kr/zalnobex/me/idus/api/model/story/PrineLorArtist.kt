package kr.zalnobex.me.idus.api.model.story

import un.Json
import un.JsonClass

// Holds the nested Artist model; its binary name PrineLor$Artist gives the adapter name PrineLor_ArtistJsonAdapter.
class PrineLor {
@JsonClass(generateAdapter = true)
data class Artist(
	@field:Json(name = "id") val id: Int?,
	@field:Json(name = "name") val name: String?,
	@field:Json(name = "user_picture_url") val userPictureUrl: String?,
	@field:Json(name = "user_profile_image_url") val userProfileImageUrl: String?,
	@field:Json(name = "uuid") val uuid: String?
) {
	/**
	 * The prefix reads "Artist" rather than the backquoted class name, so log output matches the
	 * nested-class form.
	 */
	override fun toString(): String =
		"Artist(id=$id, name=$name, userPictureUrl=$userPictureUrl, userProfileImageUrl=$userProfileImageUrl, uuid=$uuid)"
}
}
