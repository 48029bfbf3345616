/*
 * Collects one shipping address, either editing the AddressData passed in the intent or, when none
 * is passed, starting a new one by opening the address search screen at once. The view model is
 * built lazily from two injected factories plus the intent extras. stateEvent carries errors shown
 * as dialogs, uiEvent carries requests to search again, and viewEvents carries form states. A
 * search result goes back into the view model through the launcher, and a selected or saved
 * address returns to the caller with RESULT_OK before the screen closes.
 */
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
import app.dialog3.ErrorDialogs
import app.result5.ArtistFollowAction
import android.transition.TransitionManager
import app.result5.BaseState
import inputaddress.InputAddressState
import app.tracking.SwitchSupplier
import shippingaddress.ShippingAddressEvent

class InputShippingAddressActivity : BaseActivity() {

    lateinit var binding: ScrollContentBinding2

    /**
     * Null means a new address; a non-null value puts the screen in edit mode, which decides
     * whether onCreate opens the search and how a cancelled search is handled.
     */
    private val addressData: AddressData? by lazy {
        intent.extras?.getParcelable(EDIT_ADDRESS_DATA)
    }

    /**
     * Required: without the extra the first read throws IllegalStateException, and both the
     * tracker and every search launch read it.
     */
    private val addressRoute: ShippingAddressRouteModel by lazy {
        intent.extras?.getParcelable(SHIPPING_ADDRESS_ROUTE)
            ?: error("Missing address route for address data: $addressData, ")
    }

    /**
     * Bundle.getBoolean returns false for an absent key, so a missing key and missing extras both
     * give false.
     */
    private val isFirstAddress: Boolean by lazy {
        intent.extras?.getBoolean(IS_FIRST_ADDRESS) ?: false
    }

    private val searchConfig: AddressPageTracker by lazy {
        // The address tells the tracker whether this is an edit (non-null) or a new address
        // (null), as the listed AddressPageTrackerFactory.create takes it.
        addressSearchFactory.create(this, addressData, addressRoute)
    }

    /**
     * Both factories are lateinit and read only inside the lazy initializers, so they must be
     * assigned before onCreate first touches viewModel, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var addressSearchFactory: AddressPageTracker.AddressPageTrackerFactory
    lateinit var viewModelFactory: AddressInputViewModel.Factory

    /**
     * Created on first access from the main thread, through setListener in onCreate; after
     * recreation ViewModelProvider returns the instance already in the store, so the factory's
     * arguments only count the first time.
     */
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
            // Leaves at once only when every field's text is null or empty; one filled field, for
            // example a typed name, shows the confirmation dialog, whose thirdAction finishes the
            // screen.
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

