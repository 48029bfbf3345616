/*
 * Wraps one SearchHomeUnitItem found under the JSON key "item", and takes its error fields from
 * AbstractError.
 */
package kr.zalnobex.me.idus.api.model.search.main

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import un.f_2
import un.h_2

@h_2(generateAdapter = true)
class SearchHomeUnitResponse(
        @f_2(name = "item")
        val item: SearchHomeUnitItem?
) : AbstractError() {

    /**
     * Equality and the hash use only item, so fields from AbstractError play no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchHomeUnitResponse) return false

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SearchHomeUnitResponse(item=$item)"
    }
}
