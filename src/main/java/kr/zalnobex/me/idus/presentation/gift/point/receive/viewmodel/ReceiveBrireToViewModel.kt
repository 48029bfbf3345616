/*
 * Drives a screen for receiving gift points. It loads either the gift point the user has accepted
 * or, failing that, the ones shared with the user, plus a cursor-paged payback list, and shows
 * them all in one list. Each use-case callback resets networkStatus and the refreshing flag, then
 * updates giftItemsState or pendingItems. It then sends ScreenEvent.ListUpdate with the same items
 * list. Taps on gift items arrive through onBeforeEntityUpdated, which can defer work behind
 * authentication held on the shared view model. All subscriptions share one CompositeDisposable,
 * disposed in onClear.
 */
package kr.zalnobex.me.idus.presentation.gift.point.receive.viewmodel

import base.BaseViewModel
import action.Action
import brireto.LazyValue
import provider.StringProvider
import brireto.BrireToUseCase
import logging.LogService
import screen.ScreenEvent
import screen.ReceiveAction.BrireToItem
import state.GiftItemsState
import header.HeaderItem
import pointfooter.FooterItem
import received.ReceivedGiftItem
import parent.ParentAction
import mapper.toItem
import app.util3.setFalse
import app.util3.setTrue
import androidx.databinding.ObservableField
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.gift.point.SendStatus
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.gift.point.container.viewmodel.SharedBrireToViewModel
import resource.Resource

