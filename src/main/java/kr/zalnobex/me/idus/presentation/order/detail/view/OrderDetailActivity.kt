package kr.zalnobex.me.idus.presentation.order.detail.view

import app.review.write2.ReviewWriteBaseModel
import kr.zalnobex.me.idus.legacy.message.MessageListActivity
import kr.zalnobex.me.idus.presentation.order.cancel.selection.view.OrderCancelSelectionActivity
import kr.zalnobex.me.idus.presentation.order.common.component.button.OrderButtonType
import app.args.IntentExtras
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailResponse
import kr.zalnobex.me.idus.presentation.order.common.model.InfoOrderSummary
import kr.zalnobex.me.idus.presentation.order.exchange.view.OrderExchangeActivity
import kr.zalnobex.me.idus.presentation.order.refund.view.OrderRefundActivity
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider

import orderdetaillog.OrderDetailLogServiceFactory
import app.dialog3.ErrorDialogs
import app.ui.callbacks.CallbackDispatcher
import app.result5.ArtistFollowAction
import app.result5.UiEvent
import artist.ArtistMainLauncher
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import orderevent.OrderCardEvent
import viewutils.ClipboardUtils
import base.BaseActivity
import databinding.ActivityOrderDetailBinding
import factory.createViewModelFactory
import order.detail.viewmodel.OrderDetailViewModel

import javax.inject.Inject

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeActivity

/**
 * Hosts the order detail screen: a data-binding layout whose compose view renders
 * OrderDetailScreen, with results from child screens triggering a reload.
 */
class OrderDetailActivity : BaseActivity() {

    @Inject
    lateinit var loggerFactory: OrderDetailLogServiceFactory

    @Inject
    lateinit var viewModelFactory: OrderDetailViewModel.Factory

    /**
     * Missing extras or key yield an empty id rather than null, so the view model is always built
     * with a non-null orderId.
     */
    private val orderId: String by lazy { intent?.extras?.getString("orderId").orEmpty() }

    // The screen's log service for this order (the order number is not known before the load).
    private val args by lazy { loggerFactory.create(this, orderId, null) }

