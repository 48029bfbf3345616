package kr.zalnobex.me.idus.presentation.order.virtualaccount.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import binding.ActivityVirtualAccountOrderBinding
import dependency.Dependency
import app.order.detail.OrderDetailViewModel
import factory.createViewModelFactory

class VirtualAccountOrderActivity : BaseActivity() {

    /**
     * Needs both injected factories; reading viewModel before they are set throws.
     */
    val viewModel: OrderDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory.create(orderNumber ?: "", detailDependency)
        ViewModelProvider(this, createViewModelFactory(factory))[OrderDetailViewModel::class.java]
    }

    lateinit var viewModelFactory: OrderDetailViewModel.OrderDetailViewModelFactory
    lateinit var detailViewModelFactory: Dependency.Factory
    val orderNumber: String? by lazy { intent?.getStringExtra("orderNumber") }
    private val detailDependency: Dependency by lazy { detailViewModelFactory.create() }

    /**
     * Registered at construction, as the result API requires registration before the activity is
     * started.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.onActivityResult(result)
        }
    private lateinit var binding: ActivityVirtualAccountOrderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVirtualAccountOrderBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@VirtualAccountOrderActivity
            card = viewModel
        }
        setContentView(binding.root)
        binding.composeView.setContent {
            AssistCardScreen(cardAssistRequest = viewModel.cardAssistRequest)
        }
        // Fixed tag used to find this view as the impression parent.
        binding.composeView.tag = "order_detail_impression_parent_bound_view"

        // initialize runs before observers are attached and before the load, so the load sees an
        // initialized view model.
        viewModel.initialize()
        setupObserver()
        viewModel.loadOrderDetail()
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
