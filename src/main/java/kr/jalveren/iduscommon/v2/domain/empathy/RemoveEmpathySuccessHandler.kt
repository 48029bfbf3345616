package kr.jalveren.iduscommon.v2.domain.empathy

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.empathy.EmpathyResponse

/**
 * [RemoveEmpathyUseCase.execute]의 Rx [onSuccess] 전달용 핸들러.
 *
 * 응답의 `state` 필드가 `"success"`가 아니면 [Throwable] 빈 인스턴스로 [ApiResult.Failure] 변환.
 *
 * @param callback 원본 [RemoveEmpathyUseCase.execute]에 전달된 콜백.
 */
internal class RemoveEmpathySuccessHandler(
    private val callback: (ApiResult<Unit>) -> Unit,
) : (EmpathyResponse) -> Unit {
    /**
     * Success needs state to equal "success" exactly. Anything else becomes Failure with a bare
     * Throwable that carries no message or cause.
     */
    override fun invoke(response: EmpathyResponse) {
        callback(
            if (response.state == "success") ApiResult.Success(Unit)
            else ApiResult.Failure(Throwable())
        )
    }
}
