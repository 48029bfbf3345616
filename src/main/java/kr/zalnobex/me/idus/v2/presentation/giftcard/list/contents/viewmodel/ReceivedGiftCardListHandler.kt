/*
 * Turns a received-gift-card ApiResult into gift card list state on GiftCardListViewModel. When
 * invoked, it ends loading. On failure it only records the network status. On success it fills the
 * header from the gift card event, stores the next paging cursor, appends one GiftCardListItem per
 * received card, and emits the accumulated list as Loaded.
 */
package kr.zalnobex.me.idus.v2.presentation.giftcard.list.contents.viewmodel

import listitem.GiftCardListItem
import cardinfo.GiftCardInfo
import result.ApiResult
import liststate.GiftCardListState
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.giftcard.list.ReceivedGiftCardResponse
import util.hide

internal class ReceivedGiftCardListHandler(viewModel: GiftCardListViewModel) : (ApiResult) -> Unit {
    private val viewModelTarget = viewModel

    /**
     * Loading is hidden before the result is checked, so it ends on both paths. A non-Success
     * result leaves the header, cursor and items unchanged.
     */
    override fun invoke(response: ApiResult) {
        viewModelTarget.loadingFlags.loading.hide()

        if (response !is ApiResult.Success) {
            viewModelTarget.networkStatus.set(NetworkStatus.FAILURE)
            return
        }

        viewModelTarget.networkStatus.set(NetworkStatus.SUCCESS)

        // The Success data must be a ReceivedGiftCardResponse, or this cast throws
        // ClassCastException.
        val data = response.data as ReceivedGiftCardResponse

        viewModelTarget.header.run {
            // A missing event or field becomes an empty string, so the header never holds null.
            label.set(data.giftCardEvent?.label.orEmpty())
            schemeUrl.set(data.giftCardEvent?.schemeUrl.orEmpty())
        }

        data.items.let { items ->
            viewModelTarget.loadingFlags.empty.set(items.isNullOrEmpty())

            // A null pagingCursor or a null next leaves nextCursor null.
            viewModelTarget.nextCursor = data.pagingCursor?.next

            // Items are appended rather than replaced, so successive calls accumulate; pages of 10
            // and 3 cards leave 13 items. A null items list appends nothing.
            viewModelTarget.items.addAll(
                (items ?: emptyList()).map {
                    // The giver's name and postfix fill the counterpart fields. Only badge stays
                    // nullable, and every other missing text becomes empty.
                    GiftCardListItem(
                        viewModelTarget.giftCardListType,
                        it.orderId.orEmpty(),
                        it.created.orEmpty(),
                        it.giver?.name.orEmpty(),
                        it.giver?.postfix.orEmpty(),
                        GiftCardInfo(
                            viewModelTarget.giftCardListType,
                            it.orderId.orEmpty(),
                            it.giftCard?.id.orEmpty(),
                            it.giftCard?.title.orEmpty(),
                            it.giftCard?.name.orEmpty(),
                            it.giftCard?.image.orEmpty(),
                            it.giftCard?.badge,
                            it.giftCard?.tooltipMessage.orEmpty(),
                            viewModelTarget
                        ),
                        viewModelTarget
                    )
                }
            )

            // Loaded carries the view model's whole items collection, not just this page.
            viewModelTarget.emit(GiftCardListState.Loaded(viewModelTarget.items))
        }
    }
}
