/*
 * Hosts the checkout screen. It reads the order and log info from the launching intent, builds
 * CheckoutViewModel from injected providers, binds it to the layout and list adapter, and observes
 * its state and events. Four result launchers are created while the activity is constructed, each
 * paired with a result callback. When the shipping address changes, it clears both applied point
 * amounts if either is in use and shows a notice, then passes the new address to the view model.
 */
package kr.zalnobex.me.idus.v2.presentation.checkout.view

import addressevent.AddressChangedEvent
import addressresult.ShippingAddressResultCallback
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import checkoutlog.CheckoutLogInfo
import checkoutmodel.OrderInfo2
import checkoutobserver.CheckoutEventObserver
import checkoutobserver.CheckoutStateObserver
import couponresult.CouponResultCallback
import databinding.ActivityCheckoutBinding
import javax.inject.Inject
import kr.jalveren.iduscommon.v2.ui.common.dialog.CommonDialog
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.checkout.log.CheckoutLogService
import kr.zalnobex.me.idus.v2.presentation.checkout.viewmodel.CheckoutViewModel
import kr.zalnobex.me.idus.v2.presentation.checkout.viewmodel.CheckoutViewModelFactory
import paymentresult.PaymentResultCallback
import pointresult.PointResultCallback
import resultcontract.IntentResultContract
import viewmodelfactory.createViewModelFactory

class CheckoutActivity : BaseActivity() {

    companion object {
        /**
         * Zero threshold: an applied amount above it counts as in use.
         */
        const val INITIAL_VALUE = 0
    }

    @Inject lateinit var logServiceFactory: CheckoutLogService.LogServiceFactory
    @Inject lateinit var viewModelFactory: CheckoutViewModel.CheckoutViewModelListener

    lateinit var binding: ActivityCheckoutBinding
    private val adapter = CheckoutListAdapter()

    /**
     * Null when the extra is missing or is not an OrderInfo2; the same holds for logInfo and
     * CheckoutLogInfo below.
     */
    private val baseOrderInfo by lazy { intent.getParcelableExtra<Parcelable>("key_order_info") as? OrderInfo2 }
    val logInfo by lazy { intent.getParcelableExtra<Parcelable>("key_log_info") as? CheckoutLogInfo }
    private val logService by lazy {
        // fails when the factory has not been injected yet
        logServiceFactory
        CheckoutLogService(logInfo, this)
    }

    /**
     * This lazy is not synchronized, so first access must happen on the main thread.
     * ViewModelProvider returns an instance already stored for this activity if there is one. The
     * cast needs the injected listener to be a CheckoutViewModelFactory; any other implementation
     * throws ClassCastException.
     */
    val viewModel : CheckoutViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory as CheckoutViewModelFactory
        ViewModelProvider(
            this,
            createViewModelFactory(
                CheckoutViewModel(
                    baseOrderInfo,
                    logInfo,
                    factory.useCaseProvider.get(),
                    factory.stringProviderProvider.get(),
                    factory.eventNotifierProvider.get(),
                    logService
                )
            )
        ).get(CheckoutViewModel::class.java)
    }

    /**
     * The launchers are field initializers, so they are registered before onCreate runs.
     */
    private val shippingAddressLauncher: ActivityResultLauncher<Intent> = registerForResult(
        ShippingAddressResultCallback(9, this), IntentResultContract()) as ActivityResultLauncher<Intent>

    private val couponLauncher: ActivityResultLauncher<Intent> = registerForResult(
        CouponResultCallback(4, this), IntentResultContract()) as ActivityResultLauncher<Intent>

    private val pointLauncher: ActivityResultLauncher<Intent> = registerForResult(
        PointResultCallback(4, this), IntentResultContract()) as ActivityResultLauncher<Intent>

    private val paymentLauncher: ActivityResultLauncher<Intent> = registerForResult(
        PaymentResultCallback(4, this), IntentResultContract()) as ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting viewModel here runs its lazy initializer, which reads the injected fields, so
        // injection must be complete by this point.
        binding = ActivityCheckoutBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@CheckoutActivity
            viewModel = this@CheckoutActivity.viewModel
        }
        setContentView(binding.root)

        binding.recyclerView.adapter = adapter

        viewModel.initialize()

        viewModel.observables.state.observe(this, CheckoutStateObserver(this))
        viewModel.observables.activityEvent.observe(this, CheckoutActivityObserver(this))
        viewModel.observables.event.observe(this, CheckoutEventObserver(this))

        // Loading starts only after the three observers are attached, so results it posts have
        // observers in place.
        viewModel.loadOrderData()
    }

    fun onAddressChanged(event: AddressChangedEvent) {
        with(viewModel) {
            // Example: idusUsePoint 500 and idusUseDorveZo 0 resets both to 0, empties the point
            // inputs if couponItem exists, and shows the notice. With both at 0, only the address
            // is updated.
            if (orderValidation.idusUsePoint > INITIAL_VALUE ||
                orderValidation.idusUseDorveZo > INITIAL_VALUE) {
                orderValidation.idusUsePoint = 0
                orderValidation.idusUseDorveZo = 0
                couponItem?.run {
                    idusPointViewModel.inputText = ""
                    dorveZoViewModel.inputText = ""
                }

                showConfirmDialog(
                    message = getString(R.string.cancel_applied_points_with_gift_card_by_change_address),
                    confirmAction = EmptyConfirmAction
                )
            }

            updateShippingAddress(event.address)
        }
    }

    fun showConfirmDialog(message: String, confirmAction: () -> Unit) {
        CommonDialog(
            this,
            message = message,
            isSingleButton = true,
            yesButtonText = getString(R.string.id_000_ok1),
            yesAction = { confirmAction() },
        ).show()
    }
}
