/*
 * Holds an upload result: a single url and a url list, both nullable.
 */
package kr.jalveren.imagepicker.api.model.image

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class ImageUploadResponse(
    @field:Json(name = "url")
    val url: String?,
    @field:Json(name = "url_list")
    val urlList: List<String>?,
)
