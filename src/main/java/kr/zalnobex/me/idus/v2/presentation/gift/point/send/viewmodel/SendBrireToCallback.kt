package kr.zalnobex.me.idus.v2.presentation.gift.point.send.viewmodel

import item.SendGiftPointItem
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.gift.point.SendBrireToInfo
import kr.zalnobex.me.idus.api.model.gift.point.SendStatus
import kr.zalnobex.me.idus.presentation.gift.point.send.model.ShareSendType
import result.ApiResult
import state.SendBrireToState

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
                    // The item is marked SEND before anything is published, so observers of
                    // SendComplete already see the sent status.
                    sendItem.status.set(SendStatus.SEND)
                    viewModel.sharedViewModel.apply {
                        // The remaining balance after sending, 0 when absent, is stored on the
                        // shared view model.
                        cyneRen.set(result.data.afterRemainPoint ?: 0)
                        viewModel.publish(
                                SendBrireToState.SendComplete(
                                        shareSendType,
                                        result.data.message ?: "",
                                        result.data.kakaoMessage ?: "",
                                        result.data.eventLinkUrl ?: "",
                                        result.data.eventInfoWebUrl ?: "",
                                        sendItem.phoneNumber
                                )
                        )
                        // The expiry template may contain "{receiver}", which is replaced with the
                        // receiver's name. For example "{receiver} got points" with name "Kim"
                        // gives "Kim got points". Note that phoneNumber is set to the name, not to
                        // the phone number.
                        val template = result.data.expiredNoticeMessage ?: ""
                        val receiverName = sendItem.name
                        phoneNumber.set(receiverName)
                        paybackDescription.set(template.replace("{receiver}", receiverName))

                        // The loaded flag is set only after every shared field is filled.
                        loaded = true
                    }
                }
                is ApiResult.Failure -> {
                    viewModel.errorReporterProvider.get().report(Pair(result.throwable, false))
                }
            }
        }
    }
}
