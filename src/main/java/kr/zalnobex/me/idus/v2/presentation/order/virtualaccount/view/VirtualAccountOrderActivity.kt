/*
 * Shows one virtual-account order as a list. The order number comes from the launching intent and
 * is used to build the view model through the injected factory. onCreate inflates the data-bound
 * layout, attaches the list adapter, observes the order and finish-event streams, and then asks
 * the view model to load the order. viewModelFactory must be set before onCreate runs, because
 * binding setup is the first access to the lazy view model.
 */
package kr.zalnobex.me.idus.v2.presentation.order.virtualaccount.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import databinding.ActivityVirtualAccountOrderBinding
import di.Providers
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.v2.presentation.order.virtualaccount.viewmodel.VirtualAccountOrderFactory
import kr.zalnobex.me.idus.v2.presentation.order.virtualaccount.viewmodel.VirtualAccountOrderViewModel
import observer.EventObserver
import observer.ValueObserver

internal class VirtualAccountOrderActivity : BaseActivity() {
    /**
     * Cast to VirtualAccountOrderFactory when the view model is first built, so any other
     * ViewModelMarker implementation fails with ClassCastException.
     */
    lateinit var viewModelFactory: VirtualAccountOrderViewModel.ViewModelMarker

    private lateinit var binding: ActivityVirtualAccountOrderBinding
    /**
     * Null when the extra is absent; the factory then receives an empty string.
     */
    private val orderNumber: String? by lazy { intent.getStringExtra("KEY_ORDER_NUMBER") }
    /**
     * Created on first access during binding setup; ViewModelProvider returns the same instance to
     * this activity after configuration changes.
     */
    private val viewModel: VirtualAccountOrderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            Providers.factoryOf((viewModelFactory as VirtualAccountOrderFactory).create(orderNumber ?: ""))
        ).get(VirtualAccountOrderViewModel::class.java)
    }
    private val adapter = VirtualAccountOrderAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVirtualAccountOrderBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@VirtualAccountOrderActivity
            viewModel = this@VirtualAccountOrderActivity.viewModel
        }
        setContentView(binding.root)

        binding.rvVirtualAccount.adapter = adapter

        viewModel.state.order.observe(this, ValueObserver(this))
        viewModel.state.finishOrderEvent.observe(this, EventObserver(this))

        // Called last, once the adapter and both observers are attached.
        viewModel.getOrder()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
