/*
 * Holds one user's stamp record as decoded from JSON, keeping the raw status text beside a derived
 * enum.
 */
package kr.zalnobex.me.idus.api.model.artist.loyalty

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class UserStamp(
    @Json(name = "user_stamp_id")
    val userStampId: Long?,
    @Json(name = "status")
    val userStampStatusStr: String?,
    @Json(name = "stamp_round")
    val stampRound: StampRound?,
    @Json(name = "remain_days")
    val remainDays: RemainDays?,
    @Json(name = "stamp_board")
    val stampBoard: StampBoard?,
    @Json(name = "stamp_board_completed_image")
    val stampBoardCompleted: StampBoard?,
    @Json(name = "stamp_progress")
    val stampList: List<StampProgress>?,
    @Json(name = "reward")
    val reward: StampReward?,
    @Json(name = "redeemed_reward")
    val redeemedReward: StampReward?,
    @Json(name = "inactive_notice")
    val inactiveNotice: TitleDescription?,
    @Json(name = "notice")
    val notice: List<String>?
) {
    /**
     * valueOf throws for a null status, which becomes an empty name, or for any name that is not
     * an exact, case-sensitive match; the catch yields null and the elvis turns it into NONE. For
     * example "COMPLETED" gives COMPLETED, while "completed" gives NONE.
     */
    val userStampStatus = try {
        UserStampStatus.valueOf(userStampStatusStr ?: "")
    } catch (e: Exception) {
        null
    } ?: UserStampStatus.NONE
}
