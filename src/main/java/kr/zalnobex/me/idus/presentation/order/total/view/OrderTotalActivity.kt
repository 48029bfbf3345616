package kr.zalnobex.me.idus.presentation.order.total.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.binding2.ListBinding
import orderpayment.OrderPaymentViewModel
import app.ordertotal.adapter.OrderTotalAdapter
import factory.createViewModelFactory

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
    private val orderNumber by lazy { intent?.getStringExtra("orderNumber") }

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
        viewModel.orderTotalState.isLoading.set(true)
        // The request is tied to the view model's disposable container, so it is cancelled with
        // the view model rather than with this activity.
        viewModel.getOrderTotalUseCase(viewModel.orderId.orEmpty(), viewModel.disposables) { result ->
            viewModel.onOrderTotalResult(result)
        }
    }

    private fun setupObserver() {
        viewModel.events.viewEvent.observe(this) { event -> handleEvent(event) }
        viewModel.events.message.observe(this) { message -> showToast(message) }
        viewModel.events.closeEvent.observe(this) { finish() }
    }

    companion object {
        private const val DEFAULT_ZERO = 0
    }
}
