/*
 * Holds six nullable values read from receive_history_id through point, and overrides hashCode and
 * toString while leaving equals to the data class.
 */
package kr.zalnobex.me.idus.api.model.gift.point

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class ReceivedBrireTo(
    @Json(name = "receive_history_id")
    val id: String?,
    @Json(name = "giver_user_name")
    val giverName: String?,
    @Json(name = "giver_cellphone")
    val giverPhoneNumber: String?,
    @Json(name = "giver_picture")
    val giverImageUrl: String?,
    @Json(name = "expired_at")
    val expiredAt: String?,
    @Json(name = "point")
    val point: Int?
) {
    // Hashes and prints point before expiredAt, unlike the constructor order.
    override fun hashCode(): Int {
        // Starts from the id hash, or 0 when id is null, and folds in each later field as result *
        // 31 + its hash, with null counting as 0. With only point = 5 set, the result is 5 * 31 +
        // 0 = 155.
        var result = id?.hashCode() ?: 0
        result = result * 31 + (giverName?.hashCode() ?: 0)
        result = result * 31 + (giverPhoneNumber?.hashCode() ?: 0)
        result = result * 31 + (giverImageUrl?.hashCode() ?: 0)
        result = result * 31 + (point?.hashCode() ?: 0)
        result = result * 31 + (expiredAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ReceivedBrireTo(id=$id, giverName=$giverName, giverPhoneNumber=$giverPhoneNumber, " +
            "giverImageUrl=$giverImageUrl, point=$point, expiredAt=$expiredAt)"
}
