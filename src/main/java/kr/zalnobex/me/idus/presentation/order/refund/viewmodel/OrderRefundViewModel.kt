package kr.zalnobex.me.idus.presentation.order.refund.viewmodel

import android.text.SpannableStringBuilder
import android.text.SpannedString
import badge.BadgeItem
import base.BaseViewModel
import binding.valueOrEmpty
import viewevent.ViewEvent
import io.reactivex.disposables.CompositeDisposable
import item.OrderItemSelection
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.order.refund.OrderRefundRequest
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.util.joinMessage
import kr.zalnobex.me.idus.presentation.order.common.model.InfoOrderSummary
import kr.zalnobex.me.idus.presentation.order.common.viewmodel.OrderChangeStringProvider
import log.LogService
import refund.OrderRefundState
import refund.OrderRefundUseCases
import resource.Resource

class OrderRefundViewModel(
    logService: LogService,
    private val stringProvider: OrderChangeStringProvider,
    val useCases: OrderRefundUseCases,
    private val orderSummary: InfoOrderSummary?
) : BaseViewModel() {

    init {
        logService.register(this)
    }

    val state = OrderRefundState()

    private val disposables = CompositeDisposable()

    private var reason: String = ""
    private var productIds: List<String> = emptyList()
    private var policies: List<String> = emptyList()

    // Submitting is enabled only when both reason fields are filled in.
    val reasonChangedListener: (String) -> Unit = { _ ->
        state.submitEnabled.set(
            state.reasonSecondary.get().isNullOrEmpty().not() && state.reasonPrimary.get().isNullOrEmpty().not()
        )
    }

    fun submitRefund() {
        // Without an order summary nothing is sent and the status stays as it was.
        orderSummary ?: return
        state.status.set(NetworkStatus.LOADING)
        // The first field is the reason returned by loadRefundInfo; it stays empty until that load
        // succeeds.
        val request = OrderRefundRequest(
            reason,
            state.reasonPrimary.valueOrEmpty(),
            state.reasonSecondary.valueOrEmpty(),
            productIds
        )
        useCases.orderRefund.execute(request, disposables) { response ->
            state.status.set(NetworkStatus.SUCCESS)
            when (response) {
                is Resource.Success -> {
                    sendEvent(ViewEvent.ShowCompleted)
                }
                is Resource.Error -> {
                    handleError(response.throwable, false)
                }
                else -> {}
            }
        }
    }

    override fun onCleared() {
        // Disposing cancels any request still running so its callback cannot touch state after the
        // view model is cleared.
        disposables.dispose()
    }

    override fun onInit() {
        super.onInit()
        // Reasons carried in the summary prefill the inputs; fields with a null reason keep their
        // current value.
        orderSummary?.primaryReason?.let { state.reasonPrimary.set(it) }
        orderSummary?.secondaryReason?.let { state.reasonSecondary.set(it) }
        loadRefundInfo()
    }

    fun loadRefundInfo() {
        // A null summary still loads, querying with an empty order id instead of skipping the
        // request.
        useCases.getOrderRefundList.execute(orderSummary?.orderId ?: "", disposables) { response ->
            state.status.set(NetworkStatus.SUCCESS)
            when (response) {
                is Resource.Success -> {
                    val refundInfo = response.data
                    val products = refundInfo.products?.map {
                        OrderItemSelection(
                            orderItemId = it.orderItemId ?: "",
                            imageUrl = it.imageUrl ?: "",
                            name = it.name ?: "",
                            options = it.options,
                            freebies = it.freebies,
                            price = it.price,
                            actionListener = this
                        )
                    } ?: emptyList()

                    sendEvent(ViewEvent.ShowProducts(products))

                    // Ids come from the same product list as the displayed items, so the request
                    // covers every listed product; a missing id becomes an empty string rather
                    // than dropping the entry.
                    productIds = refundInfo.products?.map { it.orderItemId ?: "" } ?: emptyList()
                    reason = refundInfo.reason ?: ""
                    policies = refundInfo.policies ?: emptyList()

                    refundInfo.bundleInfo?.let { bundleNotice ->
                        state.bundleVisible.set(true)
                        // Badges are replaced only when the notice carries a badge list, so a
                        // notice without one keeps the previous badges.
                        bundleNotice.message?.badges?.map {
                            BadgeItem(
                                it.type,
                                it.label ?: "",
                                it.imageUrl,
                                it.badgeText?.takeIf { badgeText -> badgeText.isNotEmpty() },
                                it.badgeAmount?.takeIf { badgeAmount -> badgeAmount.isNotEmpty() },
                                it.textColor,
                                it.backgroundColor
                            )
                        }?.let { state.badges.set(it) }
                        state.bundleMessage.set(
                            joinMessage(
                                bundleNotice.message?.text,
                                message = ""
                            )
                        )
                    } ?: state.bundleVisible.set(false)

                    // Each line becomes "• line", joined by newlines, e.g. two lines give "• a\n•
                    // b"; no lines yields an empty string.
                    state.policyText.set(refundInfo.policyLines?.joinTo(SpannableStringBuilder(), separator = "\n") {
                        SpannedString(
                            SpannableStringBuilder()
                                .append("• ")
                                .append(it)
                        )
                    } ?: "")

                    val applicableProducts = refundInfo.applicableMessage
                    // The section is shown only when the server sends an applicable message; title
                    // and description then default to empty.
                    state.applicableVisible.set(applicableProducts != null)
                    state.applicableTitle.set(applicableProducts?.title ?: "")
                    state.applicableDescription.set(applicableProducts?.description ?: "")

                    state.cancelCountText.set(
                        stringProvider.context.getString(
                            R.string.order_note_refund_applicable_count,
                            refundInfo.products?.size ?: 0
                        )
                    )
                }
                is Resource.Error -> {
                    handleError(response.throwable, false)
                    // The load is the only path that marks the status FAILURE; a failed submit
                    // leaves it at SUCCESS.
                    state.status.set(NetworkStatus.FAILURE)
                }
                else -> {}
            }
        }
    }
}
