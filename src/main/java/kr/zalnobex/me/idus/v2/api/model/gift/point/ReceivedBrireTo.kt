/*
 * Record of a single received point gift, holding the history id, the giver's name, phone and
 * picture, the expiry text and the point amount. Its toString, equals and hashCode are written by
 * hand over all six fields.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.point

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReceivedBrireTo(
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
    /**
     * The text lists point before expiredAt, which is a different order from the constructor.
     */
    override fun toString() = "ReceivedBrireTo(id=$id, " +
            "giverName=$giverName, " +
            "giverPhoneNumber=$giverPhoneNumber, " +
            "giverImageUrl=$giverImageUrl, " +
            "point=$point, " +
            "expiredAt=$expiredAt)"

    /**
     * Two instances are equal only when all six fields match, checked in order until one differs.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ReceivedBrireTo -> false
        id != other.id -> false
        giverName != other.giverName -> false
        giverPhoneNumber != other.giverPhoneNumber -> false
        giverImageUrl != other.giverImageUrl -> false
        point != other.point -> false
        else -> expiredAt == other.expiredAt
    }

    /**
     * hashCode on a nullable receiver returns 0 for null, so an instance with all six fields null
     * hashes to 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + giverName.hashCode()
        result = result * 31 + giverPhoneNumber.hashCode()
        result = result * 31 + giverImageUrl.hashCode()
        result = result * 31 + point.hashCode()
        return result * 31 + expiredAt.hashCode()
    }
}
