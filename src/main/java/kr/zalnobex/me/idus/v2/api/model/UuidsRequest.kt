/*
 * Request body holding a required, non-null set of product UUID strings.
 */
package kr.zalnobex.me.idus.v2.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UuidsRequest(
  @Json(name = "product_uuid_list")
  val productsUuid: Set<String>
)
