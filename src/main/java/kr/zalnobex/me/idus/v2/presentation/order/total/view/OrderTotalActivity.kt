/*
 * Shows the total breakdown for one order. It reads the order number from the launching intent and
 * builds an OrderTotalViewModel for it through the injected assisted factory. It binds that view
 * model to the inflated layout and list adapter, attaches state and error observers, and then asks
 * the view model to load.
 */
package kr.zalnobex.me.idus.v2.presentation.order.total.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import gh0.ErrorObserver
import gh0.OrderTotalAdapter
import gh0.StateObserver
import gk.Providers
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.v2.presentation.order.total.viewmodel.OrderTotalViewModel
import so.ActivityOrderTotalBinding
import vf.BaseActivity

class OrderTotalActivity : BaseActivity() {
    @Inject lateinit var viewModelFactory: OrderTotalViewModel.ViewModelFactory

    private lateinit var binding: ActivityOrderTotalBinding

    /**
     * Null when the intent carries no KEY_ORDER_NUMBER extra, in which case the view model factory
     * receives an empty string.
     */
    private val orderNumber by lazy {
        intent.getStringExtra("KEY_ORDER_NUMBER")
    }

    /**
     * Built on its first read, which happens inside onCreate, so viewModelFactory must already be
     * injected by then; NONE skips locking because only onCreate reads it here.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, Providers.factoryOf(viewModelFactory.create(orderNumber.orEmpty())))
            .get(OrderTotalViewModel::class.java)
    }

    private val adapter = OrderTotalAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOrderTotalBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@OrderTotalActivity
            viewModel = this@OrderTotalActivity.viewModel
        }
        setContentView(binding.root)

        binding.rvOrderTotalList.adapter = adapter

        viewModel.events.state().observe(this, StateObserver(this))
        viewModel.events.error.observe(this, ErrorObserver(this))

        viewModel.loadOrderTotal()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
