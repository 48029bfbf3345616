package kr.jalveren.iduscommon.v2.domain.empathy

import result.ApiResult

/**
 * [RemoveEmpathyUseCase.execute]의 Rx [onError] 전달용 핸들러.
 *
 * @param callback 원본 [RemoveEmpathyUseCase.execute]에 전달된 콜백([ApiResult.Failure]로 감싸 전달).
 */
internal class RemoveEmpathyFailureHandler(
    private val callback: (ApiResult<Unit>) -> Unit,
) : (Throwable) -> Unit {
    /**
     * The original Throwable reaches the caller, wrapped in ApiResult.Failure.
     */
    override fun invoke(e: Throwable) {
        callback(ApiResult.Failure(e))
    }
}
