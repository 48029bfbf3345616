package kr.zalnobex.me.idus.api.model.anniversary

import moshi.Json
import moshi.JsonClass

/**
 * Both fields are nullable, so either key may be absent.
 */
@JsonClass(generateAdapter = true)
data class EventReward(
    @Json(name = "message") val message: String?,
    @Json(name = "reward_id") val rewardId: Long?
) {
    // hashCode and toString use the order rewardId, message rather than the constructor order.
    override fun hashCode(): Int {
        // With both null the hash is 0; with only rewardId null it equals message's hash.
        var result = rewardId?.hashCode() ?: 0
        result = result * 31 + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "EventReward(rewardId=$rewardId, message=$message)"
}
