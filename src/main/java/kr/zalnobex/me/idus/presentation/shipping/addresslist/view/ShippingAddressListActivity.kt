package kr.zalnobex.me.idus.presentation.shipping.addresslist.view

import app.address3.AddressData
import app.address3.ShippingAddressRouteModel
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.google.android.gms.internal.measurement.k4_2
import app.binding2.ListToolbarBinding
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.shipping.inputaddress.view.InputShippingAddressActivity
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import session.UserSession
import shipping.ShippingAddressAdapter
import addresslist.SearchResultItem
import app.action.ActionEvent
import app.action.ActionResult
import app.shipping.events.AddressEvent
import app.checkout.address.ShippingAddressListViewModel
import app.util3.ConsumableEvent
import androidx.databinding.DataBindingUtil
import app.ui.snackbar.CustomSnackbar
import factory.createViewModelFactory
import android.os.Parcelable
import kr.zalnobex.me.idus.presentation.address.ShippingAddressRoute

/**
 * Screen that lists the user's shipping addresses and, when opened for checkout, returns the
 * chosen one to the caller through the activity result.
 */
class ShippingAddressListActivity : BaseActivity() {

    /**
     * Null when the intent carries no extras at all; false when extras exist but lack the key.
     */
    private val isSelectable: Boolean? by lazy {
        intent.extras?.getBoolean(IS_SELECTABLE, false)
    }

    val preSelectedAddressId: String? by lazy {
        intent.extras?.getString(PRE_SELECTED_ADDRESS_ID)
    }

    /**
     * Defaults to true when the intent has no extras, so a bare launch behaves as the change-order
     * flow and never returns an address on back.
     */
    val isChangeOrderAddress: Boolean by lazy {
        intent.extras?.getBoolean(IS_CHANGE_ORDER_ADDRESS) ?: true
    }

    /**
     * The route is mandatory: a launch without it fails on first use instead of building a config
     * with no route.
     */
    val addressRoute: ShippingAddressRouteModel by lazy {
        requireNotNull(intent.extras?.getParcelable<ShippingAddressRouteModel>(SHIPPING_ADDRESS_ROUTE))
    }

    lateinit var binding: ListToolbarBinding

    lateinit var viewModelFactory: SearchResultItem.Factory

