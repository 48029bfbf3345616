/*
 * Hosts the order cancel selection screen. onCreate binds the layout to the view model, runs its
 * setup and attaches the list adapter. It then registers observers for the item list, view events
 * and action events, and finally starts loading the products for the order number and ordered
 * product uuid taken from the intent. When an activity started through resultLauncher returns,
 * this screen reports RESULT_OK and closes.
 */
package kr.zalnobex.me.idus.v2.presentation.order.cancel.selection.view

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import cancelobserver.OrderCancelSelectionActionObserver
import cancelobserver.OrderCancelSelectionEventObserver
import databinding.ActivityOrderCancelSelectionBinding
import factory.createViewModelFactory
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.v2.presentation.order.cancel.selection.log.OrderCancelSelectionLogService
import kr.zalnobex.me.idus.v2.presentation.order.cancel.selection.viewmodel.OrderCancelSelectionViewModel

class OrderCancelSelectionActivity : BaseActivity() {

    companion object {
        const val UNSET_VALUE = 0
    }

    @Inject
    lateinit var logServiceFactory: OrderCancelSelectionLogService.Factory

    @Inject
    lateinit var viewModelFactory: OrderCancelSelectionViewModel.Marker

    /**
     * Created on first access, which happens in onCreate through the binding. Building it also
     * creates the log service, so both injected factories must be set by then.
     */
    val viewModel: OrderCancelSelectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            createViewModelFactory(
                viewModelFactory.get(
                    logService
                )
            )
        ).get(OrderCancelSelectionViewModel::class.java)
    }

    lateinit var binding: ActivityOrderCancelSelectionBinding

    // The factory has to be injected before the log service is created
    val logService by lazy { logServiceFactory.let { OrderCancelSelectionLogService(this) } }

    val adapter: OrderCancelSelectionAdapter by lazy { OrderCancelSelectionAdapter() }

    /**
     * A missing extra becomes an empty string rather than null, and the same applies to
     * orderedProductUuid.
     */
    val orderNumber: String by lazy {
        intent.getStringExtra("KEY_ORDER_NUMBER").orEmpty()
    }

    val orderedProductUuid: String by lazy {
        intent.getStringExtra("KEY_ORDERED_PRODUCT_UUID").orEmpty()
    }

    /**
     * Registered as a property initializer so that registration happens before the activity
     * starts. The callback ignores the returned result code and always reports RESULT_OK.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        setResult(RESULT_OK)

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderCancelSelectionBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@OrderCancelSelectionActivity
            viewModel = this@OrderCancelSelectionActivity.viewModel
        }
        setContentView(binding.root)

        // Setup runs before the observers are attached and before loading begins.
        viewModel.setup()

        binding.rvOrderCancelList.adapter = adapter
        viewModel.event.itemList().observe(this, OrderCancelSelectionItemObserver(this))
        viewModel.event.viewEvent.observe(this, OrderCancelSelectionEventObserver(this))
        viewModel.event.actionEvent.observe(this, OrderCancelSelectionActionObserver(this))
        // Loading starts last, once all three observers are attached.
        viewModel.loadOrderCancelProducts(orderNumber, orderedProductUuid)
    }
}
