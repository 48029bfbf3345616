/*
 * Shows the user's shipping addresses and lets them add, edit or delete entries; when opened for
 * selection, it returns the chosen address as the activity result. Lazily read intent extras
 * supply the route, the pre-selection and the selectable flag to the log service and the view
 * model, which are created in that chain on first access. onCreate binds the layout and registers
 * observers for the view model's action, message and state streams and for login changes. Then
 * checkLogin either shows a blocking login dialog or requests the list.
 */
package kr.zalnobex.me.idus.v2.presentation.shipping.addresslist.view

import addressitem.ShippingAddressItem
import addresscommon.AddressChangedEvent
import addresscommon.ShippingAddressRoute2
import addresslistobservers.ActionObserver
import addresslistobservers.StateObserver
import addressroute.createShippingAddressRoute
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import appext.observeLoginState
import base.BaseActivity
import clicklisteners.IndexedClickListener
import databinding.ActivityShippingAddressListBinding
import dialogactions.IndexedDialogActionListener
import dialoglisteners.IndexedDialogClickListener
import javax.inject.Inject
import kr.zalnobex.me.idus.presentation.address.ShippingAddressRoute
import kr.jalveren.iduscommon.v2.ui.common.snackbar.CommonSnackbar
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.shipping.addresslist.log.ShippingAddressListLogService
import kr.zalnobex.me.idus.v2.presentation.shipping.addresslist.viewmodel.ShippingAddressListViewModel
import kr.zalnobex.me.idus.v2.presentation.shipping.inputaddress.view.InputShippingAddressActivity
import resultcallbacks.IndexedActivityResultCallback
import session.UserSession
import viewmodelutil.viewModel

class ShippingAddressListActivity : BaseActivity() {
    @Inject
    lateinit var viewModelFactory: ShippingAddressListViewModel.ShippingAddressListMarker

    @Inject
    lateinit var logServiceFactory: ShippingAddressListLogService.Factory

    /**
     * Defaults to false when the extra is absent, and is passed to the view model as
     * needFinishWithAddress.
     */
    private val isSelectable: Boolean by lazy {
        intent.getBooleanExtra("is_selectable", false)
    }

    private val preSelectedAddressId: String? by lazy {
        intent.getStringExtra("pre_selected_address_id")
    }

    /**
     * Falls back to a route built for the mypage entry when the extra is missing or is not a
     * ShippingAddressRoute2.
     */
    private val route: ShippingAddressRoute2 by lazy {
        intent.getParcelableExtra<Parcelable>("shipping_address_route") as? ShippingAddressRoute2
            ?: createShippingAddressRoute(ShippingAddressRoute.mypage)
    }

    private val logService: ShippingAddressListLogService by lazy {
        // Fails fast when the factory has not been injected yet.
        logServiceFactory
        ShippingAddressListLogService(this, preSelectedAddressId, route)
    }

    /**
     * Creating the view model forces logService, which reads logServiceFactory, so both injected
     * fields must be set before the view model is first touched.
     */
    val viewModel: ShippingAddressListViewModel by viewModel {
        viewModelFactory.create(
            needFinishWithAddress = isSelectable,
            preSelectedAddressId = preSelectedAddressId,
            logService = logService
        )
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back returns a result only if the default address changed and the item now marked
            // default is the pre-selected one. For example, with pre-selected id addr-1, making
            // addr-1 default and pressing back sends addr-1; otherwise the screen closes with no
            // result set.
            if (viewModel.defaultAddressChanged) {
                val defaultAddress = viewModel.items
                    .filterIsInstance<ShippingAddressItem>()
                    .firstOrNull { it.state.isDefault }
                    ?.data

                if (defaultAddress != null && defaultAddress.addressId == preSelectedAddressId) {
                    return finishWithAddress(defaultAddress)
                }
            }
            finish()
        }
    }

    private val adapter = ShippingAddressListAdapter()

    private val inputAddressLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        IndexedActivityResultCallback(7, this)
    )

    var loginDialog: AlertDialog? = null

    lateinit var binding: ActivityShippingAddressListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the lifecycle owner lets the binding's LiveData expressions update, and
        // assigning vm here is the first access that creates the view model.
        binding = ActivityShippingAddressListBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@ShippingAddressListActivity
            vm = this@ShippingAddressListActivity.viewModel
        }
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        binding.addressList.adapter = adapter
        viewModel.fetchAddress()
        viewModel.eventHolder.action.observe(this, ActionObserver(this))
        viewModel.eventHolder.message.observe(this, ShippingAddressMessageObserver(this))
        viewModel.eventHolder.state().observe(this, StateObserver(this))
        observeLoginState(this, ShippingAddressLoginObserver(this))
        // Runs last so the observers above are registered before the address list is requested.
        checkLogin()
    }

    private fun showSnackbar(message: String) =
        CommonSnackbar(binding.root, message).show()

    internal fun finishWithAddress(address: AddressChangedEvent) {
        // Returns the address under result_key_address_data with RESULT_OK, and the caller reads
        // it from the returned intent.
        setResult(RESULT_OK, Intent().putExtra("result_key_address_data", address))
        finish()
    }

    /**
     * Passing null opens the input screen for a new address; is_first_address is true only when
     * the view model reports zero addresses.
     */
    private fun launchInputAddress(address: AddressChangedEvent?) =
        inputAddressLauncher.launch(
            Intent(this, InputShippingAddressActivity::class.java)
                .putExtra("edit_address_data", address)
                .putExtra("shipping_address_route", route)
                .putExtra("is_first_address", viewModel.addressCount == 0)
        )

    fun checkLogin() {
        val userId = UserSession.instance.userInfo?.userId
        // A missing user id or the shared guest id means nobody is logged in.
        val needLogin = try {
            // An exception while checking the id is treated the same as not being logged in.
            if (userId != null && "" != userId) {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
            } else {
                true
            }
        } catch (e: Exception) {
            true
        }
        if (needLogin) {
            loginDialog = AlertDialog.Builder(this)
                .apply {
                    setMessage(getString(R.string.required_login))
                    setPositiveButton(getString(R.string.do_login), IndexedDialogClickListener(7))
                    setNegativeButton(
                        getString(R.string.cancel),
                        IndexedDialogActionListener(6, this@ShippingAddressListActivity)
                    )
                    // The dialog cannot be dismissed with back or an outside tap, so the user must
                    // pick login or cancel.
                    setCancelable(false)
                }.show()
                .also {
                    // Replacing the positive button's listener after show bypasses AlertDialog's
                    // automatic dismiss on click, so the dialog stays up until something else
                    // dismisses it, such as the login observer.
                    it.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setOnClickListener(IndexedClickListener(5, this))
                }
            // Without a login the list is not requested; the login observer calls checkLogin again
            // when the login state changes.
            return
        }
        viewModel.requestAddressList(false)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
