/*
 * Holds four nullable image strings from a JSON object, with snake_case keys mapped through @Json
 * names.
 */
package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class MainImages(
    @Json(name = "login_image")
    val loginImage: String?,
    @Json(name = "main_image")
    val mainImage: String?,
    @Json(name = "user_info_image")
    val userInfoImage: String?,
    @Json(name = "login_modal")
    val loginModal: String?,
)
