/*
 * Handles a remove-empathy result by disposing the owner's request. On failure it also posts an
 * empathy event marking the content as still empathized, and sends the error paired with false to
 * the owner's subject.
 */
package kr.zalnobex.me.idus.v2.presentation.common.feed.empathy

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.enums.ContentType

internal class RemoveEmpathyResponseHandler(
    private val owner: EmpathyEventWithCallback,
    private val contentType: ContentType,
    private val contentId: String,
    private val position: Int
) : (ApiResult<*>) -> Unit {

    override fun invoke(response: ApiResult<*>) {
        owner.disposable.dispose()
        when (val result = response) {
            is ApiResult.Success -> {}
            is ApiResult.Failure -> {
                EmpathyEventWithCallback.postEmpathyEvent(position, contentId, contentType, true)
                owner.subject.onNext(Pair(result.throwable, false))
            }
        }
    }
}
