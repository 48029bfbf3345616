/*
 * Describes a home showroom read from JSON and works out once, at construction, whether it has an
 * instant discount. Equality, hashing and text form are hand-written over the four constructor
 * properties.
 */
package kr.zalnobex.me.idus.api.model.main

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import moshi.Json
import moshi.JsonClass

/**
 * This is a plain class rather than a data class, so the overrides below define equality, and they
 * do not call the superclass versions.
 */
@JsonClass(generateAdapter = true)
class HomeShowroom(
    @Json(name = "id") val showroomId: Int?,
    @Json(name = "title") val title: String?,
    @Json(name = "end_time") val endTime: Long? = null,
    @Json(name = "idus_discount_type") val strDiscountType: String? = null
) : AbstractError() {

    // A missing or unknown discount type counts as NONE
    val isInstantDiscount: Boolean =
        ShowroomDiscountType.INSTANT_DISCOUNT == (strDiscountType?.let {
            // valueOf needs the exact constant name. INSTANT_DISCOUNT gives true, while
            // instant_discount or any unknown name throws, is caught and falls back to NONE,
            // giving false.
            try {
                ShowroomDiscountType.valueOf(it)
            } catch (e: Exception) {
                null
            }
        } ?: ShowroomDiscountType.NONE)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeShowroom) return false
        if (this.showroomId != other.showroomId) return false
        if (this.title != other.title) return false
        if (this.endTime != other.endTime) return false
        if (this.strDiscountType != other.strDiscountType) return false
        return true
    }

    /**
     * Uses the same four properties as equals, with null counting as 0. For showroomId 1 and the
     * rest null, the result is ((1 * 31) * 31) * 31 = 29791.
     */
    override fun hashCode(): Int {
        var result = this.showroomId?.hashCode() ?: 0
        result = result * 31 + (this.title?.hashCode() ?: 0)
        result = result * 31 + (this.endTime?.hashCode() ?: 0)
        result = result * 31 + (this.strDiscountType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HomeShowroom(showroomId=" + this.showroomId + ", title=" + this.title + ", endTime=" + this.endTime + ", strDiscountType=" + this.strDiscountType + ")"
    }
}
