/*
 * Holds four nullable strings, each bound to a snake_case JSON key such as login_image.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainImages(
    @Json(name = "login_image") val loginImage: String?,
    @Json(name = "main_image") val mainImage: String?,
    @Json(name = "user_info_image") val userInfoImage: String?,
    @Json(name = "login_modal") val loginModal: String?,
)
