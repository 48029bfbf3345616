/*
 * Loads the cancellable products of one order, shows them for checking, and hands the checked ones
 * to the cancel request screen. onCreate binds the layout and view model, initializes the view
 * model, attaches the adapter, observes viewEvents, and only then asks for the products of the
 * order number and product uuid from the extras. View model events become list updates, dialogs or
 * the launch of the request screen. When that screen returns RESULT_FIRST_USER, this one returns
 * RESULT_OK and closes.
 */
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
import app.dialog3.CommonDialog
import binding.LayoutOrderCancelSelectionThresholdErrorDialogBinding
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.order.cancel.request.view.OrderCancelRequestActivity
import kr.zalnobex.me.idus.v2.presentation.order.cancel.selection.log.OrderCancelSelectionLogService
import ordercancelevent.OrderCancelEvent
import cancellation.OrderCancelSelectionEvent
import order.cancel.selection.OrderCancelSelectionItem
import presentation.order.cancel.OrderCancelProductViewModel
import factory.createViewModelFactory

class OrderCancelSelectionActivity : BaseActivity() {

    /**
     * Assigned in onCreate; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: ActivityOrderCancelSelectionBinding

    @Inject
    lateinit var argsFactory: OrderCancelSelectionLogService.Factory

    @Inject
    lateinit var viewModelFactory: OrderCancelProductViewModel.Factory

    // The page log service the VM factory takes (the factory interface declares no create, so the
    // screen builds it for itself, as IdProvider 13 does with this activity as the lifecycle owner).
    val args: OrderCancelSelectionLogService by lazy { OrderCancelSelectionLogService(this) }

    /**
     * Created on first access, which is the binding's vm assignment in onCreate. ViewModelProvider
     * returns the instance already held in viewModelStore, so the factory only builds a new one
     * when none is stored. NONE takes no lock, so this must be read on the main thread.
     */
    val orderCancelSelectionViewModel: OrderCancelProductViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = createViewModelFactory(viewModelFactory.create(args))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[OrderCancelProductViewModel::class]
    }
    val adapter: OrderCancelSelectionAdapter by lazy { OrderCancelSelectionAdapter() }

    // The screen's extras (SwitchSupplier 15 and LazyValueProvider 3 read them too).
    val orderNumber: String by lazy { intent.getStringExtra("KEY_ORDER_NUMBER").orEmpty() }
    /**
     * As with orderNumber, a missing extra becomes an empty string rather than null.
     */
    val orderedProductUuid: String by lazy { intent.getStringExtra("KEY_ORDERED_PRODUCT_UUID").orEmpty() }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is STARTED.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Any other result code, such as the request screen being backed out of, leaves this
            // screen open.
            if (it.resultCode == RESULT_FIRST_USER) {
                // The order changed: its detail (which started this screen) reloads on RESULT_OK.
                setResult(RESULT_OK)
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

        orderCancelSelectionViewModel.initialize()
        binding.recyclerView.adapter = adapter

        // Events of both OrderCancelEvent and OrderCancelSelectionEvent arrive on this one stream.
        // A null content still reaches handleEvent and falls to its else branch.
        orderCancelSelectionViewModel.viewEvents.liveData.observe(this) { handleEvent(it.getContentIfNotHandled()) }

        // Sent after the observer is attached, so events posted in response are delivered.
        orderCancelSelectionViewModel.requestCancelProducts(orderNumber, orderedProductUuid)
    }

    /**
     * The screen's events (OrderCancelEvent on viewEvents).
     */
    private fun handleEvent(event: Any?) {
        when (event) {
            is OrderCancelEvent.ShowItems -> {
                @Suppress("UNCHECKED_CAST")
                val items = event.items as List<OrderCancelSelectionItem>
                // An empty list is submitted as null, which clears the list. onItemsCommitted
                // still receives the actual list, for example an empty one, when the commit
                // callback runs.
                adapter.differ.submitList(if (items.isNotEmpty()) items else null) { adapter.onItemsCommitted(items) }
            }
            is OrderCancelEvent.RequestCancel -> {
                val intent = Intent(this, OrderCancelRequestActivity::class.java)
                intent.putExtra("KEY_ORDER_NUMBER", orderNumber)
                // The ids are read from the view model's current checks at launch time, not from
                // the extras.
                intent.putExtra("KEY_ORDER_ITEM_UUID_LIST", orderCancelSelectionViewModel.getSelectedProductIds())
                resultLauncher.launch(intent)
            }
            is OrderCancelEvent.ShowError -> {
                // Only this dialog is given thirdAction = finish(), so it can close the screen;
                // the threshold dialog below leaves the screen open.
                CommonDialog(
                    this, contentBody = event.message, fifthLabel = getString(R.string.id_000_ok1),
                    thirdAction = { finish() }, showFirstFlag = true
                ).show()
            }
            is OrderCancelEvent.ShowThresholdError -> {
                // The dialog body is a separate layout filled from event.info; a null title shows
                // as empty.
                val dialogBinding = LayoutOrderCancelSelectionThresholdErrorDialogBinding.inflate(layoutInflater)
                dialogBinding.setErrorInfo(event.info)
                CommonDialog(
                    this, contentTitle = event.info.title.orEmpty(), contentView = dialogBinding.root,
                    fifthLabel = getString(R.string.id_000_ok1), showFirstFlag = true
                ).show()
            }
            // The bottom bar's cancel check (OrderCancelSelectionBinding): passed, the request goes on with the checked
            // items; refused, its dialog names the artists and bundles that stop it.
            is OrderCancelSelectionEvent.Proceed -> handleEvent(OrderCancelEvent.RequestCancel)
            is OrderCancelSelectionEvent.ShowError -> CommonDialog(
                this, contentTitle = event.info.primary?.toString().orEmpty(),
                contentBody = listOfNotNull(event.info.secondary, event.info.tertiary).joinToString("\n"),
                fifthLabel = getString(R.string.id_000_ok1), showFirstFlag = true
            ).show()
            else -> Unit
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
