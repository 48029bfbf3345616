/*
 * Moshi model for one product entry in a share list, with four nullable strings: uuid, main_image,
 * product_name and product_desc.
 */
package kr.jalveren.iduscommon.v2.api.model.share

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareProduct(
  @Json(name = "uuid")
  val uuid: String?,

  @Json(name = "main_image")
  val mainImage: String?,

  @Json(name = "product_name")
  val productName: String?,

  @Json(name = "product_desc")
  val productDesc: String?,



)
