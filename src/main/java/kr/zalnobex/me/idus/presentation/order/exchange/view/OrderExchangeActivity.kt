package kr.zalnobex.me.idus.presentation.order.exchange.view

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import event.OrderChangeEvent
import kr.zalnobex.me.idus.R
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import databinding.ActivityOrderExchangeBinding
import javax.inject.Inject
import kr.zalnobex.me.idus.presentation.order.common.model.InfoOrderSummary
import app.order.change.OrderChangeViewModel
import app.args.IntentExtras
import factory.createViewModelFactory

class OrderExchangeActivity : BaseActivity() {

    /**
     * The summary must be in the launching intent; opening this screen without it throws on first
     * access.
     */
    private val orderSummary by lazy {
        val info = intent.getParcelableExtra<InfoOrderSummary>(IntentExtras.ORDER_INFO_SUMMARY_DATA)
        requireNotNull(info)
    }

    @Inject
    lateinit var viewModelFactory: OrderChangeViewModel.OrderChangeViewModelFactory
    /**
     * Built once on first use and kept in the activity's ViewModelStore, so a configuration change
     * gets the same instance back.
     */
    val viewModel: OrderChangeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = createViewModelFactory(viewModelFactory.create(orderSummary))
        ViewModelProvider.create(viewModelStore, factory, defaultViewModelCreationExtras)[OrderChangeViewModel::class]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityOrderExchangeBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@OrderExchangeActivity
            this.viewModel = this@OrderExchangeActivity.viewModel
        }

        setContentView(binding.root)

        // The reason is chosen from a list and the memo typed; the primary button sends the exchange request, the
        // secondary one leaves. A sent request closes the screen with RESULT_OK (the order detail reloads).
        binding.tvReason.setOnClickListener { chooseReason() }
        binding.tvMemo.doAfterTextChanged { text ->
            if (viewModel.buttonState.memoText.get() != text?.toString()) viewModel.buttonState.memoText.set(text?.toString())
        }
        binding.btnPrimary.setOnClickListener { viewModel.requestExchange() }
        binding.btnSecondary.setOnClickListener { finish() }
        viewModel.viewEvents.observe(this) { event ->
            if (event.getContentIfNotHandled() == OrderChangeEvent.OnContinue) {
                setResult(RESULT_OK)
                finish()
            }
        }

        // Called after the observer is attached so events raised during initialization are
        // received.
        // observeEvents sets the buttons and texts from the summary's state (the base initialize does not call it).
        viewModel.observeEvents()
        viewModel.initialize()
    }

    private fun chooseReason() {
        val reasons = resources.getStringArray(R.array.order_exchange_reasons)
        AlertDialog.Builder(this, R.style.SingleChoiceDialog)
            .setTitle(getString(R.string.select_exchange_request_reason))
            .setSingleChoiceItems(reasons, reasons.indexOf(viewModel.buttonState.reasonText.get())) { dialog, which ->
                viewModel.buttonState.reasonText.set(reasons[which])
                dialog.dismiss()
            }
            .show()
    }
}
