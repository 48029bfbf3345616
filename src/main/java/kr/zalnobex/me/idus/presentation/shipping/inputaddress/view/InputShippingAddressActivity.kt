package kr.zalnobex.me.idus.presentation.shipping.inputaddress.view

import app.address3.AddressData
import app.address3.ShippingAddressRouteModel
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.binding2.ScrollContentBinding2
import app.dialog3.CommonDialog
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.v2.presentation.address.search.view.AddressSearchActivity
import app.address2.AddressInputViewModel
import shipping.address.AddressPageTracker
import factory.createViewModelFactory
import app.util3.hideKeyboard
import app.util3.ConsumableEvent
import app.result5.UiEvent
import app.observer.EventObserver
import app.observer.UiEventObserver
import app.observer.UiStateObserver

/**
 * Form for creating or editing one shipping address; with no address passed in it starts by
 * opening address search.
 */
class InputShippingAddressActivity : BaseActivity() {

    lateinit var binding: ScrollContentBinding2

    /**
     * Null means a new address; a non-null value means the form edits an existing one.
     */
    private val addressData: AddressData? by lazy {
        intent.extras?.getParcelable(EDIT_ADDRESS_DATA)
    }

    private val addressRoute: ShippingAddressRouteModel by lazy {
        intent.extras?.getParcelable(SHIPPING_ADDRESS_ROUTE)
            ?: error("Missing address route for address data: $addressData, ")
    }

    private val isFirstAddress: Boolean by lazy {
        intent.extras?.getBoolean(IS_FIRST_ADDRESS) ?: false
    }

    private val searchConfig: AddressPageTracker by lazy {
        // The address tells the tracker whether this is an edit (non-null) or a new address
        // (null), as the listed AddressPageTrackerFactory.create takes it.
        addressSearchFactory.create(this, addressData, addressRoute)
    }

    lateinit var addressSearchFactory: AddressPageTracker.AddressPageTrackerFactory
    lateinit var viewModelFactory: AddressInputViewModel.Factory

    val viewModel: AddressInputViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            createViewModelFactory(viewModelFactory.create(addressData, isFirstAddress, searchConfig)),
            defaultViewModelCreationExtras
        )[AddressInputViewModel::class]
    }

    private val backCallback = object : OnBackPressedCallback(
        true // default to enabled
    ) {
        override fun handleOnBackPressed() {
            // Leaves at once when every field is empty; otherwise asks before dropping the typed
            // text.
            if (viewModel.fields.none { it.text.get()?.isNotEmpty() == true }) {
                finish()
            } else {
                CommonDialog(
                    context = this@InputShippingAddressActivity,
                    contentTitle = getString(R.string.want_to_leave_page),
                    contentBody = getString(R.string.not_saved_data),
                    showFirstFlag = true,
                    fourthLabel = getString(R.string.cancel),
                    fifthLabel = getString(R.string.exit),
                    thirdAction = { finish() }
                ).show()
            }
        }
    }

    /**
     * The search page is a web page under the terms base URL, opened with the same route.
     */
    fun launchAddressSearch() {
        launcher.launch(
            Intent(this, AddressSearchActivity::class.java).run {
                putExtra(SHIPPING_ADDRESS_ROUTE, addressRoute)
                putExtra(
                    ADDRESS_SEARCH_URL,
                    IDusConfig.termsUrl + "v2/_embed/app/address-search"
                )
            }
        )
    }

    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            viewModel.clearAddress()
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    viewModel.updateAfterSelectedAddress(data)
                } else {
                    // A search that returns OK with no data, or is cancelled, closes the form,
                    // since a new address cannot be entered without one.
                    finish()
                }
            } else {
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ScrollContentBinding2.inflate(layoutInflater)
            .apply {
                lifecycleOwner = this@InputShippingAddressActivity
                setListener(this@InputShippingAddressActivity.viewModel)
            }

        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(this, backCallback)

        binding.container.setOnClickListener {
            it.hideKeyboard()
        }

        viewModel.observeEvents()

        viewModel.entityEvents.stateEvent.observe(this) { handleSingleEvent(it) }
        viewModel.entityEvents.uiEvent.observe(this) { handleLiveEvent(it) }
        viewModel.viewEvents.observe(this) { handleUiState(it) }

        // Only a new address starts with search; an edit opens straight on the filled form.
        if (addressData == null) {
            launchAddressSearch()
        }
    }

    // Errors come one-shot on stateEvent (postError); EventObserver kind 4 shows them.
    private fun handleSingleEvent(singleEvent: ConsumableEvent<Any>?) {
        EventObserver(4, this).onChanged(singleEvent)
    }

    // Updated entities (ShippingAddressEvent.SearchAddress) come on uiEvent; UiStateObserver kind 5 handles them.
    private fun handleLiveEvent(viewEvent: ConsumableEvent<UiEvent>?) {
        UiStateObserver(5, this).onChanged(viewEvent)
    }

    // The form's states (InputAddressState, sent with sendEvent/postEvent) come on viewEvents; UiEventObserver kind 6
    // returns the address to the caller, asks before saving without a detail line, or animates the layout.
    private fun handleUiState(uiState: ConsumableEvent<Any>?) {
        UiEventObserver(6, this).onChanged(uiState)
    }

    companion object {
        const val EDIT_ADDRESS_DATA = "edit_address_data"
        const val IS_FIRST_ADDRESS = "is_first_address"
        const val SHIPPING_ADDRESS_ROUTE = "shipping_address_route"
        const val ADDRESS_SEARCH_URL = "address_search_url"
    }
}