    /**
     * NONE is enough because every access happens on the main thread; the factory is only read
     * here, so viewModelFactory and routeFactory must be set before this is first touched.
     */
    // The view model is the generated ListToolbarBinding's addresslist.SearchResultItem: its userId is the
    // selected_address_id it fetches with, lastAddressId the row it keeps checked; its log service is built as
    // app/shipping/compose/DelegatingInvoker builds it, with the change-order flag in the default-address slot, and the
    // view model's isDefault takes the same flag.
    val viewModel: SearchResultItem by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            createViewModelFactory(
                viewModelFactory.create(
                    isSelectable == true,
                    isChangeOrderAddress,
                    preSelectedAddressId,
                    ShippingAddressListViewModel(this, preSelectedAddressId, isChangeOrderAddress, addressRoute),
                ).also { it.lastAddressId = preSelectedAddressId }
            ),
            defaultViewModelCreationExtras
        )[SearchResultItem::class]
    }

    private var dialog: AlertDialog? = null

    private val backCallback = object : OnBackPressedCallback(
        true // default to enabled
    ) {
        override fun handleOnBackPressed() {
            // In the change-order flow back never returns a result, even when an address is
            // selected.
            when {
                isChangeOrderAddress -> finish()
                viewModel.findSelectedAddress() != null -> {
                    val selectedAddress = viewModel.findSelectedAddress()
                    // A result is returned on back only when the selection still matches the
                    // address the caller passed in; any other selection is dropped and the caller
                    // gets no data.
                    if (selectedAddress != null && selectedAddress.addressId == preSelectedAddressId) {
                        finishWithResult(selectedAddress)
                    } else {
                        finish()
                    }
                }
                else -> finish()
            }
        }
    }

    private fun finishWithResult(data: AddressData) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(KEY_ADDRESS_DATA, data)
        })
        finish()
    }

    private val adapter = ShippingAddressAdapter()

    /**
     * Shows a blocking login dialog for a missing session, otherwise loads the address list
     * without clearing it.
     */
    fun checkLogin() {
        dialog?.dismiss()
        dialog = null
        val session = UserSession.getInstance()
        val uuid = session.userInfo?.uuid

        val needLogin = try {
            // An empty uuid or this fixed uuid both count as not logged in; any exception while
            // checking also forces the login prompt.
            uuid.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
        } catch (e: Exception) {
            true
        }

        if (needLogin) {
            val alertDialog = AlertDialog.Builder(this)
                .setMessage(getString(R.string.required_login))
                .setPositiveButton(getString(R.string.do_login)) { _, _ -> }
                .setNegativeButton(getString(R.string.cancel),
                    DialogInterface.OnClickListener { _, _ ->
                        if (isChangeOrderAddress) {
                            finish()
                        } else {
                            // When the list is still empty, cancelling login opens the input
                            // screen for a new address (null data), so the user is not left on an empty list.
                            if (adapter.itemCount == 0) {
                                launchInputAddress(null)
                            }
                        }
                    })
                .setCancelable(false)
                .show()
            // The positive button gets its own click handling after the dialog is shown
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                LogInActivity.start(this, null)
            }
            dialog = alertDialog
            return
        } else {
            viewModel.loadAddresses(false)
        }
    }

    /**
     * Any return from the input screen, saved or not, reloads the list from scratch.
     */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.loadAddresses(true)
    }

    private fun launchInputAddress(addressData: AddressData?) {
        // Read before launching so the input screen knows whether this will be the user's first
        // address.
        val isFirstAddress = viewModel.retryCount == 0
        launcher.launch(
            Intent(this, InputShippingAddressActivity::class.java).apply {
                putExtra(InputShippingAddressActivity.EDIT_ADDRESS_DATA, addressData)
                putExtra(InputShippingAddressActivity.SHIPPING_ADDRESS_ROUTE, addressRoute)
                putExtra(InputShippingAddressActivity.IS_FIRST_ADDRESS, isFirstAddress)
            }
        )
    }

    private fun showSnackbar(message: String) {
        CustomSnackbar(binding.root, message).show()
    }

    override fun onDestroy() {
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate<ListToolbarBinding>(layoutInflater, R.layout.layout_home_discovery_related_products_item, null, false)
            .apply {
                lifecycleOwner = this@ShippingAddressListActivity
                setViewModel(this@ShippingAddressListActivity.viewModel)
            }

        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(this, backCallback)

        binding.list.adapter = adapter

        viewModel.observeEvents()

        viewModel.entityEvents.stateEvent.observe(this) { handleSingleEvent(it.getContentIfNotHandled()) }
        viewModel.viewEvents.observe(this) { handleLiveEvent(it) }
        viewModel.entityEvents.uiEvent.observe(this) { handleUiEvent(it.getContentIfNotHandled()) }

        // Registered before the first check so the login state is checked again through this
        // callback, not only once at creation.
        k4_2.z(this) { checkLogin() }

        checkLogin()
    }

    // The view model posts ActionResult.Done (add address tapped, fewer than 30 addresses) and Idle (30 or more) on its
    // state stream; Done opens the input screen.
    private fun handleSingleEvent(singleEvent: Any?) {
        when (singleEvent) {
            is ActionResult.Done -> {
                launchInputAddress(null)
            }
        }
    }

    // The loaded list comes as ActionResult.Items2 (addresslist.ResponseHandler 0). The view model pages nothing and
    // shows a failure through networkStatus (the binding's retry view).
    private fun handleLiveEvent(viewEvent: ConsumableEvent<Any>) {
        viewEvent.getContentIfNotHandled()?.run {
            when (this) {
                is ActionResult.Items2 -> {
                    adapter.clearItems()
                    adapter.addItems(this.items)
                }
                // Row taps the view model passes on: edit opens the input screen with the address; delete asks
                // first (the address with Delete / Cancel), then deletes it and reloads the list.
                is AddressEvent.Edit -> viewModel.findAddressById(addressId)?.let { launchInputAddress(it.addressDetail) }
                is AddressEvent.Delete -> viewModel.findAddressById(addressId)?.let { item ->
                    AlertDialog.Builder(this@ShippingAddressListActivity)
                        .setTitle(item.address.displayName)
                        .setMessage(item.address.displayAddress)
                        .setPositiveButton(getString(R.string.id_078_Delete)) { _, _ -> viewModel.deleteAddress(item.addressDetail) }
                        .setNegativeButton(getString(R.string.cancel), null)
                        .show()
                }
            }
        }
    }

    // The confirm tap posts ActionEvent.Loaded with the checked address (the binding's FirstSelectedHandler); the log
    // service logs it itself.
    private fun handleUiEvent(event: Any?) {
        when (event) {
            is ActionEvent.Loaded -> {
                // The change-order flow stays on this screen; otherwise the chosen address is returned and the screen
                // closes.
                val selectedAddressData = event.data
                if (!isChangeOrderAddress && selectedAddressData != null) {
                    finishWithResult(selectedAddressData)
                }
            }
        }
    }

    companion object {
        const val IS_SELECTABLE = "is_selectable"
        const val PRE_SELECTED_ADDRESS_ID = "pre_selected_address_id"
        const val IS_CHANGE_ORDER_ADDRESS = "is_change_order_address"
        const val SHIPPING_ADDRESS_ROUTE = "shipping_address_route"
        const val KEY_ADDRESS_DATA = "result_key_address_data"
        const val KEY_WANT_USE_SAFE_NUMBER = "result_key_use_safe_number"

        /**
         * Always marks the list selectable; the caller controls only the preselected id and the
         * change-order flag.
         */
        fun start(
            launcher: ActivityResultLauncher<Intent>,
            context: Context,
            route: ShippingAddressRouteModel,
            preSelectedAddressId: String? = null,
            isChangeOrderAddress: Boolean = false
        ) = launcher.launch(
            Intent(context, ShippingAddressListActivity::class.java).run {
                putExtra(IS_SELECTABLE, true)
                putExtra(PRE_SELECTED_ADDRESS_ID, preSelectedAddressId)
                putExtra(IS_CHANGE_ORDER_ADDRESS, isChangeOrderAddress)
                putExtra(SHIPPING_ADDRESS_ROUTE, route)
            }
        )
    }

    var loginDialog: AlertDialog? = null

    /**
     * A missing or foreign parcelable falls back to the my-page route instead of failing.
     */
    private val route: ShippingAddressRouteModel by lazy {
        intent.getParcelableExtra<Parcelable>("shipping_address_route") as? ShippingAddressRouteModel
            ?: ShippingAddressRouteModel(ShippingAddressRoute.mypage, null, null)
    }
}
