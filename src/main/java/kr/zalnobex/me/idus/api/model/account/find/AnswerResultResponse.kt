package kr.zalnobex.me.idus.api.model.account.find

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Not a data class, so equality and hashing are written out by hand below and cover only the three
 * declared fields.
 */
@JsonClass(generateAdapter = true)
class AnswerResultResponse(
    @Json(name = "state") val isSuccess: Boolean?,
    @Json(name = "answer_count") val answerCount: Int?,
    @Json(name = "max_count") val maxCount: Int?
) : AbstractError() {
    // Compared, hashed and printed in JSON field order, not constructor order
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnswerResultResponse) return false
        if (answerCount != other.answerCount) return false
        if (maxCount != other.maxCount) return false
        if (isSuccess != other.isSuccess) return false
        return true
    }

    /**
     * Uses the usual 31 multiplier with 0 for null; for example, answerCount 2, maxCount 5 and
     * isSuccess null give (2*31+5)*31+0 = 2077.
     */
    override fun hashCode(): Int {
        var result = answerCount?.hashCode() ?: 0
        result = result * 31 + (maxCount?.hashCode() ?: 0)
        result = result * 31 + (isSuccess?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "AnswerResultResponse(answerCount=$answerCount, maxCount=$maxCount, isSuccess=$isSuccess)"
}
