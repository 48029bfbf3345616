package kr.zalnobex.me.idus.presentation.order.total.view

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.binding2.ListBinding
import orderpayment.OrderPaymentViewModel
import app.ordertotal.adapter.OrderTotalAdapter
import factory.createViewModelFactory
import app.cart.event.CartUpdate
import app.cart.event.ReceiptEvent
import app.dialog3.ErrorDialogs
import app.result.handlers.ApiResultHandler
import app.result5.ArtistFollowAction
import app.result5.UiEvent
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.order.receipt.view.ReceiptDetailActivity
import kr.zalnobex.me.idus.presentation.order.total.item.OrderTotalViewType

class OrderTotalActivity : BaseActivity() {

    /**
     * Built lazily and without locking because it is only read on the main thread, after intent
     * and the injected factory are set; touching it before onCreate would fail on the lateinit
     * factory.
     */
    private val viewModel: OrderPaymentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // A missing "orderNumber" extra is passed on as an empty string, not null.
        val factory = viewModelFactory.create(orderNumber ?: "")
        ViewModelProvider(this, createViewModelFactory(factory))[OrderPaymentViewModel::class.java]
    }
    val adapter = OrderTotalAdapter()
    private val orderNumber by lazy { intent?.getStringExtra("KEY_ORDER_NUMBER") }

    lateinit var viewModelFactory: OrderPaymentViewModel.OrderPaymentViewModelFactory
    private lateinit var binding: ListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding's viewModel must be set before setContentView so the first layout pass binds
        // to live data.
        binding = ListBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@OrderTotalActivity
            viewModel = this@OrderTotalActivity.viewModel
        }
        setContentView(binding.root)
        binding.recyclerView.adapter = adapter

        // Observers are attached before the request, so no event from the result is missed.
        setupObserver()

        // Show the loading state, then request the order total for this order number
        // The request is tied to the view model's disposable container, so it is cancelled with
        // the view model rather than with this activity.
        // The rows are built by this view model's result handler (ApiResultHandler kind 14).
        viewModel.loadOrderPaymentDetail { result ->
            ApiResultHandler(14, viewModel).invoke(result)
        }
    }

    private fun setupObserver() {
        viewModel.entityEvents.uiEvent.observe(this) { event -> event.getContentIfNotHandled()?.let { handleEvent(it) } }
        viewModel.entityEvents.stateEvent.observe(this) { event -> event.getContentIfNotHandled()?.let { handleState(it) } }
        // The rows come as the view model's state (ApiResultHandler kind 14: emitState(CartUpdate.UpdateList)).
        viewModel.stateUpdates.observe(this) { state -> handleState(state) }
    }

    /** A receipt row was tapped: its receipt page opens. */
    private fun handleEvent(event: UiEvent) {
        when (event) {
            is ReceiptEvent.ClickShowReceipt -> {
                val receiptInfo = event.receiptInfo
                startActivity(
                    Intent(this, ReceiptDetailActivity::class.java).apply {
                        putExtra("KEY_TITLE", receiptInfo.getTitle())
                        putExtra("KEY_NOTICE", receiptInfo.getNotice())
                        putExtra("KEY_URL", receiptInfo.getReceiptUrl())
                    }
                )
            }
            else -> Unit
        }
    }

    /** The rows of the order total, and errors. */
    private fun handleState(state: Any) {
        when (state) {
            is CartUpdate.UpdateList -> {
                // Cleared first, so the list shows only the latest rows.
                adapter.clearItems()
                adapter.addItems(state.list.filterIsInstance<ViewTypedItem<OrderTotalViewType>>())
            }
            is ArtistFollowAction -> ErrorDialogs.showError(this, state)
            else -> Unit
        }
    }

    companion object {
        private const val DEFAULT_ZERO = 0
    }
}
