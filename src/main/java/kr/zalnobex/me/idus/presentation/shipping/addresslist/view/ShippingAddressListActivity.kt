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
import login.LoginBridge
import user.session.UserSession
import shipping.ShippingAddressAdapter
import kr.zalnobex.me.idus.v2.presentation.shipping.addresslist.viewmodel.ShippingAddressListViewModel
import shippinglistconfig.ShippingAddressListConfig
import app.ui.snackbar.CustomSnackbar
import factory.createViewModelFactory
import kr.zalnobex.me.idus.v2.presentation.shipping.addresslist.log.ShippingAddressListLogService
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

    private val preSelectedAddressId: String? by lazy {
        intent.extras?.getString(PRE_SELECTED_ADDRESS_ID)
    }

    /**
     * Defaults to true when the intent has no extras, so a bare launch behaves as the change-order
     * flow and never returns an address on back.
     */
    private val isChangeOrderAddress: Boolean by lazy {
        intent.extras?.getBoolean(IS_CHANGE_ORDER_ADDRESS) ?: true
    }

    /**
     * The route is mandatory: a launch without it fails on first use instead of building a config
     * with no route.
     */
    val addressRoute: ShippingAddressRouteModel by lazy {
        requireNotNull(intent.extras?.getParcelable<ShippingAddressRouteModel>(SHIPPING_ADDRESS_ROUTE))
    }

    private val listConfig: ShippingAddressListConfig by lazy {
        routeFactory.create(addressRoute, ShippingAddressListStringProvider(this))
    }

    lateinit var binding: ListToolbarBinding

    lateinit var viewModelFactory: ShippingAddressListViewModel.ShippingAddressListMarker
    lateinit var routeFactory: ShippingAddressListConfig.RouteFactory

    /**
     * NONE is enough because every access happens on the main thread; the factory is only read
     * here, so viewModelFactory and routeFactory must be set before this is first touched.
     */
    val viewModel: ShippingAddressListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            createViewModelFactory(
                viewModelFactory.create(
                    needFinishWithAddress = isSelectable == true,
                    preSelectedAddressId = preSelectedAddressId,
                    logService = ShippingAddressListLogService(this, preSelectedAddressId, addressRoute),
                )
            ),
            defaultViewModelCreationExtras
        )[ShippingAddressListViewModel::class]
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
                viewModel.hasSelectedAddress -> {
                    val selectedAddress = viewModel.selectedAddress()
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
            // The safe-number choice travels with the address so the caller receives both in one
            // result.
            putExtra(KEY_WANT_USE_SAFE_NUMBER, viewModel.safeNumberState.useSafeNumber.get())
        })
        finish()
    }

    private val adapter = ShippingAddressAdapter()

    /**
     * Shows a blocking login dialog for a missing session, otherwise loads the address list
     * without clearing it.
     */
    fun checkLogin() {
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
                            // screen with blank data, so the user is not left on an empty list.
                            if (adapter.itemCount == 0) {
                                launchInputAddress(AddressData())
                            }
                        }
                    })
                .setCancelable(false)
                .show()
            // The positive button gets its own click handling after the dialog is shown
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                LoginBridge.bridge(this)
            }
            dialog = alertDialog
            return
        } else {
            viewModel.loadAddressList(refresh = false)
        }
    }

    /**
     * Any return from the input screen, saved or not, reloads the list from scratch.
     */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.loadAddressList(refresh = true)
    }

    private fun launchInputAddress(addressData: AddressData) {
        // Read before launching so the input screen knows whether this will be the user's first
        // address.
        val isFirstAddress = viewModel.addressCount == 0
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ListToolbarBinding.inflate(layoutInflater)
            .apply {
                lifecycleOwner = this@ShippingAddressListActivity
                viewModel = this@ShippingAddressListActivity.viewModel
            }

        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(this, backCallback)

        binding.recyclerView.adapter = adapter

        viewModel.observeEvents()

        viewModel.observables.singleEvents.observe(this) { handleSingleEvent(it) }
        viewModel.observables.liveEvents.observe(this) { handleLiveEvent(it) }
        viewModel.observables.uiState.observe(this) { handleUiState(it) }

        // Registered before the first check so the login state is checked again through this
        // callback, not only once at creation.
        k4_2.z(this) { checkLogin() }

        checkLogin()
    }

    private fun handleSingleEvent(singleEvent: ShippingAddressListSingleEvent?) {
        when (singleEvent) {
            is ShippingAddressListSingleEvent.ChangeDefaultShippingAddressEvent -> {
                if (singleEvent.success) {
                    showSnackbar(getString(R.string.default_address_set))
                }
            }
            is ShippingAddressListSingleEvent.LaunchShippingAddressListEvent -> {
                singleEvent.address?.let {
                    launchInputAddress(it)
                }
            }
        }
    }

    private fun handleLiveEvent(viewEvent: Event<ShippingAddressListViewEvent>) {
        viewEvent.contentIfNotHandled()?.run {
            when (this) {
                is ShippingAddressListViewEvent.GetAddressListSuccessEvent -> {
                    adapter.update(this.addresses)
                }
                is ShippingAddressListViewEvent.RequestGetAddressListEvent -> {
                    if (isLoadMore) {
                        adapter.setLoadingAdded()
                    } else {
                        adapter.setLoadingRemoved()
                    }
                }
                is ShippingAddressListViewEvent.GetAddressListFailEvent -> {
                    // A failure while paging shows an error row; a failure on the first load opens
                    // the input screen instead.
                    if (adapter.isLoadingAdded) {
                        adapter.setLoadingError()
                    } else {
                        // Posted so the launch runs after the current layout pass, not inside
                        // event dispatch.
                        binding.recyclerView.post {
                            this@ShippingAddressListActivity::launchInputAddress.invoke(
                                AddressData()
                            )
                        }
                    }
                }
                is ShippingAddressListViewEvent.SuccessSaveOrderAddressEvent -> {
                    // The change-order flow stays on this screen after saving; otherwise the saved
                    // address is returned and the screen closes.
                    if (!isChangeOrderAddress) {
                        viewModel.sendCheckoutAddressSelectedEvent()
                        finishWithResult(selectedAddressData)
                    }
                }
                is ShippingAddressListViewEvent.FailSaveOrderAddressEvent -> {
                    // Error code -1000 gets the network message; every other code gets the generic
                    // failure message.
                    showSnackbar(getString(if (errorCode == -1000) R.string.network_error_check_sns else R.string.setting_address_failed))
                }
            }
        }
    }

    private fun handleUiState(uiState: ShippingAddressUiState?) {
        when (uiState) {
            is ShippingAddressUiState.LoadShippingAddressListStatus -> {
                binding.swipeRefreshLayout.isRefreshing = uiState.isRefreshing
            }
            else -> { }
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
