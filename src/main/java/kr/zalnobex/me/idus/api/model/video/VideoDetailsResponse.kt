/*
 * Holds one video's details with its artist and related products, all nullable. The property
 * previewClipRrl carries the JSON key preview_clip_url.
 */
package kr.zalnobex.me.idus.api.model.video

import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class VideoDetailsResponse(
  @f_2(name = "id") val id: Long?,
  @f_2(name = "title") val title: String?,
  @f_2(name = "description") val description: String?,
  @f_2(name = "thumbnail_image") val thumbnailImage: String?,
  @f_2(name = "preview_clip_url") val previewClipRrl: String?,
  @f_2(name = "clip_url") val clipUrl: String?,
  @f_2(name = "artist") val artist: Artist?,
  @f_2(name = "related_product") val relatedProduct: List<ProductsResponse>?,
)
