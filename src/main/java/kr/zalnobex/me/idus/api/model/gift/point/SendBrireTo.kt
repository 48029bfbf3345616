/*
 * Holds one sent-gift record read from JSON. It keeps the raw status string and derives a
 * SendStatus from it when the object is created.
 */
package kr.zalnobex.me.idus.api.model.gift.point

import json.Json
import json.JsonClass

/**
 * Because id is a constructor property defaulting to receiveHistoryId, copy(receiveHistoryId =
 * ...) without an id argument keeps the old id.
 */
@JsonClass(generateAdapter = true)
data class SendBrireTo(
    @Json(name = "receive_history_id")
    val receiveHistoryId: String?,
    @Json(name = "receiver_cellphone")
    val receiverCellphone: String?,
    @Json(name = "status")
    val status: String?,
    @Json(name = "point")
    val point: Int?,
        @Transient
        val id: String? = receiveHistoryId
) {
    // Missing or unknown status values fall back to NONE.
    val sendStatus: SendStatus =
        status?.let {
            // valueOf needs an exact, case-sensitive constant name: "PENDING" maps to PENDING,
            // while "pending" throws and falls through to NONE.
            try {
                SendStatus.valueOf(it)
            } catch (e: Exception) {
                null
            }
        } ?: SendStatus.NONE

    /**
     * Prints the raw status rather than the derived sendStatus, and leaves out id.
     */
    override fun toString(): String =
        "SendBrireTo(" +
            "id=$receiveHistoryId, " +
            "receiverPhoneNumber=$receiverCellphone, " +
            "_sendStatus=$status, " +
            "point=$point)"
}
