/*
 * Holds the outcome of an answer check, with a success flag and two counts read from state,
 * answer_count and max_count, plus inherited error fields.
 */
package kr.zalnobex.me.idus.api.model.account.find

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import un.f_2
import un.h_2

@h_2(generateAdapter = true)
class AnswerResultResponse(
    @f_2(name = "state") val isSuccess: Boolean?,
    @f_2(name = "answer_count") val answerCount: Int?,
    @f_2(name = "max_count") val maxCount: Int?
) : AbstractError() {
    // Compared, hashed and printed in JSON field order, not constructor order
    override fun equals(other: Any?): Boolean {
        // Only the three constructor fields are compared, so two responses that differ only in an
        // inherited error field such as message are equal.
        if (this === other) return true
        if (other !is AnswerResultResponse) return false
        if (answerCount != other.answerCount) return false
        if (maxCount != other.maxCount) return false
        if (isSuccess != other.isSuccess) return false
        return true
    }

    override fun hashCode(): Int {
        // A null count adds 0. For answerCount=2, maxCount=5 and isSuccess=null the result is
        // 2*31+5=67, then 67*31+0=2077.
        var result = answerCount?.hashCode() ?: 0
        result = result * 31 + (maxCount?.hashCode() ?: 0)
        result = result * 31 + (isSuccess?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "AnswerResultResponse(answerCount=$answerCount, maxCount=$maxCount, isSuccess=$isSuccess)"
}
