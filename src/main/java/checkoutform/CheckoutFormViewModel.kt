package checkoutform

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import api2.OrderApi2
import app.event3.BaseEventViewModel
import app.event3.EventStream
import app.ordercancel.OrderCancelInfo
import app.result5.ArtistFollowAction
import app.util3.ConsumableEvent
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelProductListRequest
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.order.common.model.OrdersBgLogInfo
import order.cancel.OrderCancelRequestViewModel as OrderCancelRequestLogger
import ordercancel.OrderCancelEvent
import org.json.JSONArray

/**
 * View model of the order cancel request screen (OrderCancelRequestActivity; its layout
 * activity_order_cancel_request is bound by CheckoutFormBinding): loads the cancel preview of the
 * selected order items (POST v1/order/cancel/preview, as the screen's v1 and v2 twin view models
 * load it) and hands the screen its product rows and price rows.
 */
class CheckoutFormViewModel(
    private val logger: OrderCancelRequestLogger,
    private val api: OrderApi2,
) : BaseEventViewModel() {

    /** The detail reason input's flags, which the screen resets when it hides the keyboard. */
    val reasonInput = ReasonInput()

    /** The streams the screen observes, all held by the base view model. */
    val status = Status()

    /** Every preview request is added here, so clearing the view model cancels it. */
    private val disposables = CompositeDisposable()

    init {
        // The page's VIEW and RESUME logs follow this view model's screen.
        logger.attach(this)
    }

    /** Called once the screen's views exist: starts forwarding the item events (the base's start hook). */
    fun onViewCreated() {
        observeEvents()
    }

    /**
     * Loads the cancel preview of [orderItemUuids] of order [orderNumber]. On success the product
     * rows, then the price rows are posted (missing lists post empty rows) and the background log
     * goes out; a failure is posted as an action that the screen shows as an error dialog.
     */
    fun initialize(orderNumber: String, orderItemUuids: List<String>) {
        val disposable = api.previewOrderCancel(OrderCancelProductListRequest(orderNumber, orderItemUuids))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                // One row per product: the name as title, the artist as subtitle, and the badge.
                val products = response.productList.orEmpty()
                onEntityAdded(OrderCancelEvent.ShowReasons(products.map {
                    OrderCancelInfo(it.productName, it.artistName, null, it.badge)
                }))
                // Price rows in the order the twins show them: order price, subtraction, estimation.
                onEntityAdded(OrderCancelEvent.ShowImages(listOfNotNull(response.orderPrice, response.subtraction, response.estimation)))

                // Background log of the orders shown, as the twin view models send it.
                val propertyMap = mutableMapOf<PropertyKey, Any>()
                response.productList?.let { items ->
                    val adapter = Moshi.Builder().build().adapter<List<OrdersBgLogInfo>>(
                        Types.newParameterizedType(List::class.java, OrdersBgLogInfo::class.java),
                    )
                    val orders = items.map { OrdersBgLogInfo(it.orderItemUuid, it.status, it.orderPrepareStatus) }
                    propertyMap[PropertyKey.orders] = JSONArray(adapter.toJson(orders))
                }
                KinesisLogger.log(pageName = PageName.order_cancel_request, eventName = EventName.BG, stringProps = propertyMap)
            }, { error -> postAction(ArtistFollowAction(error, false)) }) // the screen's error dialog (handleActionEvent)
        disposables.add(disposable)
    }

    /**
     * A screen started for a result returned: RESULT_FIRST_USER is the cancel result screen's "cancel
     * done", which this screen passes on by closing with the same result.
     */
    fun onImagesPicked(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_FIRST_USER) {
            onEntityAdded(OrderCancelEvent.Finish(result.resultCode))
        }
    }

    /** The keyboard showed or hid: the screen animates the resulting layout change. */
    fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        onEntityAdded(OrderCancelEvent.AnimateLayout)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /** The view model's streams as the screen reads them. */
    inner class Status {
        /** Rows, layout changes and errors, each delivered once (posted with onEntityAdded/postError). */
        val uiEvent: EventStream<Any> get() = entityEvents.stateEvent

        /** The latest screen state (posted with postState). */
        fun uiState(): LiveData<Any> = stateUpdates

        /** One-shot actions (posted with postAction). */
        val actionEvent: LiveData<ConsumableEvent<Any>> get() = viewActions
    }

    /** Flags of the detail reason input. */
    class ReasonInput {
        /** True once the input was cleared. */
        val isCleared = ObservableBoolean(false)

        /** True while the input holds unsaved changes. */
        val changed = ObservableBoolean(false)
    }

    interface Factory {
        fun create(logger: OrderCancelRequestLogger): CheckoutFormViewModel
    }
}
