/*
 * Models one entry of the products list: a type string, a query and an optional product.
 */
package kr.zalnobex.me.idus.api.model.search

import kr.zalnobex.me.idus.v2.api.model.enums.SearchDataType
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResultResponse(
    @Json(name = "type")
    val strType: String?,
    @Json(name = "query")
    val query: String?,
    @Json(name = "product")
    val product: ProductsResponse?,
) {

    /**
     * Computed once from strType when the object is built. A null type, or one that matches no
     * constant exactly, gives null. Because it is declared in the body, it is outside equals and
     * copy, and the adapter never reads it.
     */
    val searchDataType: SearchDataType? = try {
        SearchDataType.valueOf(strType ?: "")
    } catch (e: Exception) {
        null
    }
}
