package app.inject2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.home.survey.RecommendGroupItemViewModel
import app.provider.CrashlyticsHelper
import giftcard.ReceivedGiftCardRepository
import giftcard.SentGiftCardRepository
import birthday2.TaggedHolder
import groupstate.GroupFields
import app.event3.BaseEventViewModel
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.giftcard.list.container.GiftCardListType
import logging.LogService
import giftcard.GiftCardListItemData
import giftcard.GiftCardThemeItem
import giftcardevent.GiftCardListEvent
import kr.zalnobex.me.idus.v2.api.model.giftcard.list.ReceivedGiftCard
import kr.zalnobex.me.idus.v2.api.model.giftcard.list.SentGiftCard

class ButtonViewModel(
    @JvmField val listType: GiftCardListType,
    val useCase: CrashlyticsHelper,
    val logService: LogService,
) : BaseEventViewModel() {

    var cursor: String? = null
    val pager = TaggedHolder(3)
    val networkStatus = ObservableField<NetworkStatus>(NetworkStatus.SUCCESS)
    val items = ArrayList<Any>()
    /** Label and link of the empty view's button; the sent-list response fills them (linker title/link). */
    @JvmField val group = GroupFields()
    val recommendGroupItemViewModel = RecommendGroupItemViewModel(this)
    val disposables = CompositeDisposable()

    fun loadCards() {
        when (listType) {
            GiftCardListType.RECEIVED -> {
                // Only the first page (cursor still null) shows LOADING, so fetching later pages
                // leaves the already loaded list on screen.
                if (cursor == null) {
                    networkStatus.set(NetworkStatus.LOADING)
                }
                // The repository subscribes on the io scheduler, observes on the main thread and adds the request to disposables.
                (useCase.payload as ReceivedGiftCardRepository).getReceivedGiftCards(cursor, disposables) { result ->
                    cursor = result.cursor
                    // Pages are appended in arrival order. The cursor from each result is sent
                    // with the next request.
                    items.addAll(result.items.map { receivedRow(it as ReceivedGiftCard) })
                    entityEvents.stateEvent.postEvent(GiftCardListEvent.UpdateList(items))
                    networkStatus.set(result.networkStatus)
                    (pager.first as ObservableBoolean).set(false)
                }
            }

            GiftCardListType.SENT -> {
                if (cursor == null) {
                    networkStatus.set(NetworkStatus.LOADING)
                }
                (useCase.scratch as SentGiftCardRepository).getSentGiftCards(cursor, disposables) { result ->
                    cursor = result.cursor
                    items.addAll(result.items.map { sentRow(it as SentGiftCard) })
                    entityEvents.stateEvent.postEvent(GiftCardListEvent.UpdateList(items))
                    networkStatus.set(result.networkStatus)
                    (pager.first as ObservableBoolean).set(false)
                }
            }
        }
    }

    /**
     * Loads the list again from its first page (each time the screen resumes): a page still loading, the cursor and
     * the loaded cards are dropped.
     */
    fun reload() {
        disposables.clear()
        cursor = null
        items.clear()
        loadCards()
    }

    /** A received card's list row (GiftCardListItemBinding): date, giver and postfix, and the card's theme cell. */
    private fun receivedRow(card: ReceivedGiftCard) = GiftCardListItemData(
        listType, card.orderId.orEmpty(), card.created.orEmpty(), card.giver?.name.orEmpty(), card.giver?.postfix.orEmpty(),
        GiftCardThemeItem(card.giftCard?.image.orEmpty(), card.giftCard?.badge, card.giftCard?.name.orEmpty(),
            card.giftCard?.tooltipMessage.orEmpty(), card.giftCard?.title.orEmpty()),
        this
    )

    /** A sent card's list row, as the sent list's result handler (TaggedResponseHandler kind 15) builds it. */
    private fun sentRow(card: SentGiftCard) = GiftCardListItemData(
        listType, card.orderId.orEmpty(), card.created.orEmpty(), card.sender?.name.orEmpty(), card.sender?.cellphone.orEmpty(),
        GiftCardThemeItem(card.giftCard?.image.orEmpty(), card.giftCard?.badge, "",
            card.giftCard?.tooltipMessage.orEmpty(), card.giftCard?.title.orEmpty()),
        this
    )

    /**
     * Once disposed, a CompositeDisposable disposes anything added to it later right away, so
     * loadCards after clear delivers nothing.
     */
    override fun cleared() {
        disposables.dispose()
    }

    override fun observeEvents() {
        super.observeEvents()
        logService.attach(this)
    }

    interface GiftCardListViewModelFactory {

        fun create(
            giftCardListType: GiftCardListType,
            logService: LogService,
        ): ButtonViewModel
    }
}
