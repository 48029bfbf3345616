/*
 * Holds one page of recommended products: a title, the product UUIDs the recommendation is based
 * on, the products, an ads flag, a pagination cursor and a free-delivery flag. All six fields are
 * nullable. Equality, hashing and toString cover every field, and isFreeDelivery is the only one
 * with a default (null).
 */
package kr.zalnobex.me.idus.api.model.recommend

import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
class WeldaTroResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "recent_product_uuids") val seedUuidList: List<String>?,
    @Json(name = "products") val items: List<ProductsResponse>?,
    @Json(name = "has_ads") val isAdUnit: Boolean?,
    @Json(name = "pagination_cursor") val paginationCursor: PaginationCursor?,
    @Json(name = "is_free_delivery") val isFreeDelivery: Boolean? = null
){
    /**
     * Equality compares all six fields by value; lists compare element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeldaTroResponse) return false
        // Each comparison uses the field's own equals, so a null field only matches another null.
        if (title != other.title) return false
        if (seedUuidList != other.seedUuidList) return false
        if (items != other.items) return false
        if (isAdUnit != other.isAdUnit) return false
        if (paginationCursor != other.paginationCursor) return false
        if (isFreeDelivery != other.isFreeDelivery) return false
        return true
    }

    /**
     * Fields combine in declaration order as result = 31 * result + hash, with null counted as 0.
     * For example, isFreeDelivery null adds 0 but false adds 1237, so the two hash differently
     * even when all else matches.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (seedUuidList?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + (isAdUnit?.hashCode() ?: 0)
        result = 31 * result + (paginationCursor?.hashCode() ?: 0)
        result = 31 * result + (isFreeDelivery?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WeldaTroResponse(title=$title, seedUuidList=$seedUuidList, items=$items, isAdUnit=$isAdUnit, paginationCursor=$paginationCursor, isFreeDelivery=$isFreeDelivery)"
    }
}
