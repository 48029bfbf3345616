/*
 * Holds checkout buyer details read from snake_case JSON keys; every field is nullable, so any key
 * may be absent.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfo(
    @Json(name = "is_vip_membership")
    val isMembership: Int?,

    @Json(name = "id")
    val userId: String?,

    @Json(name = "user_name")
    val userName: String?,

    @Json(name = "cellphone")
    val phoneNum: String?,

    @Json(name = "is_safe_number")
    val isSafeNumber: String?
) {
    // Printed and hashed in JSON field order, not in constructor order.
    override fun toString(): String {
        return "UserInfo(userId=$userId, userName=$userName, phoneNum=$phoneNum, " +
                "isSafeNumber=$isSafeNumber, isMembership=$isMembership)"
    }

    /**
     * Folds the same five properties that equals compares, so equal objects hash alike; nulls
     * count as 0, so userId "a" alone gives 97 * 31^4 = 89581537.
     */
    override fun hashCode(): Int {
        var result = userId?.hashCode() ?: 0
        result = result * 31 + (userName?.hashCode() ?: 0)
        result = result * 31 + (phoneNum?.hashCode() ?: 0)
        result = result * 31 + (isSafeNumber?.hashCode() ?: 0)
        result = result * 31 + (isMembership?.hashCode() ?: 0)
        return result
    }
}
