/*
 * Shows the detail of one gift order and turns user actions on it into use-case calls. load
 * fetches the order, builds its screen items and posts them as a Loaded state. cancelOrder and
 * receiveGift each send a request, post a change event on the EventBus and then call load again,
 * so the screen always shows freshly fetched data. All three calls share one CompositeDisposable
 * and one LoadingState.
 */
package kr.zalnobex.me.idus.presentation.gift.detail.sent.viewmodel

import base.BaseViewModel
import Db.LoadingState
import sale.bus.EventBus
import Nd.AddressChangedEvent
import Nd.OrderChangedEvent
import Qp.ItemDimension
import Yp.GiftLogService
import Zp.ViewState
import bq.PrilaRenUseCase
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.gift.detail.ReceiveGiftRequest
import kr.zalnobex.me.idus.presentation.gift.detail.sent.item.PrilaRenItems
import kr.zalnobex.me.idus.v2.presentation.gift.detail.sent.view.PrilaRenStringProvider
import resource.Resource

class PrilaRenViewModel(
    val orderNumber: String,
    val useCase: PrilaRenUseCase,
    val logService: GiftLogService,
    val stringProvider: PrilaRenStringProvider,
    val itemDimension: ItemDimension
) : BaseViewModel() {

    /**
     * All three requests are added here, and onCleared disposes them together, so no callback runs
     * on a cleared view model.
     */
    private val disposables = CompositeDisposable()
    val loadingState = LoadingState()
    var loaded = false

    init {
        logService.attach(this)
    }

    /**
     * Uses its orderNumber parameter, not the constructor property of the same name.
     */
    fun load(orderNumber: String) {
        loadingState.showLoading()
        useCase.loadUseCase.execute(orderNumber, disposables) {
            // Loading is hidden before the result is checked, so it ends on success and on error
            // alike.
            loadingState.hideLoading()
            when (it) {
                is Resource.Success -> {
                    // Passes this view model into the items, so they hold a reference to it.
                    val item = PrilaRenItems.create(
                        it.data.data, this, itemDimension, stringProvider
                    )
                    postState(ViewState.Loaded(item))

                    // Logged through postEvent with a null action, while cancelOrder logs directly
                    // with "order_cancel".
                    postEvent {
                        logService.logMain(
                            it.data.data.artistGroups,
                            null
                        )
                    }
                }
                is Resource.Loading -> {}
                is Resource.Error -> handleError(it.throwable, false)
            }
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Errors here become a Failure state that carries the throwable's message, which may be null,
     * instead of going through handleError.
     */
    fun cancelOrder(orderNumber: String) {
        loadingState.showLoading()
        useCase.cancelUseCase.execute(orderNumber, disposables) {
            loadingState.hideLoading()
            when (it) {
                is Resource.Success -> {
                    // Other screens learn of the change this way. GiftListFragment, for example,
                    // sets needsReload and refetches on its next resume.
                    EventBus.post(OrderChangedEvent())

                    logService.logMain(
                        it.data.data.artistGroups,
                        "order_cancel"
                    )

                    load(orderNumber)
                }
                is Resource.Loading -> {}
                is Resource.Error -> postState(ViewState.Failure(it.throwable.message))
            }
        }
    }

    /**
     * On success it posts AddressChangedEvent and reloads, but unlike cancelOrder it logs nothing.
     */
    fun receiveGift(orderNumber: String, addressId: String, saveAddress: Boolean) {
        loadingState.showLoading()
        useCase.receiveUseCase
            .execute(ReceiveGiftRequest(orderNumber, addressId, saveAddress), disposables) {
                loadingState.hideLoading()
                when (it) {
                    is Resource.Success -> {
                        EventBus.post(AddressChangedEvent())
                        load(orderNumber)
                    }
                    is Resource.Loading -> {}
                    is Resource.Error -> handleError(it.throwable, false)
                }
            }
    }
}
