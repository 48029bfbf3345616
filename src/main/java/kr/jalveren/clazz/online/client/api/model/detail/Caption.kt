/*
 * Pairs an image URL with text content, and both are required non-null strings in the JSON.
 */
package kr.jalveren.clazz.online.client.api.model.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Caption(@Json(name = "image_url")
                   val imageUrl: String,
                   @Json(name = "content")
                   val content: String
)
