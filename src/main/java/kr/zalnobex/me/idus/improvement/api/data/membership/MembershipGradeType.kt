/*
 * Grade identifiers that Moshi's standard enum handling reads and writes by constant name.
 */
package kr.zalnobex.me.idus.improvement.api.data.membership

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class MembershipGradeType {
    BABY,
    BEAR,
    SILVER,
    GOLD
}
