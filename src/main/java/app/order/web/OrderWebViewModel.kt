package app.order.web

import app.event3.BaseEventViewModel
import app.message.MessageRoomDao2
import app.order.complete.OrderCompletePresenter
import io.reactivex.disposables.CompositeDisposable
import android.content.Context
import android.os.AsyncTask
import app.callback3.TaskHolder
import app.localdb.LoadContentsTask
import app.localdb.TempTableTask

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
        if(currentUrl.contains("www", false) && !currentUrl.contains("://"))
            currentUrl = "https://" + currentUrl
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /** The app's context (OrderWebProvider sets it): the temp order's payment parameters are in the app database. */
    var context: Context? = null

    /** The order whose payment the page takes, while the payment screen is open (saveTempOrderId to clearTempOrderId). */
    var tempOrderId: String? = null

    /**
     * Keeps [orderNumber] as the order being paid and loads the payment parameters that the checkout kept for it in the
     * app database (TEMP02, keyed by the order number, checkoutusecase.OrderParamsRecorder): they come back on the state
     * stream as OrderTempData (ActionHandler kind 0), which the payment screen posts to the payment page.
     */
    fun saveTempOrderId(orderNumber: String) {
        tempOrderId = orderNumber
        // The task reads its keys as a String array, which a call on the raw AsyncTask would not make.
        @Suppress("UNCHECKED_CAST")
        (LoadContentsTask(context ?: return, TaskHolder(ActionHandler(0, this))) as AsyncTask<String, Any?, Any?>).execute(orderNumber)
    }

    /** Drops the order being paid and the payment parameters kept for it (the TEMP02 rows), as the screen closes. */
    fun clearTempOrderId() {
        tempOrderId ?: return
        tempOrderId = null
        TempTableTask(context ?: return).execute()
    }

    interface Factory {
        fun create(url: String, orderNumber: String, lifecycleManager: OrderCompletePresenter): OrderWebViewModel
    }
}
