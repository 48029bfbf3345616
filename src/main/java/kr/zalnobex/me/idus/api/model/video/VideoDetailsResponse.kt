package kr.zalnobex.me.idus.api.model.video

import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The property holding "preview_clip_url" is named previewClipRrl; the adapter passes its local
 * previewClipUrl to that parameter.
 */
@JsonClass(generateAdapter = true)
data class VideoDetailsResponse(
  @Json(name = "id") val id: Long?,
  @Json(name = "title") val title: String?,
  @Json(name = "description") val description: String?,
  @Json(name = "thumbnail_image") val thumbnailImage: String?,
  @Json(name = "preview_clip_url") val previewClipRrl: String?,
  @Json(name = "clip_url") val clipUrl: String?,
  @Json(name = "artist") val artist: Artist?,
  @Json(name = "related_product") val relatedProduct: List<ProductsResponse>?,
)
