/*
 * Handles the reply to an add-empathy request. It first disposes the callback's shared disposable,
 * then acts only on Resource.Error.
 */
package kr.zalnobex.me.idus.presentation.common.feed.empathy

import action.ErrorAction
import contract.ActionView
import kr.zalnobex.me.idus.common.enums.ContentType
import resource.Resource

/*
 * 공감 추가 실패시 공감 상태를 되돌리고 error 를 노출
 */
class AddEmpathyCallback(
    val callback: EmpathyEventWithCallback,
    val contentType: ContentType,
    val contentId: String,
    val position: Int
) : (Resource<*>) -> Unit {
    override fun invoke(response: Resource<*>) {
        callback.disposable.dispose()

        if (response !is Resource.Success) {
            if (response is Resource.Error) {
                // Passing false puts the item back to not-empathized. Success and any other
                // non-Error result leave the state as it is.
                EmpathyEventWithCallback.updateEmpathyState(position, contentId, contentType, false)
                (callback.view as ActionView).showError(ErrorAction(response.error, false))
            }
        }
    }
}
