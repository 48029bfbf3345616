package checkoutform

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import api2.OrderApi2
import app.event3.BaseEventViewModel
import app.event3.EventStream
import app.gift.recommend.RecommendHandler
import app.list.state.ContentAction
import app.order.cancel.OrderCancelState
import app.result5.UiEvent
import input.InputTextWatcher
import kr.zalnobex.me.idus.common.enums.NetworkStatus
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

    /** The form's state, which the screen's binding (app.binding2.OrderCancelBinding2) shows. */
    @JvmField
    val state = OrderCancelState()

    /**
     * Run when the reason lines' text changes (RecommendHandler kind 4): the request can be sent once both the
     * picked reason and its detail are filled in.
     */
    @JvmField
    val recommendHandler = RecommendHandler(4, this)

    /** The reason input's text: the input's extra row shows while it holds text (blank hides it). */
    @JvmField
    val inputWatcher = InputTextWatcher { text -> state.optionsVisible.set(text.isNotBlank()) }

    /** The order and items of the last load, for the retry of the loading-failed view. */
    private var orderNumber: String? = null
    private var orderItemUuids: List<String> = emptyList()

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
        this.orderNumber = orderNumber
        this.orderItemUuids = orderItemUuids
        // Sending waits for a reason and its detail.
        onReasonChanged()
        state.networkStatus.set(NetworkStatus.LOADING)
        val disposable = api.previewOrderCancel(OrderCancelProductListRequest(orderNumber, orderItemUuids))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { state.networkStatus.set(NetworkStatus.FAILURE) }
            .subscribe({ response ->
                state.networkStatus.set(NetworkStatus.SUCCESS)
                // The policy lines, each with a bullet, one a line ("• a\n• b"), as the twin view models show them.
                state.noteText.set(response.policyTexts.orEmpty().joinToString(separator = "\n") { "• $it" })
                // One row per product: the name, its picture, the artist and the badge.
                val products = response.productList.orEmpty()
                onEntityAdded(OrderCancelEvent.ShowReasons(products.map {
                    OrderCancelInfo(it.productName, it.productImageUrl, it.artistName, it.badge)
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

    /**
     * The reason lines changed (recommendHandler): sending is enabled once a reason is picked and its detail
     * written, as the twin view models enable it.
     */
    fun onReasonChanged() {
        state.totalEnabled.set(!state.subtitleText.get().isNullOrEmpty() && !state.priceText.get().isNullOrEmpty())
    }

    /**
     * The form's taps (posted by the binding's click actions): the loading-failed view's retry loads again; the reason
     * row opens the reason choice, the detail reason row the detail input, the input's done button takes its text, and
     * the cancel button (enabled once both are filled) opens the cancel result with them.
     */
    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is ContentAction.OnRefresh -> orderNumber?.let { initialize(it, orderItemUuids) }
            is ContentAction.OnScrollEnd -> onEntityAdded(OrderCancelEvent.ShowReasonChoice)
            is ContentAction.OnSearchSubmit -> onEntityAdded(OrderCancelEvent.ShowReasonInput)
            is ContentAction.OnCloseClick -> onEntityAdded(OrderCancelEvent.ReasonInputDone)
            is ContentAction.OnBackPressed -> if (state.totalEnabled.get()) {
                onEntityAdded(OrderCancelEvent.ShowResult(state.subtitleText.get().orEmpty(), state.priceText.get().orEmpty()))
            }
            else -> Unit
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
