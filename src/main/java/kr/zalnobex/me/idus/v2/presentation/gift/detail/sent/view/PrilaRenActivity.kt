/*
 * Shows a sent gift's details for the order number carried by the launching intent. onCreate binds
 * the layout, observes the view model's address, cancel and error events, and loads the order,
 * while a bus subscription reloads it on reported order-state changes. A picked address leads to a
 * confirm dialog, and confirming asks the view model to receive the gift there.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.detail.sent.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.internal.ads.lh0_2
import com.google.firebase.messaging.r_2
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import address.AddressChangedEvent
import base.BaseActivity
import sale.bus.EventBus as RxBus
import databinding.ActivitySentGiftDetailBinding
import databinding.LayoutGiftConfirmAddressDialogBinding
import dialog.AddressConfirmDialogViewModel
import event.RxBusEvent
import kotlin.LazyThreadSafetyMode
import kr.jalveren.iduscommon.v2.ui.common.dialog.CommonDialog
import kr.jalveren.iduscommon.v2.ui.common.snackbar.CommonSnackbar
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.gift.detail.sent.log.PrilaRenLogService
import kr.zalnobex.me.idus.v2.presentation.gift.detail.sent.viewmodel.PrilaRenViewModel
import lifecycle.Providers
import observable.toggle
import sentgift.CancelDialogObserver
import sentgift.ErrorObserver
import sentgift.PrilaRenAdapter
import sentgift.PrilaRenItemDecoration

class PrilaRenActivity : BaseActivity() {

    /**
     * Both injected factories must be set before viewModel or logService is first read, because
     * their lazy initializers call them.
     */
    @Inject
    internal lateinit var viewModelFactory: PrilaRenViewModel.Marker

    @Inject
    internal lateinit var logServiceFactory: PrilaRenLogService.PrilaRenLogEvent

    /**
     * Falls back to an empty string when the intent has no order number; start() writes it under
     * the same key.
     */
    val orderNumber : String by lazy { intent.getStringExtra("order_number") ?: "" }
    private val adapter: PrilaRenAdapter = PrilaRenAdapter()

    private val logService: PrilaRenLogService by lazy {
        logServiceFactory.generate(activity = this, orderNumber = orderNumber)
    }

    /**
     * Built without synchronization, so it is meant to be touched from the main thread only, as
     * onCreate and the bus handler do.
     */
    val viewModel: PrilaRenViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, Providers.factoryOf(viewModelFactory.generate(logService = logService)))
            .get(PrilaRenViewModel::class.java)
    }

    private lateinit var binding: ActivitySentGiftDetailBinding

    /**
     * Subscribes as soon as the activity object is constructed and stays active until onDestroy
     * disposes it; events whose changed flag is false are ignored.
     */
    private val subscription = RxBus.listen(RxBusEvent.OrderStateEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it.changed) viewModel.load(orderNumber)
            }

    /**
     * Registering in a field initializer meets the rule that result launchers be registered before
     * the activity is started.
     */
    val addressResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->

        if (result.resultCode == Activity.RESULT_OK) {

            // A missing extra, or one that is not an AddressChangedEvent, ends the callback
            // without showing anything.
            val addressData =
                result.data?.extras?.getParcelable<Parcelable>("result_key_address_data") as? AddressChangedEvent
                    ?: return@registerForActivityResult

            // Remote addresses get a single-button notice and no request to receive the gift.
            if (addressData.isRemote) {
                val title = getString(R.string.need_change_shipping_address)
                val message = getString(R.string.not_available_remote_shipping_address)
                CommonDialog(this, title = title, isSingleButton = true, message = message).show()
            } else {
                val addressDialogData = lh0_2.i(addressData, viewModel.stringProvider)
                // Handles a tap on the safety-number option: when it is on, a dialog asks first
                // and only the negative button turns it off; when it is off, it is toggled on at
                // once.
                val addressConfirmViewModel = AddressConfirmDialogViewModel(addressDialogData, true) { dialogViewModel ->
                    val isSafetyNumber = dialogViewModel.isSafetyNumber
                    if (isSafetyNumber.get()) {
                        // Ask before giving up the safety number
                        AlertDialog.Builder(this).apply {
                            setTitle(getString(R.string.notice_safety_number))
                            setPositiveButton(getString(R.string.use_safety_number)) { dialog, _ -> dialog.dismiss() }
                            setNegativeButton(getString(R.string.id_ClSafePhoneNumberCancle)) { _, _ ->
                                dialogViewModel.isSafetyNumber.set(false)
                            }
                            create()
                            show()
                        }
                    } else {
                        isSafetyNumber.toggle()
                    }
                }

                // On confirm, a snackbar is shown and the gift is received with the chosen address
                // UUID and the safety-number flag as read at that moment.
                CommonDialog(
                    context = this,
                    isDoubleButton = true,
                    headerTitle = getString(R.string.giver_gift_check),
                    messageView = LayoutGiftConfirmAddressDialogBinding.inflate(layoutInflater, null, false).apply {
                        viewModel = addressConfirmViewModel
                    }.root,
                    isSingleButton = true,
                    onConfirm = {
                        CommonSnackbar(
                            root = binding.root,
                            message = getString(R.string.input_shipping_address)
                        ).show()
                        viewModel.receiveGift(
                            orderNumber = orderNumber,
                            addressUuid = addressConfirmViewModel.data.addressUuid,
                            isSafetyNumber = addressConfirmViewModel.isSafetyNumber.get()
                        )
                    }
                ).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the lifecycle owner lets the binding observe the view model's live data.
        binding = ActivitySentGiftDetailBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@PrilaRenActivity
            viewModel = this@PrilaRenActivity.viewModel
        }
        setContentView(binding.root)
        viewModel.refresh()

        binding.recyclerView.run {
            adapter = this@PrilaRenActivity.adapter
            addItemDecoration(PrilaRenItemDecoration(r_2.a(this, "context", 10)))
        }

        // Observers are tied to this activity as lifecycle owner, so they stop delivering once it
        // is destroyed.
        viewModel.events.addressDialog.observe(this, AddressDialogObserver(this))
        viewModel.events.cancelDialog().observe(this, CancelDialogObserver(this))
        viewModel.events.errorEvent.observe(this, ErrorObserver(this))
        viewModel.load(orderNumber)
    }

    override fun onDestroy() {
        // Disposing ends the bus subscription so no reload is triggered for a destroyed activity.
        subscription.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * The order number goes under the key that orderNumber reads back.
         */
        fun start(context: Context, orderNumber: String) {
            context.startActivity(Intent(context, PrilaRenActivity::class.java).apply {
                putExtra("order_number", orderNumber)
            })
        }
    }
}
