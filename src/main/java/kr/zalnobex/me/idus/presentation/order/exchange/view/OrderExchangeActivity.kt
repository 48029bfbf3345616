package kr.zalnobex.me.idus.presentation.order.exchange.view

import android.os.Bundle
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

        // The view model posts no event (it only sets the bound buttonState in observeEvents), so
        // there is nothing to observe here.

        // Called after the observer is attached so events raised during initialization are
        // received.
        viewModel.initialize()
    }
}
