/*
 * Holds a product's price, name, description, sale state and sale figures as read from the pi_ and
 * related JSON keys, with every property nullable.
 */
package kr.zalnobex.me.idus.api.model.product

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ProductInfo(
  @Json(name = "pi_price") val productPrice: String?,
  @Json(name = "pi_name") val productName: String?,
  @Json(name = "pi_description") val productDesc: String?,
  @Json(name = "description_version") val descriptionVersion: Int?,
  @Json(name = "description") val description: Description?,
  @Json(name = "pi_salestate") val isSaleString: String?,
  @Json(name = "pi_saleprice") val saleProductPrice: String?,
  @Json(name = "pi_itemcount") val itemCount: Int?,
  @Json(name = "sale_rate") val saleRate: Int?,
  @Json(name = "total_purchase_comment") val totalPurchaseComment: String?,
  @Json(name = "social_proof_path_url") val socialProofPathUrl: String?
) {
  /**
   * True only for the exact string "yes"; null, "" or "YES" all give false.
   */
  val isSale: Boolean
    get() = (isSaleString ?: "") == "yes"
}
