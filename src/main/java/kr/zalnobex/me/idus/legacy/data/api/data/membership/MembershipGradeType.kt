/*
 * Declares four membership grade constants: BABY, BEAR, SILVER and GOLD.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.membership

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class MembershipGradeType {
    BABY,
    BEAR,
    SILVER,
    GOLD
}
