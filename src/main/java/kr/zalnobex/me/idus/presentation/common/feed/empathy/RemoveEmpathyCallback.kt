/*
 * Handles the reply to a remove-empathy request. It first disposes the callback's shared
 * disposable, and on Resource.Error it restores the empathy state and shows the error.
 */
package kr.zalnobex.me.idus.presentation.common.feed.empathy

import action.ErrorAction
import contract.ActionView
import kr.zalnobex.me.idus.common.enums.ContentType
import resource.Resource

class RemoveEmpathyCallback(
    val callback: EmpathyEventWithCallback,
    val contentType: ContentType,
    val contentId: String,
    val position: Int
) : (Resource<*>) -> Unit {
    override fun invoke(response: Resource<*>) {
        callback.disposable.dispose()

        if (response !is Resource.Success) {
            if (response is Resource.Error) {
                // Passing true puts the item back to empathized. Success and any other non-Error
                // result change nothing.
                EmpathyEventWithCallback.updateEmpathyState(position, contentId, contentType, true)
                (callback.view as ActionView).showError(ErrorAction(response.error, false))
            }
        }
    }
}