    fun launchAddressSearch() {
        // The search screen gets the route and an embedded page URL built from the configured base
        // URL plus a fixed path; its result arrives in launcher.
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
            // An edit already holds its address, so a cancelled or empty search leaves its form as
            // it is; only a new address has nothing to keep.
            if (addressData != null && (result.resultCode != Activity.RESULT_OK || result.data == null)) return@registerForActivityResult
            // Reached for every new address, and for an edit only when the search returned OK with
            // data; the old address is cleared before either loading the new one or closing.
            // Example: a new address whose search is cancelled is cleared and the screen finishes
            // without setting a result, so the caller sees RESULT_CANCELED; an OK result with no
            // data also closes.
            viewModel.clearAddress()
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    viewModel.updateAfterSelectedAddress(data)
                } else {
                    finish()
                }
            } else {
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflating and calling setListener creates the view model, so it exists before
        // observeEvents and the observers below.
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

        // A new address has nothing to show yet, so the form starts by opening search; an edit
        // shows its filled form first.
        if (addressData == null) {
            launchAddressSearch()
        }
    }

    // Errors come one-shot on stateEvent (postError); this body (was EventObserver kind 4) shows them.
    private fun handleSingleEvent(singleEvent: ConsumableEvent<Any>?) {

        // getContentIfNotHandled returns the content only once, so an error redelivered to a new
        // observer after recreation is not shown a second time.
        singleEvent
          ?.getContentIfNotHandled()
          ?.let { content ->

            val action = content as ArtistFollowAction

            ErrorDialogs.showError(
              this,
              action
            )

          }

    }

    // Updated entities (ShippingAddressEvent.SearchAddress) come on uiEvent; onAddressEvent (was UiStateObserver kind 5) handles them.
    private fun handleLiveEvent(viewEvent: ConsumableEvent<UiEvent>?) {
        onAddressEvent(viewEvent)
    }

    // The form's states (InputAddressState, sent with sendEvent/postEvent) come on viewEvents; onAddressState (was UiEventObserver kind 6)
    // returns the address to the caller, asks before saving without a detail line, or animates the layout.
    private fun handleUiState(uiState: ConsumableEvent<Any>?) {
        onAddressState(uiState)
    }

    companion object {
        const val EDIT_ADDRESS_DATA = "edit_address_data"
        const val IS_FIRST_ADDRESS = "is_first_address"
        const val SHIPPING_ADDRESS_ROUTE = "shipping_address_route"
        const val ADDRESS_SEARCH_URL = "address_search_url"
    }

    // Moved here from app.observer.UiEventObserver kind 6 (built only here).
    private fun onAddressState(value: Any?) {
        (value as ConsumableEvent<BaseState>?)
            ?.getContentIfNotHandled()
            ?.let {
                val activity = this@InputShippingAddressActivity
                when (it) {
                    is InputAddressState.Selected -> {
                        // The key is the same string as the list screen's KEY_ADDRESS_DATA, which
                        // the caller reads after RESULT_OK.
                        val addressData = it.address
                        val intent = Intent().apply {
                            putExtra("result_key_address_data", addressData)
                        }
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                        return
                    }
                    is InputAddressState.Saved -> {
                        // Saved returns the address exactly as Selected does, so the caller cannot
                        // tell the two apart from the result alone.
                        val addressData = it.address
                        val intent = Intent().apply {
                            putExtra("result_key_address_data", addressData)
                        }
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }
                    is InputAddressState.ShowCancelDialog -> {
                        val message: String = activity.getString(R.string.save_without_detail_address)
                        val negativeButtonText: String = activity.getString(R.string.id_001_cancle1)
                        val positiveButtonText: String = activity.getString(R.string.id_000_ok1)
                        // Built with this activity and passed as thirdAction, the same slot the
                        // back dialog fills with finish().
                        val positiveButtonClickListener = SwitchSupplier(8, activity)
                        CommonDialog(
                            context = activity,
                            contentBody = message,
                            showFirstFlag = true,
                            fourthLabel = negativeButtonText,
                            fifthLabel = positiveButtonText,
                            thirdAction = positiveButtonClickListener as () -> Unit?
                        ).show()
                        return
                    }
                    is InputAddressState.LayoutChanged -> {
                        // beginDelayedTransition animates the next layout change inside the scroll
                        // view, so the change that follows this state is animated rather than
                        // jumping.
                        TransitionManager.beginDelayedTransition(activity.binding.scroll)
                        return
                    }
                    else -> {
                        return
                    }
                }
            }
    }

    // Moved here from app.observer.UiStateObserver kind 5 (built only here).
    private fun onAddressEvent(value: Any?) {
        // Null or already-handled events return early, and anything other than SearchAddress is
        // consumed without effect; SearchAddress opens search again, and its result goes through
        // the same launcher callback.
        val observed = value as ConsumableEvent<*>?
        val content = observed?.getContentIfNotHandled() ?: return
        val event = content as UiEvent
        val activity = this
        when (event) {
            is ShippingAddressEvent.SearchAddress -> {
                activity.launchAddressSearch()
            }
        }
    }
}
