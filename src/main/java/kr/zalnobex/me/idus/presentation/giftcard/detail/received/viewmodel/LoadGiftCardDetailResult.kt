package kr.zalnobex.me.idus.presentation.giftcard.detail.received.viewmodel

import java.text.NumberFormat
import java.util.Locale
import app.util3.toBooleanOrFalse
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.giftcard.detail.received.ReceivedGiftCardDetailResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.jalveren.iduscommon.util.DecoratedStringUtil
import mapper.GiftCardListMapper
import resource.Resource
import receivedevent.ReceivedGiftCardDetailEvent
import receivedmodel.ReceivedGiftCardDetailUiModel
import receivedstate.GiftCardInfoState
import receivedstate.GiftCardMessageState
import kr.zalnobex.me.idus.v2.presentation.giftcard.detail.received.viewmodel.ReceivedGiftCardDetailViewModel

class LoadGiftCardDetailResult(private val viewModel: ReceivedGiftCardDetailViewModel) : (Resource<*>) -> Unit {
    override fun invoke(response: Resource<*>) {
        when (response) {
            is Resource.Success<*> -> {
                // Status is set to SUCCESS first, before the cast that follows; a data of another
                // type will throw at the cast.
                viewModel.uiState.networkStatus.set(NetworkStatus.SUCCESS)
                val item = response.data as Item<*>
                val data = item.data as ReceivedGiftCardDetailResponse
                val nickname = data.nickname.orEmpty()
                val profileImageUrl = data.profileImageUrl.orEmpty()
                // The giver's name is stored under receiverNickname; a missing giver gives an
                // empty string.
                val receiverNickname = data.giver?.name.orEmpty()
                val orderId = data.orderId.orEmpty()
                val brandStatus = data.brandStatus.toBooleanOrFalse()

                val message = data.messageCard
                val messageVo = GiftCardMessageState(
                    message?.image.orEmpty(),
                    message?.sender.orEmpty(),
                    message?.message.orEmpty(),
                    NumberFormat.getInstance(Locale.US).format(message?.amount ?: 0L)
                )

                val giftCard = data.giftCard
                val productVo = GiftCardInfoState(
                    giftCard?.image.orEmpty(),
                    giftCard?.name.orEmpty(),
                    giftCard?.badge,
                    giftCard?.title.orEmpty(),
                    giftCard?.label.orEmpty()
                )

                val notices = data.noticeInfo
                // Both the regular price and the selling price text come from the first notice
                // only; with no notices the title is empty.
                val regPrice = DecoratedStringUtil.toCharSequence(notices?.firstOrNull()?.contentsDecorate)
                val sellingPriceText = notices?.firstOrNull()?.title.orEmpty()
                val brandCode = giftCard?.brandCode ?: ""
                val recommendedData = GiftCardListMapper.map(data.recommendItem, viewModel)
                ReceivedGiftCardDetailUiModel(
                    nickname,
                    profileImageUrl,
                    receiverNickname,
                    orderId,
                    brandStatus,
                    sellingPriceText,
                    regPrice,
                    brandCode,
                    messageVo,
                    productVo,
                    recommendedData
                ).run {
                    viewModel.detail.set(this)
                }
                // The recommended items and hasMore flag are sent after detail is set, so
                // listeners see the new detail first.
                viewModel.emitEvent(ReceivedGiftCardDetailEvent.Loaded(recommendedData.items, recommendedData.hasMore))
            }
            else -> {
                // On failure detail is cleared, so no stale data from an earlier load stays on
                // screen.
                viewModel.uiState.networkStatus.set(NetworkStatus.FAILURE)
                viewModel.detail.set(null)
            }
        }
    }
}
