/*
 * Shows one order's detail in a Compose view, driven by an OrderDetailViewModel built for the
 * order number passed in the intent. onCreate binds the view model to the layout and the Compose
 * content, then starts loading. Taps come back as UI events: the bank account and deposit info are
 * copied to the clipboard, an artist tap opens that artist's page, and a shipping change opens the
 * address list through a result launcher whose result goes back to the view model. Errors arrive
 * as state events and are shown in a dialog.
 */
package kr.zalnobex.me.idus.presentation.order.virtualaccount.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import binding.ActivityVirtualAccountOrderBinding
import orderdetaillog.OrderDetailLogServiceFactory
import app.order.detail.OrderDetailViewModel
import factory.createViewModelFactory
import app.collect.DialogUtils
import app.dialog3.ErrorDialogs
import app.payment2.ProductDetailAction
import app.result5.ArtistFollowAction
import app.result5.UiEvent
import artist.ArtistMainLauncher
import kr.zalnobex.me.idus.presentation.address.ShippingAddressRoute
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressListActivity
import orderevent.OrderCardEvent
import viewutils.ClipboardUtils
import kr.zalnobex.me.idus.presentation.common.compose.theme.AppTheme

class VirtualAccountOrderActivity : BaseActivity() {

    /**
     * Built on first read, without locking, and that first read happens in onCreate when the
     * binding's card is set. viewModelFactory and logServiceFactory must be assigned before that
     * point, or reading them throws UninitializedPropertyAccessException.
     */
    val viewModel: OrderDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // If the intent has no order number extra, the factory gets an empty order number while
        // the log service gets null.
        val factory = viewModelFactory.create(orderNumber.value ?: "", logServiceFactory.create(this, null, orderNumber.value))
        // ViewModelProvider returns the existing instance for this activity when there is one, so
        // the factory only runs when none exists.
        ViewModelProvider(this, createViewModelFactory(factory))[OrderDetailViewModel::class.java]
    }

    lateinit var viewModelFactory: OrderDetailViewModel.OrderDetailViewModelFactory
    lateinit var logServiceFactory: OrderDetailLogServiceFactory
    val orderNumber: Lazy<String?> = lazy { intent?.getStringExtra("KEY_ORDER_NUMBER") }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. Each result, such as one from the address list, is
     * handed to the view model.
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
            AppTheme(null) { renderOrderDetail(viewModel) }
        }
        binding.composeView.tag = "order_detail_impression_parent_bound_view"

        // initialize runs first, then the observers are attached, and the load request comes last.
        viewModel.initialize()
        setupObserver()
        viewModel.loadOrderDetail()
    }

    private fun setupObserver() {
        // The view model's taps arrive on its uiEvent stream, its errors on stateEvent (postError). It posts no
        // messages and no close event (the former events.message / closeEvent readers).
        viewModel.entityEvents.uiEvent.observe(this) { event -> event.getContentIfNotHandled()?.let { handleEvent(it) } }
        // Only ArtistFollowAction content is shown as an error dialog; any other content is
        // ignored.
        viewModel.entityEvents.stateEvent.observe(this) { event ->
            (event.getContentIfNotHandled() as? ArtistFollowAction)?.let { ErrorDialogs.showError(this, it) }
        }
    }

    /** The taps of the order card, the deposit rows and the delivery block. */
    private fun handleEvent(event: UiEvent) {
        when (event) {
            is ProductDetailAction.ProductDetailInput.BankAccount -> ClipboardUtils.copy(this, event.accountNumber)
            is ProductDetailAction.ProductDetailInput.DepositInfo -> ClipboardUtils.copy(this, event.depositInfo)
            is OrderCardEvent.ArtistClick -> ArtistMainLauncher.launchArtistMain(this, event.artistUuid, ArtistMainTabs.PRODUCT)
            is OrderCardEvent.Ship -> ShippingAddressListActivity.start(
                resultLauncher,
                this,
                DialogUtils.toRouteModel(ShippingAddressRoute.order_detail),
                null
            )
            // ProductClick carries the order number here, not a product: no branch.
            else -> Unit
        }
    }

    companion object {
        private const val DEFAULT_ZERO = 0
    }
}
