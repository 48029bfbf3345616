/*
 * Drives the order refund screen. On init it fills the two reason fields from the order summary
 * and loads the refund information for the order, then fills productRows and the observable fields
 * of state from the result. The activity reads the rows and one-shot events through stateHolder
 * and binds to state. Reason edits recompute state.submitEnabled. submitRefund builds a request
 * from the loaded order number and product ids plus both reasons, and on success it emits
 * RefundCompleteAction. Both network calls are handed the same CompositeDisposable, which
 * onCleared disposes.
 */
package kr.zalnobex.me.idus.presentation.order.refund.viewmodel

import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.badge2.BadgeItem
import app.model.joinToCharSequence
import base.BaseViewModel
import io.reactivex.disposables.CompositeDisposable
import item.OrderItemSelection
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.order.refund.OrderRefundRequest
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.order.common.model.InfoOrderSummary
import kr.zalnobex.me.idus.presentation.order.common.viewmodel.OrderChangeStringProvider
import order.refund.OrderRefundViewModel as LogService
import refund.OrderRefundState
import refund.RefundCompleteAction
import refund.OrderRefundUseCases
import resource.Resource

class OrderRefundViewModel(
    logService: LogService,
    private val stringProvider: OrderChangeStringProvider,
    val useCases: OrderRefundUseCases,
    private val orderSummary: InfoOrderSummary?
) : BaseViewModel() {

    init {
        // Kotlin runs initializers in declaration order, so this runs before the properties
        // declared below it are set.
        logService.attach(this)
    }

    /** Builds the screen's view model from the order summary and the screen's page logger. */
    interface Factory {
        fun create(orderSummary: InfoOrderSummary, logService: LogService): OrderRefundViewModel
    }

    /**
     * Typed as List<Any> for mixed rows. After a successful load it holds one OrderItemSelection
     * for each returned order item, or an empty list when the order list is null.
     */
    private val productRows = MutableLiveData<List<Any>>()

    /** What OrderRefundActivity observes: the product rows of the list and the screen's one-shot actions. */
    inner class StateHolder {
        val data: LiveData<List<Any>> get() = productRows
        fun events(): LiveData<Any> = viewEvents.singleEvent
    }

    val stateHolder = StateHolder()

    val state = OrderRefundState()

    private val disposables = CompositeDisposable()

    /**
     * loadRefundInfo sets this from the response's order number, and submitRefund sends it as the
     * request's first field. It stays empty until a load succeeds.
     */
    private var reason: String = ""
    private var productIds: List<String> = emptyList()
    private var policies: List<String> = emptyList()

    /** The causes a refund can give (the refund information's refund_cause): the screen's reason choice lists them. */
    var refundCauses: List<String> = emptyList()
        private set

    /** The chosen cause becomes the request's selected reason; the submit button is checked again. */
    fun onRefundCauseChosen(cause: String) {
        state.reasonPrimary.set(cause)
        reasonChangedListener(cause)
    }

    // Submitting is enabled only when both reason fields are filled in.
    val reasonChangedListener: (String) -> Unit = { _ ->
        state.submitEnabled.set(
            state.reasonSecondary.get().isNullOrEmpty().not() && state.reasonPrimary.get().isNullOrEmpty().not()
        )
    }

    fun submitRefund() {
        // Without an order summary no request is sent and the status is left unchanged.
        orderSummary ?: return
        state.status.set(NetworkStatus.LOADING)
        val request = OrderRefundRequest(
            reason,
            state.reasonPrimary.get().orEmpty(),
            state.reasonSecondary.get().orEmpty(),
            productIds
        )
        // The callback marks the status SUCCESS before branching. A success emits the completion
        // action, and an error goes to handleError with false.
        useCases.orderRefund.execute(request, disposables) { response ->
            state.status.set(NetworkStatus.SUCCESS)
            when (response) {
                is Resource.Success -> {
                    sendEvent(RefundCompleteAction)
                }
                is Resource.Error -> {
                    handleError(response.throwable, false)
                }
                else -> {}
            }
        }
    }

    override fun onCleared() {
        // Disposes the container that both use-case calls were given.
        disposables.dispose()
    }

    override fun onInit() {
        super.onInit()
        // Preset reasons from the summary are applied before the load, so an order that already
        // has a cause and a message opens with both reason fields filled.
        orderSummary?.orderHistoryCause?.let { state.reasonPrimary.set(it) }
        orderSummary?.orderHistoryCauseMessage?.let { state.reasonSecondary.set(it) }
        loadRefundInfo()
    }

    fun loadRefundInfo() {
        // Each successful response replaces the rows, ids, policies and causes rather than adding
        // to them.
        useCases.getOrderRefundList.execute(orderSummary?.orderUuid ?: "", disposables) { response ->
            state.status.set(NetworkStatus.SUCCESS)
            when (response) {
                is Resource.Success -> {
                    val refundInfo = response.data
                    val products = refundInfo.orderList?.map {
                        OrderItemSelection(
                            orderItemId = it.orderItemUuid ?: "",
                            imageUrl = it.productImageUrl ?: "",
                            name = it.productName ?: "",
                            price = it.productPrice,
                            actionListener = this
                        )
                    } ?: emptyList()

                    productRows.value = products

                    // This follows the same order as the rows, so productIds[i] matches the i-th
                    // row's orderItemId. A null item id becomes an empty string in both.
                    productIds = refundInfo.orderList?.map { it.orderItemUuid ?: "" } ?: emptyList()
                    reason = refundInfo.orderNumber ?: ""
                    policies = refundInfo.refundInfo ?: emptyList()
                    refundCauses = refundInfo.refundCause ?: emptyList()

                    // A present bundle notice shows the bundle area, with its badges and its title
                    // parts joined with no separator. A null notice hides the area. The badges
                    // keep their previous value when the message or its badge list is null.
                    refundInfo.bundleInfo?.let { bundleNotice ->
                        state.bundleVisible.set(true)
                        bundleNotice.bundleMessage?.badges?.map {
                            BadgeItem(
                                it.badgeType,
                                it.label ?: "",
                                it.badgeDisplayType,
                                it.backgroundColor,
                                it.fontColor,
                                it.imageUrl,
                                it.logValue
                            )
                        }?.let { state.badges.set(it) }
                        state.bundleMessage.set(
                            joinToCharSequence(
                                list = bundleNotice.bundleMessage?.title,
                                separator = ""
                            )
                        )
                    } ?: state.bundleVisible.set(false)

                    // Each policy becomes "• " plus its text, and the lines are joined by
                    // newlines: ["A", "B"] gives "• A\n• B". A null policy list gives an empty
                    // string.
                    state.policyText.set(refundInfo.refundInfo?.joinTo(SpannableStringBuilder(), separator = "\n") {
                        SpannedString(
                            SpannableStringBuilder()
                                .append("• ")
                                .append(it)
                        )
                    } ?: "")

                    val applicableProducts = refundInfo.applicableMessage
                    // The applicable block is shown only when the response carries an applicable
                    // message; otherwise its title and description are cleared to empty strings.
                    state.applicableVisible.set(applicableProducts != null)
                    state.applicableTitle.set(applicableProducts?.title ?: "")
                    state.applicableDescription.set(applicableProducts?.description ?: "")

                    // The count placeholder gets the order list size, or 0 when the list is null;
                    // for example, three items give 3.
                    state.cancelCountText.set(
                        String.format(
                            stringProvider.getString(R.string.order_note_refund_applicable_count),
                            refundInfo.orderList?.size ?: 0
                        )
                    )
                }
                is Resource.Error -> {
                    // A failed load ends in FAILURE: the callback first set SUCCESS, and this line
                    // overwrites it after the error is handled.
                    handleError(response.throwable, false)
                    state.status.set(NetworkStatus.FAILURE)
                }
                else -> {}
            }
        }
    }
}
