/*
 * Handles the result of a send-availability check for one contact item. On success it copies the
 * returned id and point into that item and marks it PENDING; on error it passes the throwable to
 * the view model's error handler.
 */
package kr.zalnobex.me.idus.presentation.gift.point.send.viewmodel

import app.gift.send.GiftSendContactItem as SendItem
import gift.send.BrireToSendViewModel as SendBrireToViewModel
import kr.zalnobex.me.idus.api.model.gift.point.SendBrireTo
import kr.zalnobex.me.idus.api.model.gift.point.SendStatus
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import resource.Resource

class CheckAvailableSendBrireToAction(
    private val viewModel: SendBrireToViewModel,
    private val sendItem: SendItem
) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        // This is set before the branch, so the status also becomes SUCCESS when the result is an
        // error.
        viewModel.networkStatus.set(NetworkStatus.SUCCESS)

        when (resource) {
            is Resource.Success<*> -> {
                val checkSendResponse = resource.data as SendBrireTo
                sendItem.apply {
                    // A null id becomes an empty string and a null point becomes 0.
                    displayName = checkSendResponse.id ?: ""
                    selectedCount.set(checkSendResponse.point ?: 0)
                    sendStatus.set(SendStatus.PENDING)
                }
            }
            is Resource.Error<*> -> {
                viewModel.handleError(resource.throwable, false)
            }
        }
    }
}
