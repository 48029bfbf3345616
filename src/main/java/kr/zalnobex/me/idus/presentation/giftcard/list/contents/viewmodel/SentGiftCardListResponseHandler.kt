/*
 * Turns a page of sent gift cards into list rows on the shared GiftCardListViewModel. On success
 * it fills linkerFields from the event label and scheme and records the next cursor. It then adds
 * one GiftCardItem per response item to the existing items and publishes them as
 * GiftCardListState.Loaded. A non-success Resource only marks the network status FAILURE, so rows
 * loaded earlier stay in place.
 */
package kr.zalnobex.me.idus.presentation.giftcard.list.contents.viewmodel

import androidx.databinding.ObservableBoolean
import giftcardinfo.MireTecStates
import giftcarditem.GiftCardItem
import giftcardliststate.GiftCardListState
import kr.zalnobex.me.idus.api.model.giftcard.list.SentGiftCardResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import resource.Resource
import util.hide
import util.load

class SentGiftCardListResponseHandler(private val viewModel: GiftCardListViewModel) : (Resource<*>) -> Unit {
    override fun invoke(response: Resource<*>) {
        with(viewModel) {
            (flags.b as ObservableBoolean).load()
            when (response) {
                is Resource.Success<*> -> {
                    networkStatus.set(NetworkStatus.SUCCESS)
                    response.data.apply {
                        // The payload must be a SentGiftCardResponse; any other type throws
                        // ClassCastException once the status has already been set to SUCCESS.
                        this as SentGiftCardResponse
                        linkerFields.titleField.set(this.giftCardEvent?.label.orEmpty())
                        linkerFields.subtitleField.set(this.giftCardEvent?.scheme.orEmpty())

                        with(flags) {
                            (c as ObservableBoolean).set(items.isNullOrEmpty())
                        }

                        // Replaced on each success; a page without a cursor leaves nextCursor
                        // null.
                        nextCursor = this.pagingCursor?.next

                        // 아이템 생성
                        this@with.items.addAll(
                            items.orEmpty().map {
                                GiftCardItem(
                                    cardListType = listType,
                                    tradeId = it.orderId.orEmpty(),
                                    message = it.message.orEmpty(),
                                    name = it.sender?.name.orEmpty(),
                                    subtitle = it.sender?.cellphone.orEmpty(),
                                    cardInfoColumn = MireTecStates(
                                        cardListType = listType,
                                        tradeId = it.orderId.orEmpty(),
                                        giftCode = it.giftCard?.id.orEmpty(),
                                        displayName = it.giftCard?.name.orEmpty(),
                                        displayAmount = it.giftCard?.displayAmount.orEmpty(),
                                        imageUrl = it.giftCard?.image.orEmpty(),
                                        textBadge = it.giftCard?.badge,
                                        backgroundColor = it.giftCard?.bgColor.orEmpty(),
                                        viewModel = this@SentGiftCardListResponseHandler.viewModel
                                    ),
                                    viewModel = this@SentGiftCardListResponseHandler.viewModel
                                )
                            }
                        )

                        (flags.d as ObservableBoolean).hide()

                        updateState(GiftCardListState.Loaded(this@with.items))
                    }
                }

                else -> {
                    networkStatus.set(NetworkStatus.FAILURE)
                }
            }
        }
    }
}
