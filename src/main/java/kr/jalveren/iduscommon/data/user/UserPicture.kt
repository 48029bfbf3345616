package kr.jalveren.iduscommon.data.user

import com.squareup.moshi.JsonClass

/**
 * Both fields default to null, so a JSON object missing either key still builds an instance.
 */
@JsonClass(generateAdapter = true)
data class UserPicture(
    var path: String? = null,
    var type: String? = null
)
