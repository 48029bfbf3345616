package kr.jalveren.iduscommon.v2.domain.comment

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.ItemsNumber
import kr.jalveren.iduscommon.v2.api.model.comment.UnifiedCommentResponse

/**
 * [GetUnifiedCommentSortEmpathyUseCase.execute]의 Rx [onSuccess] 전달용 핸들러.
 *
 * @param callback 원본 [GetUnifiedCommentSortEmpathyUseCase.execute]에 전달된 콜백
 *   ([ApiResult.Success]로 감싸 전달). [ItemsNumber] 응답 매핑.
 */
internal class GetUnifiedCommentSortEmpathySuccessHandler(
    private val callback: (ApiResult<ItemsNumber<UnifiedCommentResponse>>) -> Unit,
) : (ItemsNumber<UnifiedCommentResponse>) -> Unit {
    /**
     * Unlike the Items-based handlers, this passes the ItemsNumber wrapper through whole, so
     * whatever that wrapper carries beyond the list also reaches the caller.
     */
    override fun invoke(number: ItemsNumber<UnifiedCommentResponse>) {
        callback(ApiResult.Success(number))
    }
}
