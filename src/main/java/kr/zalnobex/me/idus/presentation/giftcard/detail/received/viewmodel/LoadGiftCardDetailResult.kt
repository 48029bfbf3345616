/*
 * Turns the result of loading a received gift card's detail into the view model's state. On
 * success it marks the network status and unwraps the response from an Item. It then builds
 * message, gift card and notice values, with empty strings for missing fields, stores one
 * ReceivedGiftCardDetailUiModel in detail, and only then emits Loaded with the mapped
 * recommendations. Any other resource marks failure and clears detail.
 */
package kr.zalnobex.me.idus.presentation.giftcard.detail.received.viewmodel

import java.text.NumberFormat
import java.util.Locale
import app.util3.toBooleanOrFalse
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.giftcard.detail.received.ReceivedGiftCardDetailResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import app.model.DecoratedTextUtils as DecoratedStringUtil
import mapper.GiftCardListMapper
import resource.Resource
import receivedevent.ReceivedGiftCardDetailEvent
import receivedmodel.ReceivedGiftCardDetailUiModel
import receivedstate.GiftCardInfoState
import receivedstate.GiftCardMessageState
import kr.zalnobex.me.idus.presentation.giftcard.detail.received.viewmodel.ReceivedGiftCardDetailViewModel

class LoadGiftCardDetailResult(private val viewModel: ReceivedGiftCardDetailViewModel) : (Resource<*>) -> Unit {
    override fun invoke(response: Resource<*>) {
        when (response) {
            is Resource.Success<*> -> {
                viewModel.uiState.networkStatus.set(NetworkStatus.SUCCESS)
                // Both casts throw if the payload is not an Item wrapping a
                // ReceivedGiftCardDetailResponse, and by then the status has already been set to
                // SUCCESS.
                val item = response.data as Item<*>
                val data = item.data as ReceivedGiftCardDetailResponse
                // The receiver's own name is the taker's.
                val nickname = data.taker?.name.orEmpty()
                // receiverNickname comes from the giver, the opposite party to nickname.
                val receiverNickname = data.giver?.name.orEmpty()
                val orderId = data.orderId.orEmpty()

                val message = data.messageCard
                // The amount is formatted with US grouping, so 15000 becomes "15,000". A missing
                // message card or amount gives "0".
                val messageVo = GiftCardMessageState(
                    message?.image.orEmpty(),
                    data.giver?.name.orEmpty(),
                    message?.message.orEmpty(),
                    NumberFormat.getInstance(Locale.US).format(message?.amount ?: 0L)
                )

                val giftCard = data.giftCard
                val productVo = GiftCardInfoState(
                    giftCard?.image.orEmpty(),
                    giftCard?.name.orEmpty(),
                    giftCard?.badge,
                    giftCard?.title.orEmpty()
                )

                val notices = data.noticeInfo
                // Both the price text and the title come from the first notice only. With null or
                // empty noticeInfo, the title is empty and the price is whatever toCharSequence
                // returns for null.
                val regPrice = DecoratedStringUtil.toCharSequence(notices?.firstOrNull()?.contentsDecorate)
                val sellingPriceText = notices?.firstOrNull()?.title.orEmpty()
                val recommendedData = GiftCardListMapper.map(data.recommendItem, viewModel)
                // Comparing isGiftCardAccepted to true turns a null flag into false.
                ReceivedGiftCardDetailUiModel(
                    nickname,
                    receiverNickname,
                    orderId,
                    sellingPriceText,
                    regPrice,
                    messageVo,
                    productVo,
                    recommendedData,
                    data.isGiftCardAccepted == true,
                    giftCard?.tooltipMessage
                ).run {
                    viewModel.detail.set(this)
                }
                viewModel.emitEvent(ReceivedGiftCardDetailEvent.Loaded(recommendedData.items, recommendedData.hasMore))
            }
            else -> {
                viewModel.uiState.networkStatus.set(NetworkStatus.FAILURE)
                viewModel.detail.set(null)
            }
        }
    }
}
