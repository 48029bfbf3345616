package kr.zalnobex.me.idus.api.model.account.find

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import un.Json
import un.JsonClass

/**
 * 계정 찾기시 단계별 정보를 담는 응답입니다.
 */

@JsonClass(generateAdapter = true)
data class StepInformationResponse(
    @Json(name = "title")
    val title: String?,

    @Json(name = "step_info")
    val stepInfo: List<String>?,

    @Json(name = "answer_count")
    val attemptCount: Int?,

    @Json(name = "max_count")
    val attemptMaxCount: Int? //답변 제출 가능 횟수
) : AbstractError()
