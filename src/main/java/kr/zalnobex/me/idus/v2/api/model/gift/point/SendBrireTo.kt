/*
 * Record of a sent point gift, holding its raw status string and a SendStatus value derived from
 * it once, at construction.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.point

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
class SendBrireTo(
        @Json(name = "receive_history_id")
        val id: String?,
        @Json(name = "receiver_cellphone")
        val receiverPhoneNumber: String?,
        @Json(name = "point")
        val point: Int?,
        @Json(name = "status")
        val status: String?
) {
    // Falls back to NONE when the status is missing or not a known constant
    val sendStatus = when {
        // valueOf matches only the exact, case-sensitive constant name and throws otherwise; the
        // catch turns that into null, which the elvis maps to NONE.
        status != null -> try {
            SendStatus.valueOf(status)
        }
        catch (e: Exception){ null } ?: SendStatus.NONE
        else -> SendStatus.NONE
    }

    override fun toString() = "SendBrireTo(id=$id, " +
            "receiverPhoneNumber=$receiverPhoneNumber, " +
            "_sendStatus=$status, " +
            "point=$point)"

    /**
     * sendStatus is not compared, since it follows from status and equal status gives equal
     * sendStatus.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is SendBrireTo -> false
        id != other.id -> false
        receiverPhoneNumber != other.receiverPhoneNumber -> false
        status != other.status -> false
        else -> point == other.point
    }

    override fun hashCode() = id.hashCode().let {
        (it * 31 + receiverPhoneNumber.hashCode())
                    .let { it * 31 + status.hashCode() }
                                .let {
                                    // Null fields hash to 0 through Kotlin's hashCode on nullable
                                    // values.
                                    it * 31 + point.hashCode()
                                }
    }
}
