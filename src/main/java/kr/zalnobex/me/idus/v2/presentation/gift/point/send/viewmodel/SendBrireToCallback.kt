/*
 * Handles the response to sending points to one contact. On success the item is marked sent and
 * the shared view model's remaining count, title and message are updated. A share request is also
 * dispatched and selection mode is turned on. On failure the error is only reported.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.point.send.viewmodel

import app.gift.send.GiftSendContactItem as SendGiftPointItem
import gift.send.BrireToSendViewModel as SendBrireToViewModel
import jaltelix.ShareSendEvent
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.gift.point.SendBrireToInfo
import kr.zalnobex.me.idus.api.model.gift.point.SendStatus
import kr.zalnobex.me.idus.presentation.gift.point.send.model.ShareSendType
import result.ApiResult

class SendBrireToCallback(
        val viewModel: SendBrireToViewModel,
        val sendItem: SendGiftPointItem,
        val shareSendType: ShareSendType
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        (response as ApiResult<SendBrireToInfo>).let { result ->
            viewModel.networkStatus.set(NetworkStatus.SUCCESS)
            when (result) {
                is ApiResult.Success -> {
                    sendItem.sendStatus.set(SendStatus.SEND)
                    // Inside apply, count, title, message and selectionMode resolve to the shared
                    // view model, while dispatch is called explicitly on viewModel.
                    viewModel.sharedViewModel.apply {
                        count.set(result.data.afterRemainPoint ?: 0)
                        // Null texts and links from the response are passed as empty strings, and
                        // the request also carries the item's contact key.
                        viewModel.dispatch(
                                ShareSendEvent.ShareSendRequest(
                                        shareSendType,
                                        result.data.message ?: "",
                                        result.data.kakaoMessage ?: "",
                                        result.data.eventLinkUrl ?: "",
                                        result.data.eventInfoWebUrl ?: "",
                                        sendItem.contactKey
                                )
                        )
                        val template = result.data.expiredNoticeMessage ?: ""
                        val receiverName = sendItem.phoneNumber
                        title.set(receiverName)
                        // The title is the item's phone number, and each {receiver} in the notice
                        // template is replaced by it; template "Expires for {receiver}" with
                        // number P gives "Expires for P".
                        message.set(template.replace("{receiver}", receiverName))

                        selectionMode.set(true)
                    }
                }
                is ApiResult.Failure -> {
                    viewModel.errorReporter.report(Pair(result.throwable, false))
                }
            }
        }
    }
}
