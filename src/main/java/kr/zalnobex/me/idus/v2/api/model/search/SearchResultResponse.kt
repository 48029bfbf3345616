/*
 * Models one search result entry and converts its type string to a SearchDataType. dataType is
 * left null when the string is null or names no constant.
 */
package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.enums.SearchDataType
import kr.zalnobex.me.idus.v2.api.model.product.ProductsResponse

@JsonClass(generateAdapter = true)
data class SearchResultResponse(
  @Json(name = "type") val strType: String?,
  @Json(name = "query") val query: String?,
  @Json(name = "product") val product: ProductsResponse?
) {
  val dataType = try {
    strType?.let { SearchDataType.valueOf(it) }
  } catch (e: Exception) {
    null
  }
}
