package kr.jalveren.iduscommon.v2.domain.empathy

import result.ApiResult

/**
 * [AddEmpathyUseCase.execute]의 Rx [onError] 전달용 핸들러.
 *
 * @param callback 원본 [AddEmpathyUseCase.execute]에 전달된 콜백([ApiResult.Failure]로 감싸 전달).
 */
internal class AddEmpathyFailureHandler(
    private val callback: (ApiResult<Unit>) -> Unit,
) : (Throwable) -> Unit {
    /**
     * The stream error is kept unchanged inside ApiResult.Failure for the caller.
     */
    override fun invoke(e: Throwable) {
        callback(ApiResult.Failure(e))
    }
}
