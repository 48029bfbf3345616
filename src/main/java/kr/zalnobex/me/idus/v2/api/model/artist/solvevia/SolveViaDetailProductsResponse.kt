/*
 * Wraps a product count and an optional list of ProductsResponse items, on top of the error fields
 * inherited from AbstractError. The hand-written equality and hashing cover only these two fields.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.solvevia

import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError
import kr.zalnobex.me.idus.v2.api.model.product.ProductsResponse
import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
class SolveViaDetailProductsResponse(
    @f_2(name = "count")
    val count: Int?,
    @f_2(name = "items")
    val items: List<ProductsResponse>? = null,

) : AbstractError() {

    /**
     * Fields inherited from AbstractError are not compared, so two responses that differ only in
     * their error data are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SolveViaDetailProductsResponse) return false

        if (count != other.count) return false
        if (items != other.items) return false

        return true
    }

    /**
     * Hashes the same two fields that equals compares, which keeps the two consistent.
     */
    override fun hashCode(): Int {
        var result = count?.hashCode() ?: 0
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SolveViaDetailProductsResponse(count=$count, items=$items)"
    }


}
