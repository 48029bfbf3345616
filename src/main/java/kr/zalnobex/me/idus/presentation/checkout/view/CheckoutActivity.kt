/*
 * Runs the checkout screen: builds the view model from the order and log data in the intent, binds
 * it to a toolbar list layout, and reacts to its events. New rows replace the adapter's contents.
 * Address picks go to the address book and come back through addressLauncher, and payment opens a
 * web screen whose result goes back to the view model. Changing the address clears any applied
 * points and gift card amounts first. onCreate loads data, registers its observers, then resets
 * and validates the order.
 */
package kr.zalnobex.me.idus.presentation.checkout.view

import checkout.ui.CheckoutAdapter
import app.address3.AddressData
import app.address3.ShippingAddressRouteModel
import kr.zalnobex.me.idus.presentation.address.ShippingAddressRoute
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressListActivity
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import kr.zalnobex.me.idus.presentation.checkout.viewmodel.CheckoutViewModel
import app.binding2.ToolbarListBinding3
import app.dialog3.CommonDialog
import factory.viewModelFactoryOf
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import app.marker.Marker
import app.cart2.OrderLogInfo
import app.checkout.order.BaseOrderInfo
import checkoutmodel.CheckoutEvent
import checkout.CheckoutItem
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import kr.zalnobex.me.idus.v2.presentation.checkout.log.CheckoutLogService

class CheckoutActivity : BaseActivity(), Marker {

    lateinit var binding: ToolbarListBinding3

    @Inject
    lateinit var viewModelFactory: CheckoutViewModel.Factory
    @Inject
    lateinit var checkoutLoggerFactory: CheckoutLogService.LogServiceFactory

    private val adapter: CheckoutAdapter = CheckoutAdapter()

    /**
     * Null when the intent lacks the extra; passed as is to the log service, the view model, and
     * the address book route.
     */
    val logInfo: OrderLogInfo? by lazy { intent.getParcelableExtra<OrderLogInfo>("key_log_info") }
    private val orderInfo: BaseOrderInfo? by lazy { intent.getParcelableExtra<BaseOrderInfo>("key_order_info") }
    private val logService: CheckoutLogService by lazy { CheckoutLogService(logInfo, this) }
    /**
     * First read while binding in onCreate, which creates the log service and hands it to the
     * factory along with both intent extras.
     */
    val viewModel: CheckoutViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactoryOf(viewModelFactory.create(orderInfo, logInfo, logService)),
            defaultViewModelCreationExtras
        )[CheckoutViewModel::class]
    }

    /**
     * A result with no extras or no address returns early, so leaving the address book without a
     * pick changes nothing.
     */
    private val addressLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) {
            val data: Bundle = it.data?.extras ?: return@registerForActivityResult
            val selectedAddress = data.getParcelable<AddressData>(ShippingAddressListActivity.KEY_ADDRESS_DATA) ?: return@registerForActivityResult
            changeAddress(selectedAddress)
        }

    /**
     * When any point or gift card amount is applied, both are zeroed and their inputs emptied
     * before the address update, and the user is shown one notice; with none applied, the address
     * is simply updated.
     */
    fun changeAddress(address: AddressData) {
        if (viewModel.orderInfo.useIdusPoint > 0 || viewModel.orderInfo.useDorveZo > 0) {
            viewModel.orderInfo.useIdusPoint = 0
            viewModel.orderInfo.useDorveZo = 0
            viewModel.pointItem?.apply {
                idusPoint.inputText = ""
                dorveZo.inputText = ""
            }
            showMessage(getString(R.string.cancel_applied_points_with_gift_card_by_change_address)) {}
        }
        viewModel.updateOrderShippingAddressInfo(address.addressId)
    }

    /**
     * Shows the message in a dialog with the OK label; onConfirm is wired to the dialog's
     * thirdAction.
     */
    fun showMessage(message: String, onConfirm: () -> Unit) {
        val confirmText = getString(R.string.id_000_ok1)
        CommonDialog(
            this,
            contentBody = message,
            fifthLabel = confirmText,
            thirdAction = { onConfirm() },
            showSecondFlag = false
        ).show()
    }

    private val pointLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A null result from PointDialog ends here, and a null from setupPoint shows no toast.
            val pointInfo: PointInfo = PointDialog.getResultPointInfo(it) ?: return@registerForActivityResult
            viewModel.setupPoint(pointInfo)?.let { isApplyDiscount ->
                val appliedPoint = pointInfo.idusPointAmount + pointInfo.dorveZoAmount
                viewModel.displayToast(
                    if (isApplyDiscount) {
                        when (appliedPoint) {
                            // 없음 -> 입력
                            0 -> getString(R.string.applied_input_points)
                            // 입력 -> 입력
                            else -> appliedPoint.toString()
                                .currencyUnitFormat(
                                    this,
                                    R.string.format_apply_discount_price_toast_message
                                )
                        }
                    } else {
                        // 입력 -> 없음
                        getString(R.string.cancel_applied_input_points)
                    }
                )
            }
        }

    private val giftCardLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Runs for every return from the gift card screen, whatever its result code.
            viewModel.applyDorveZoSuccess()
        }

    private val paymentLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The returned data may be null; the view model receives it either way.
            viewModel.handlePaymentResult(it.data)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarListBinding3.inflate(layoutInflater)
        binding.apply {
            lifecycleOwner = this@CheckoutActivity
            setViewModel(this@CheckoutActivity.viewModel)
        }
        setContentView(binding.getRoot())

        binding.recyclerView.adapter = adapter

        // Runs before the observers below are registered.
        viewModel.loadData()

        // Only ErrorMessage is handled by this observer; any other content is ignored here.
        viewModel.viewEvents.liveData.observe(this) {
            when (val event = it.content) {
                is CheckoutEvent.ErrorMessage -> {
                    showMessage(event.message) {}
                }
            }
        }

        // Read with content, not consumed: the other observers of this stream read it too.
        viewModel.viewEvents.event().observe(this) { handleEvent(it.content) }

        // Payment and toast events arrive on their own stream; payment opens the web screen
        // through paymentLauncher so its result reaches handlePaymentResult.
        viewModel.viewEvents.singleEvent.observe(this) {
            when (it) {
                is CheckoutEvent.MoveToPayment -> {
                    PaymentWebActivity.startPaymentWebActivity(
                        this, paymentLauncher, it.analyticsInfo.orderNumber, it.url,
                        analyticsInfo = it.analyticsInfo, logInfo = it.logInfo
                    )
                }
                is CheckoutEvent.ToastMessage -> showToast(it.message)
            }
        }

        // Called after all observers are registered, so events these two post reach the screen.
        viewModel.reset()
        viewModel.validateOrder()
    }

    /** The checkout events the view model posts; the others are handled by the observers above or by the binding. */
    private fun handleEvent(event: Any) {
        when (event) {
            // The rows changed: the list shows them in the order given.
            is CheckoutEvent.ItemsChanged -> {
                // Clearing first keeps old rows from lingering; entries that are not CheckoutItem
                // are dropped.
                adapter.clearItems()
                adapter.addItems(event.items.filterIsInstance<CheckoutItem>())
            }
            // The delivery row was tapped: the address book, with the order's address chosen.
            is CheckoutEvent.ShowAddressList -> ShippingAddressListActivity.start(
                addressLauncher, this,
                ShippingAddressRouteModel(ShippingAddressRoute.checkout, logInfo?.checkoutId, logInfo?.checkoutRoute),
                viewModel.orderInfo.selectedAddressUuid,
            )
            else -> Unit
        }
    }
}
