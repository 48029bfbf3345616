/*
 * Turns a page of received gift cards into list rows on the shared GiftCardListViewModel. On
 * success it copies the event label and scheme into linkerFields and stores the next paging
 * cursor. It then appends one GiftCardItem per response item to the view model's items and
 * publishes the whole accumulated list as GiftCardListState.Loaded. Any other Resource only sets
 * the network status to FAILURE, leaving the list and the cursor untouched.
 */
package kr.zalnobex.me.idus.presentation.giftcard.list.contents.viewmodel

import androidx.databinding.ObservableBoolean
import giftcardinfo.MireTecStates
import giftcarditem.GiftCardItem
import giftcardliststate.GiftCardListState
import kr.zalnobex.me.idus.api.model.giftcard.list.ReceivedGiftCardResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import resource.Resource
import util.hide
import util.load

class ReceivedGiftCardListResponseHandler(private val viewModel: GiftCardListViewModel) : (Resource<*>) -> Unit {
    override fun invoke(response: Resource<*>) {
        with(viewModel) {
            (flags.b as ObservableBoolean).load()
            when (response) {
                is Resource.Success<*> -> {
                    networkStatus.set(NetworkStatus.SUCCESS)
                    response.data.apply {
                        // Smart-casts the payload for the rest of the block; a payload of any
                        // other type throws ClassCastException here, after the status is already
                        // SUCCESS.
                        this as ReceivedGiftCardResponse
                        linkerFields.titleField.set(this.giftCardEvent?.label.orEmpty())
                        linkerFields.subtitleField.set(this.giftCardEvent?.scheme.orEmpty())

                        with(flags) {
                            (c as ObservableBoolean).set(items.isNullOrEmpty())
                        }

                        // Overwritten on every success, so a response without a cursor replaces
                        // the previous value with null.
                        nextCursor = this.pagingCursor?.next

                        // 아이템 생성
                        this@with.items.addAll(
                            items.orEmpty().map {
                                GiftCardItem(
                                    cardListType = listType,
                                    tradeId = it.orderId.orEmpty(),
                                    message = it.message.orEmpty(),
                                    name = it.giver?.name.orEmpty(),
                                    subtitle = it.giver?.description.orEmpty(),
                                    cardInfoColumn = MireTecStates(
                                        cardListType = listType,
                                        tradeId = it.orderId.orEmpty(),
                                        giftCode = it.giftCard?.id.orEmpty(),
                                        displayName = it.giftCard?.name.orEmpty(),
                                        displayAmount = it.giftCard?.displayAmount.orEmpty(),
                                        imageUrl = it.giftCard?.image.orEmpty(),
                                        textBadge = it.giftCard?.badge,
                                        backgroundColor = it.giftCard?.bgColor.orEmpty(),
                                        viewModel = this@ReceivedGiftCardListResponseHandler.viewModel
                                    ),
                                    viewModel = this@ReceivedGiftCardListResponseHandler.viewModel
                                )
                            }
                        )

                        (flags.d as ObservableBoolean).hide()

                        updateState(GiftCardListState.Loaded(this@with.items))
                    }
                }

                else -> networkStatus.set(NetworkStatus.FAILURE)
            }
        }
    }
}
