/*
 * Carries a showroom's product list and a flag for whether more can be shown. `equals` still
 * compares both properties, matching the custom hash. With null products and `isShowMore` true,
 * the hash is 0 * 31 + 1231 = 1231.
 */
package kr.zalnobex.me.idus.v2.api.model.category.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.main.Product

@JsonClass(generateAdapter = true)
data class ShowroomResponse(
    @field:Json(name = "is_show_more") val isShowMore: Boolean?,
    @field:Json(name = "products") val products: List<Product>?
) {
    // Products come first in hashing and in the text form
    override fun hashCode(): Int =
        (products?.hashCode() ?: 0) * 31 + (isShowMore?.hashCode() ?: 0)

    /**
     * Lists products before `isShowMore`, unlike the constructor order.
     */
    override fun toString(): String = "ShowroomResponse(products=$products, isShowMore=$isShowMore)"
}