class ReceiveBrireToViewModel(
    val sharedViewModel: SharedBrireToViewModel,
    val stringProvider: StringProvider,
    val useCase: BrireToUseCase,
    val logService: LogService
) : BaseViewModel() {

    /**
     * Cursor for the next payback page; null asks for the first page, and refresh sets it back to
     * null.
     */
    var nextCursor: String? = null
    /**
     * Holds the refreshing and loadingMore flags; while loadingMore is true, showLoadingIfIdle
     * leaves networkStatus alone.
     */
    val pagingState = LazyValue(false)
    val networkStatus = ObservableField<NetworkStatus>(NetworkStatus.SUCCESS)

    val giftItemsState = GiftItemsState()
    val footerState = FooterItem(this)
    /**
     * Fixed order of header, gift section and footer; payback entries are appended after the
     * footer and removed again by refresh.
     */
    val items: ArrayList<Any> = arrayListOf(
        HeaderItem(sharedViewModel.expiringPoints, this),
        giftItemsState,
        footerState
    )
    /**
     * Tracks the payback entries added to items so that refresh can remove exactly those.
     */
    val pendingItems = arrayListOf<ReceivedGiftItem>()

    val disposables = CompositeDisposable()

    init {
        logService.attach(this)
    }

    /**
     * Starts both loads at once; neither waits for the other, so the gift section and payback
     * entries may update in either order.
     */
    fun loadAcceptedBrireTo() {
        getAcceptedBrireTo()
        loadPaybackList()
    }

    private fun getAcceptedBrireTo() {
        showLoadingIfIdle()
        useCase.acceptedBrireTo.execute(disposables) { acceptedBrireTo ->
            networkStatus.set(NetworkStatus.SUCCESS)
            pagingState.refreshing.setFalse()
            when (acceptedBrireTo) {
                is Resource.Success -> {
                    sendEvent(ScreenEvent.Loading)
                    // The accepted result maps to a single entry, so the gift section then holds
                    // exactly one item and its loading flag is false.
                    val acceptedBrireToItems =
                        listOf(acceptedBrireTo.data.toItem(SendStatus.ACCEPT, this))
                    giftItemsState.apply {
                        items.clear()
                        items.addAll(acceptedBrireToItems)
                        loading.set(false)
                    }
                    sendEvent(ScreenEvent.ListUpdate(items))
                }

                // No accepted gift point: fall back to the gift points shared with the user
                is Resource.Loading -> {
                    getSharedBrireToList()
                }

                else -> {
                    networkStatus.set(NetworkStatus.FAILURE)
                }
            }
        }
    }

    private fun getSharedBrireToList() {
        showLoadingIfIdle()
        useCase.sharedBrireToList.execute(disposables) { sendBrireTo ->
            networkStatus.set(NetworkStatus.SUCCESS)
            pagingState.refreshing.setFalse()
            when (sendBrireTo) {
                is Resource.Success -> {
                    sendEvent(ScreenEvent.Loading)
                    // A null items list becomes empty, so the section is cleared rather than
                    // failing; loading is then true only when at least one shared gift exists.
                    val sendList = sendBrireTo.data.items?.map {
                        it.toItem(SendStatus.SEND, this)
                    } ?: emptyList()

                    giftItemsState.apply {
                        items.clear()
                        items.addAll(sendList)
                        loading.set(items.isNotEmpty())
                    }
                    sendEvent(ScreenEvent.ListUpdate(items))
                }

                is Resource.Loading -> {
                    sendEvent(ScreenEvent.Loading)
                    giftItemsState.apply {
                        items.clear()
                        loading.setFalse()
                    }
                    sendEvent(ScreenEvent.ListUpdate(items))
                }

                else -> {
                    networkStatus.set(NetworkStatus.FAILURE)
                }
            }
        }
    }

    fun receiveBrireTo(point: Int, id: String) {
        showLoadingIfIdle()
        useCase.receiveBrireTo.execute(id, disposables) { response ->
            networkStatus.set(NetworkStatus.SUCCESS)
            pagingState.refreshing.setFalse()
            when (response) {
                is Resource.Success -> {
                    // A missing point in the response is stored as 0.
                    sharedViewModel.expiringPoints.set(response.data.point ?: 0)
                    // Reloads the gift section so the accepted gift replaces the shared ones; the
                    // toast uses the point passed by the caller, not the response.
                    getAcceptedBrireTo()

                    sendEvent(ScreenEvent.Toast(stringProvider.receivedToastMessage(point)))
                }

                is Resource.Error -> {
                    showError(response.error, false)
                }

                else -> Unit
            }
        }
    }

    fun refresh() {
        // Must run before pendingItems is cleared, or no payback entries would be removed from
        // items.
        items.removeAll(pendingItems)
        nextCursor = null
        pendingItems.clear()
        pagingState.refreshing.setTrue()

        // Tells the parent screen to refresh the receive side as well.
        sharedViewModel.parentAction.value.emit(ParentAction.Refresh.Receive)

        getAcceptedBrireTo()
        loadPaybackList()
    }

    fun showLoadingIfIdle() {
        if (pagingState.loadingMore.get().not()) {
            networkStatus.set(NetworkStatus.LOADING)
        }
    }

    override fun onClear() {
        disposables.dispose()
    }

    override fun onBeforeEntityUpdated(entity: Action) {
        when (entity) {
            is BrireToItem -> {
                // With two or more gift items a Navigate event is sent with point, id and name;
                // with exactly one the point is received directly.
                entity.isMultiple = giftItemsState.items.size > 1
                if (sharedViewModel.authenticated.get().not()) {
                    // Resume the same handling once authentication has completed
                    sharedViewModel.authenticationCompleteAction = {
                        if (entity.isMultiple) {
                            sendEvent(ScreenEvent.Navigate(entity.point, entity.id, entity.name))
                        } else {
                            receiveBrireTo(entity.point, entity.id)
                            logService.logReceiveBrireTo(entity.point)
                        }
                    }
                    sharedViewModel.parentAction.value.emit(ParentAction.Authenticate)
                } else if (entity.isMultiple) {
                    sendEvent(ScreenEvent.Navigate(entity.point, entity.id, entity.name))
                } else {
                    receiveBrireTo(entity.point, entity.id)
                    logService.logReceiveBrireTo(entity.point)
                }
            }
        }
    }

    fun loadPaybackList() {
        useCase.paybackList.execute(nextCursor, disposables) {
            // Cleared on every result, including failures.
            pagingState.loadingMore.setFalse()
            if (it is Resource.Success) {
                nextCursor = it.data.cursor?.next
                pendingItems.addAll(it.data.items?.map { item ->
                    ReceivedGiftItem(
                        item.name ?: "",
                        item.point ?: 0,
                        item.senderName ?: "",
                        item.thumbnail ?: "",
                        item.message ?: ""
                    )
                } ?: listOf())

                items.addAll(pendingItems)
                sendEvent(ScreenEvent.ListUpdate(items))
            }
            // The footer's loading flag is true whenever no payback entries have been collected,
            // including after a failed first page.
            footerState.loading.set(pendingItems.isEmpty())
        }
    }

}
