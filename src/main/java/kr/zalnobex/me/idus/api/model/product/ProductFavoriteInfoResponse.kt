/*
 * Reports whether a product is a favorite, as an integer flag plus the product's UUID.
 */
package kr.zalnobex.me.idus.api.model.product

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ProductFavoriteInfoResponse(
  @Json(name = "is_favorite") val isFavoriteInt: Int?,
  @Json(name = "product_uuid") val productUuid: String?
) {
  /**
   * Only a value of exactly 1 counts; null, 0 or any other number such as 2 gives false.
   */
  val isFavorite: Boolean
    get() = isFavoriteInt == 1

  // hashCode and toString follow the field order, not the constructor order
  override fun hashCode(): Int =
    (productUuid?.hashCode() ?: 0) * 31 + (isFavoriteInt?.hashCode() ?: 0)

  override fun toString(): String =
    "ProductFavoriteInfoResponse(product_uuid=$productUuid, isFavoriteInt=$isFavoriteInt)"
}