    /**
     * Unsynchronized lazy is enough because it is only touched on the main thread; first access
     * must come after injection, since the factories are lateinit.
     */
    val viewModel: OrderDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this, viewModelFactory.create(orderId, args).createViewModelFactory()
        )[OrderDetailViewModel::class.java]
    }

    /**
     * Registered as field initializers because activity-result launchers must be registered before
     * the activity reaches STARTED.
     */
    private val refundExpectedPriceLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) viewModel.loadOrderDetail()
        }

    private val amountDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) viewModel.loadOrderDetail()
        }

    private val commentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) viewModel.loadOrderDetail()
        }

    /**
     * The cancel, refund and exchange screens change the order: their OK result is passed on to the order list that
     * opened this screen (which reloads on it) and reloads this screen on resume (app/ui/callbacks/CallbackDispatcher 19).
     */
    private val orderChangeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(19, this))

    private lateinit var binding: ActivityOrderDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOrderDetailBinding.inflate(layoutInflater).apply {
            setLifecycleOwner(this@OrderDetailActivity)
            item = viewModel
        }

        setContentView(binding.root)

        binding.compose.setContent {
            OrderDetailScreen(viewModel)
        }

        // Impression tracking looks up this view by tag, so the string must match what that lookup
        // expects.
        binding.compose.tag = "order_detail_impression_parent_bound_view"
        viewModel.observeEvents()
        // The view model posts its card taps on uiEvent and its errors on stateEvent (postError). It posts no
        // toolbar, comment or OrderDetailSingleEvent events (those observers are gone).
        viewModel.entityEvents.uiEvent.observe(this) { event -> event.getContentIfNotHandled()?.let { handleEvent(it) } }
        viewModel.entityEvents.stateEvent.observe(this) { event ->
            (event.getContentIfNotHandled() as? ArtistFollowAction)?.let { ErrorDialogs.showError(this, it) }
        }
        // The order buttons (onClickOrderButton) arrive on viewEvents. Review writing goes through the comment launcher
        // (reload on RESULT_OK), cancel, refund and exchange through orderChangeLauncher; message and cancel as the other order detail version's actions do (ResultDispatcher2).
        // REVIEW: the other button types have no reaction yet.
        viewModel.viewEvents.observe(this) { event ->
            val order = viewModel.orderDetail.get()
            when (event.getContentIfNotHandled()) {
                OrderButtonType.WRITE_REVIEW -> onHandleComment(
                    Intent(this, ReviewWriteActivity::class.java).putExtra(
                        "review_write_base",
                        ReviewWriteBaseModel(order?.productInfo?.uuid.orEmpty(), order?.uuid.orEmpty(), null)
                    )
                )
                OrderButtonType.MESSAGE -> MessageListActivity.start(this, order?.artistUuid, null)
                OrderButtonType.CANCEL_ORDER -> orderChangeLauncher.launch(
                    Intent(this, OrderCancelSelectionActivity::class.java)
                        .putExtra("KEY_ORDER_NUMBER", order?.orderNumber)
                        .putExtra("KEY_ORDERED_PRODUCT_UUID", order?.uuid)
                )
                // Refund and exchange as ResultDispatcher2's OrderDetailAction.Refund / Exchange open them: the order's
                // summary under IntentExtras.ORDER_INFO_SUMMARY_DATA.
                OrderButtonType.REQUEST_REFUND -> order?.let { orderChangeLauncher.launch(
                    Intent(this, OrderRefundActivity::class.java).putExtra(IntentExtras.ORDER_INFO_SUMMARY_DATA, orderSummary(it))
                ) }
                OrderButtonType.REQUEST_EXCHANGE -> order?.let { orderChangeLauncher.launch(
                    Intent(this, OrderExchangeActivity::class.java).putExtra(IntentExtras.ORDER_INFO_SUMMARY_DATA, orderSummary(it))
                ) }
                else -> Unit
            }
        }

        // Initial load happens after all observers are attached so the first results and events
        // are not missed.
        viewModel.loadOrderDetail()
    }

    override fun onResume() {
        super.onResume()
        // Reload once when the view model asked for a refresh while the screen was away
        if (!viewModel.needRefresh) return
        // Cleared before reloading so one refresh request triggers exactly one load.
        viewModel.needRefresh = false
        viewModel.loadOrderDetail()
    }

    /**
     * The order summary that the refund and exchange screens read, as InfoOrderSummary.ResponseMapper builds it from
     * an order and its first history entry (the state's cause), here from the detail's answer.
     */
    private fun orderSummary(order: OrderDetailResponse): InfoOrderSummary {
        val history = order.orderHistory?.firstOrNull()
        return InfoOrderSummary(
            orderUuid = order.uuid,
            artistUuid = order.artistUuid,
            userUuid = history?.userUuid,
            orderState = order.orderStateNumber,
            paymentMethod = order.paymentMethod,
            artistName = order.artistName,
            productName = order.productInfo?.productName,
            mainProductImageSrc = order.productInfo?.productAllImages?.productMainImage?.originImage?.picPath,
            productImageSrc = order.productInfo?.uuid,
            orderHistoryCause = history?.stateInfo?.cause,
            orderHistoryCauseMessage = history?.stateInfo?.message
        )
    }

    private fun onHandleComment(intent: Intent) {
        commentLauncher.launch(intent)
    }

    /**
     * The order card's taps: the artist opens the artist's products, the shipment chip copies the
     * shipment number. ProductClick (the order itself, already shown) gets no branch.
     */
    private fun handleEvent(event: UiEvent) {
        when (event) {
            is OrderCardEvent.ArtistClick -> ArtistMainLauncher.launchArtistMain(this, event.artistUuid, ArtistMainTabs.PRODUCT)
            is OrderCardEvent.ShipmentNumber -> ClipboardUtils.copy(this, event.shipmentNumber)
            else -> Unit
        }
    }

    private fun openRefundAccountChange(isModify: Boolean) {
        // Modify and first-time registration differ only in title; the bottom text is shared.
        val title = if (isModify) R.string.idCl_BnkDtlMdTtl1 else R.string.idCl_BnkDtlItTtl1
        val titleText = getString(title)
        val bottomText = getString(R.string.idCl_BnkDtlItBtl1)

        val intent = Intent(
            this@OrderDetailActivity,
            RefundAccountChangeActivity::class.java
        ).apply {
            putExtra("title", titleText)
            putExtra("bottom", bottomText)
            // Extras are put explicitly as null so the key exists with a null value for the
            // receiving screen.
            putExtra("KEY_INFO_ORDER_SUMMARY", null as Parcelable?)
            putExtra("oh_info_cause", null as String?)
            putExtra("oh_info_cause_message", null as String?)
            putExtra("oh_state", null as String?)
            putExtra("style", null as String?)
        }

        startActivity(intent)
    }

    companion object {
        const val DEFAULT_CODE = 0

        /** Opens the detail of the order item [orderId] (the extra that [orderId] of the screen reads). */
        fun start(context: android.content.Context, orderId: String) {
            context.startActivity(Intent(context, OrderDetailActivity::class.java).putExtra("orderId", orderId))
        }
    }

    fun startRefundAccountChange(hasBankAccountInfo: Boolean) {
        // The title depends on whether bank details already exist; the bottom text is the same in
        // both cases.
        val title = getString(if (hasBankAccountInfo) R.string.idCl_BnkDtlMdTtl1 else R.string.idCl_BnkDtlItTtl1)
        val bottom = getString(R.string.idCl_BnkDtlItBtl1)
        val intent = Intent(this, RefundAccountChangeActivity::class.java).apply {
            putExtra("title", title)
            putExtra("bottom", bottom)
            // The order-summary and state extras are sent explicitly as null, so the receiving
            // screen gets null for them.
            putExtra("KEY_INFO_ORDER_SUMMARY", null as Parcelable?)
            putExtra("oh_info_cause", null as String?)
            putExtra("oh_info_cause_message", null as String?)
            putExtra("oh_state", null as String?)
            putExtra("style", null as String?)
        }
        startActivity(intent)
    }
}
