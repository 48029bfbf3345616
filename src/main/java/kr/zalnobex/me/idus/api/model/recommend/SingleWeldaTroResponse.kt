/*
 * Holds one product and a nullable ads flag, mapped from the JSON keys "product" and "has_ads",
 * and compares, hashes and prints by the values of both.
 */
package kr.zalnobex.me.idus.api.model.recommend

import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
class SingleWeldaTroResponse(
    @Json(name = "product") val item: ProductsResponse?,
    @Json(name = "has_ads") val isAdUnit: Boolean?
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleWeldaTroResponse) return false
        if (item != other.item) return false
        if (isAdUnit != other.isAdUnit) return false
        return true
    }

    /**
     * A null field counts as 0, so an item of null with isAdUnit true hashes to 31 * 0 + 1231 =
     * 1231.
     */
    override fun hashCode(): Int {
        var result = item?.hashCode() ?: 0
        result = 31 * result + (isAdUnit?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SingleWeldaTroResponse(item=$item, isAdUnit=$isAdUnit)"
    }
}
