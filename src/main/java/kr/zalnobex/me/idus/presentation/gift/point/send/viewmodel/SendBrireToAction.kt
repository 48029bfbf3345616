/*
 * Handles the result of sending points to one contact. On success it marks the item SEND and
 * stores the remaining balance in the shared view model. It then posts a ShareBrireTo event built
 * from the response, fills in the receiver name and template text, and flags the shared view model
 * as initialized. On error it delegates to handleError with false.
 */
package kr.zalnobex.me.idus.presentation.gift.point.send.viewmodel

import giftpointitem.SendItem
import giftpointsend.SendBrireToEvent
import kr.zalnobex.me.idus.api.model.gift.point.SendBrireToInfo
import kr.zalnobex.me.idus.api.model.gift.point.SendStatus
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.gift.point.send.model.ShareSendType
import resource.Resource

class SendBrireToAction(
    private val viewModel: SendBrireToViewModel,
    private val sendItem: SendItem,
    private val shareType: ShareSendType
) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        // This is set before the branch, so errors also leave the status at SUCCESS.
        viewModel.networkStatus.set(NetworkStatus.SUCCESS)

        when (resource) {
            is Resource.Success<*> -> {
                sendItem.sendStatus.set(SendStatus.SEND)

                val sendBrireToResponse = resource.data as SendBrireToInfo
                with(viewModel.sharedBrireToViewModel) {
                    // A null afterRemainPoint is stored as 0.
                    point.set(sendBrireToResponse.afterRemainPoint ?: 0)
                    with(sendBrireToResponse) {
                        viewModel.postEvent(
                            SendBrireToEvent.ShareBrireTo(
                                shareType = shareType,
                                id = id ?: "",
                                senderName = senderName ?: "",
                                message = shareTitle ?: "",
                                shareUrl = shareUrl ?: "",
                                phoneNumber = sendItem.phoneNumber
                            )
                        )

                        userName.set(sendItem.receiverName)
                        // Every "{receiver}" in the template becomes the receiver name, so "To
                        // {receiver}" with name X gives "To X"; a null template gives an empty
                        // string.
                        eventDate.set(messageTemplate.orEmpty()
                            .replace("{receiver}", sendItem.receiverName)
                        )
                    }
                    initialized = true
                }
            }

            is Resource.Error<*> -> viewModel.handleError(resource.throwable, false)
        }
    }
}
