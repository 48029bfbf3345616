/*
 * Holds an image path and type, both nullable and defaulting to null.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.info

import json.JsonClass

@JsonClass(generateAdapter = true)
data class UserPictureInfo(
    var path: String? = null,
    var type: String? = null
)
