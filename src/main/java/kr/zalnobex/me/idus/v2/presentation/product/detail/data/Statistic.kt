/*
 * One day's statistic entry read from JSON, with all four properties non-null and equality based
 * on every property.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.data

import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
data class Statistic(
        @field:f_2(name = "day") val day: Int,
        @field:f_2(name = "rate") val rate: Int,
        @field:f_2(name = "day_label") val dayLabel: String,
        @field:f_2(name = "is_max") val isMax: Boolean
) {
    // Hashes in field order day, dayLabel, isMax, rate; a boolean counts as 1 or 0
    override fun hashCode(): Int {
        // Example with day 2, isMax true, rate 40 and label hash h: ((62 + h) * 31 + 1) * 31 + 40,
        // where the Int arithmetic wraps on overflow.
        var result = day * 31
        result = (result + dayLabel.hashCode()) * 31
        result = (result + if (isMax) 1 else 0) * 31
        return result + rate
    }

    /**
     * Compares the same four properties that hashCode uses, so equal objects always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Statistic) return false

        if (day != other.day) return false
        if (dayLabel != other.dayLabel) return false
        if (isMax != other.isMax) return false

        return rate == other.rate
    }

    override fun toString(): String {
        return "Statistic(day=$day, dayLabel=$dayLabel, isMax=$isMax, rate=$rate)"
    }
}
