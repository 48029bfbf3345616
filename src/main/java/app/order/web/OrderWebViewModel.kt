package app.order.web

import app.event3.BaseEventViewModel
import app.message.MessageRoomDao2
import app.order.complete.OrderCompletePresenter
import io.reactivex.disposables.CompositeDisposable

class OrderWebViewModel constructor(
    url: String,
    val orderNumber: String,
    logService: OrderCompletePresenter,
    stringProvider: CartListTypes,
    private val useCase: MessageRoomDao2,
) : BaseEventViewModel() {

    /**
     * Disposed in onCleared, so subscriptions added here end with the ViewModel.
     */
    val disposables = CompositeDisposable()
    var currentUrl = url

    init {
        logService.observeLogs(this)
        if(currentUrl.contains("www", false))
            currentUrl = "https://" + currentUrl
    }

    override fun onCleared() {
        disposables.dispose()
    }

    interface Factory {
        fun create(url: String, orderNumber: String, lifecycleManager: OrderCompletePresenter): OrderWebViewModel
    }
}
