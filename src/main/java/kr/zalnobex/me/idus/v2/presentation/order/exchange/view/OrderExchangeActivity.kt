/*
 * Hosts the order exchange screen. It reads an order summary from the launch intent, builds the
 * exchange view model from it through the injected factory, and binds the view model to the
 * inflated layout. It then sends view-model events to an observer and calls enter().
 * viewModelFactory must be injected before viewModel is first read, because the lazy block calls
 * it.
 */
package kr.zalnobex.me.idus.v2.presentation.order.exchange.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import databinding.ActivityOrderExchangeBinding
import factory.ViewModelFactories
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.v2.presentation.order.common.model.InfoOrderSummary
import kr.zalnobex.me.idus.v2.presentation.order.exchange.viewmodel.OrderExchangeViewModel
import observer.OrderExchangeEventObserver

class OrderExchangeActivity : BaseActivity() {

	@Inject
	lateinit var viewModelFactory: OrderExchangeViewModel.Factory

	/**
	 * Null when the intent has no such extra; the view model then keeps its default state and
	 * requestExchange does nothing.
	 */
	val infoOrderSummary: InfoOrderSummary? by lazy {
		intent.getParcelableExtra("KEY_ORDER_STATUS_INFO")
	}

	/**
	 * ViewModelProvider reuses an existing instance for this activity, so the factory, and the
	 * summary it captures, only matter the first time.
	 */
	val viewModel: OrderExchangeViewModel by lazy(LazyThreadSafetyMode.NONE) {
		val factory = ViewModelFactories.of(viewModelFactory.create(infoOrderSummary))
		ViewModelProvider(this, factory)[OrderExchangeViewModel::class.java]
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val binding = ActivityOrderExchangeBinding.inflate(layoutInflater)
		// Needed so layout expressions bound to the view model refresh while the activity is
		// active.
		binding.lifecycleOwner = this
		binding.vm = viewModel

		setContentView(binding.root)

		viewModel.eventHandler.eventLiveData().observe(this, OrderExchangeEventObserver(this))
		viewModel.enter()
	}
}
