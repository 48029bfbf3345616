package kr.zalnobex.me.idus.v2.presentation.gift.point.send.viewmodel

import item.SendGiftPointItem
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.gift.point.SendBrireTo
import kr.zalnobex.me.idus.api.model.gift.point.SendStatus
import result.ApiResult

class CheckAvailableSendBrireToCallback(
        val viewModel: SendBrireToViewModel,
        val sendItem: SendGiftPointItem
) : (Any?) -> Unit {
    /**
     * The response is cast unchecked to ApiResult of SendBrireTo, so a different type fails here
     * with ClassCastException. Network status becomes SUCCESS even on Failure.
     */
    override fun invoke(response: Any?) {
        (response as ApiResult<SendBrireTo>).let { result ->
            viewModel.networkStatus.set(NetworkStatus.SUCCESS)
            when (result) {
                is ApiResult.Success -> {
                    result.data.apply {
                        with(sendItem) {
                            // Null id and point fall back to an empty string and 0, and the item
                            // is marked PENDING in either case.
                            id = this@apply.id ?: ""
                            point.set(this@apply.point ?: 0)
                            status.set(SendStatus.PENDING)
                        }
                    }
                }
                is ApiResult.Failure -> {
                    // Failures go to the error reporter paired with false, and the item is left
                    // unchanged.
                    viewModel.errorReporterProvider.get().report(Pair(result.throwable, false))
                }
            }
        }
    }
}
