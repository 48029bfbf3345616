package kr.zalnobex.me.idus.presentation.order.cancel.selection.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import databinding.ActivityOrderCancelSelectionBinding
import javax.inject.Inject
import ordercancel2.OrderCancelSelectionAdapter
import selectionargs.OrderCancelSelectionArgs
import presentation.order.cancel.OrderCancelProductViewModel
import factory.createViewModelFactory

class OrderCancelSelectionActivity : BaseActivity() {

    lateinit var binding: ActivityOrderCancelSelectionBinding

    @Inject
    lateinit var argsFactory: OrderCancelSelectionArgs.OrderCancelSelectionArgsFactory

    @Inject
    lateinit var viewModelFactory: OrderCancelProductViewModel.Factory

    val args: OrderCancelSelectionArgs by lazy { argsFactory.create(this) }

    val orderCancelSelectionViewModel: OrderCancelProductViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = createViewModelFactory(viewModelFactory.create(args))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[OrderCancelProductViewModel::class]
    }
    /**
     * Starts empty; rows arrive only through the Success view state.
     */
    val adapter: OrderCancelSelectionAdapter by lazy { OrderCancelSelectionAdapter() }

    val orderNumber: String by lazy { intent.getStringExtra("orderNumber").orEmpty() }
    val productName: String by lazy { intent.getStringExtra("productName").orEmpty() }

    /**
     * Registered as a property initializer so it exists before the activity is started;
     * registering after STARTED throws. RESULT_FIRST_USER from the result screen finishes this
     * screen as well, ending the flow.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == RESULT_FIRST_USER) {
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflated = ActivityOrderCancelSelectionBinding.inflate(layoutInflater)
        inflated.activity = this
        inflated.vm = orderCancelSelectionViewModel
        binding = inflated
        setContentView(inflated.root)

        // init runs before the adapter and observers are attached, so anything it emits right away
        // reaches observers only if the events hold their latest value.
        orderCancelSelectionViewModel.initialize()
        binding.recyclerView.adapter = adapter

        orderCancelSelectionViewModel.events.actionEvent.observe(this) { action ->
            if (action is OrderCancelSelectionAction.Launch) {
                resultLauncher.launch(action.intent)
            }
        }
        orderCancelSelectionViewModel.events.viewState.observe(this) {
            when (it) {
                is OrderCancelSelectionViewState.Success -> {
                    adapter.updateItems(it.data)
                    // Applies pending binding changes immediately so bound views match the new
                    // list in the same frame.
                    binding.executePendingBindings()
                }
                else -> Unit
            }
        }
        orderCancelSelectionViewModel.events.jumpEvent.observe(this) { jump ->
            jump(this)
        }

        // Request is sent last, after all observers are attached, so its results are not emitted
        // before anyone is listening.
        orderCancelSelectionViewModel.requestCancelProducts(orderNumber, productName)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
