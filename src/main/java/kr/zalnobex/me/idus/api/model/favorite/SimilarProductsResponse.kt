package kr.zalnobex.me.idus.api.model.favorite

import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import un.Json
import un.JsonClass

/**
 * 유사 아이템 API Response
 */
@JsonClass(generateAdapter = true)
data class SimilarProductsResponse (
  @Json(name = "title") val title: String?,
  @Json(name = "thumbnail_image_url") val imageUrl: String?,
  @Json(name = "products") val products: List<ProductsResponse>?,
  @Json(name = "pagination") val paginationCursor: PaginationCursor?
) : AbstractError()
