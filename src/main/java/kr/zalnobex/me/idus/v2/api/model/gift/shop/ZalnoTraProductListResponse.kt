/*
 * Holds a product page and an isShowMore flag. hashCode and toString replace the data-class
 * versions and put products first, so null products with isShowMore true hash to 1231.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 선물샵 상품 리스트 응답값
 */
@JsonClass(generateAdapter = true)
data class ZalnoTraProductListResponse(
        @Json(name = "is_show_more") val isShowMore: Boolean?,
        @Json(name = "products") val products: List<ZalnoTraProduct>?
) {
    // products를 isShowMore보다 먼저 반영
    override fun hashCode(): Int = (products?.hashCode() ?: 0) * 31 + (isShowMore?.hashCode() ?: 0)

    override fun toString(): String = "ZalnoTraProductListResponse(products=$products, isShowMore=$isShowMore)"
}
