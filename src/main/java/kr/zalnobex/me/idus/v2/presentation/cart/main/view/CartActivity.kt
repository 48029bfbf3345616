/*
 * Runs the cart screen: it reads the list type, temporary cart id and product uuid from intent
 * extras, builds the view model from injected factories and a log service, and binds it to a
 * recycler view with impression tracking. In onCreate the layout is inflated, the view model is
 * initialized and its view, action and navigation events are observed; then either a
 * login-required dialog is shown or the cart is loaded. After returning from option editing or
 * checkout, the result launchers clear isCheckable and reload the data, while onPause sets it back
 * to true. Back presses leave edit mode first.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.main.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import appinfo.AppVersionReader
import base.BaseActivity
import cartlist.CartActionEventObserver
import cartlist.CartItemDecoration
import cartlist.CartNavigationEventObserver
import com.kakao.ad.common.json.ViewCart
import com.kakao.ad.tracker.KakaoAdTracker
import kr.zalnobex.me.idus.v2.presentation.cart.main.view.ActivityCartBinding
import event.CartEffect
import event.CartUiEvent
import extensions.toggle
import factory.Providers
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.jalveren.iduscommon.data.user.UserInfo
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.cart.main.log.CartLogService
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import kr.zalnobex.me.idus.v2.presentation.cart.main.viewmodel.CartViewModel
import app.logging2.AppLog as ErrorLogger
import session.UserSession

open class CartActivity : BaseActivity() {

    /**
     * Null when the extra is absent, and passed as-is to the view model factory.
     */
    private val tempCartId: String? by lazy {
        intent.getStringExtra("temp_cart_id")
    }

    /**
     * A missing extra becomes an empty string, so the log service factory is always given a
     * non-null uuid.
     */
    private val productUuid: String by lazy {
        intent.getStringExtra("product_uuid") ?: ""
    }

    /**
     * valueOf is case-sensitive: the extra "Gift" gives CartListType.Gift, but "gift", an absent
     * extra or no extras at all give List.
     */
    val cartListType: CartListType by lazy {
        val name = intent.extras?.getString("cart_list_type")
        var type: CartListType? = null
        if (name != null) {
            try {
                type = CartListType.valueOf(name)
            } catch (e: Exception) {
                // an unknown name falls back to the default list type
            }
        }
        type ?: CartListType.List
    }

    lateinit var binding: ActivityCartBinding
    lateinit var supportDialog: AlertDialog

    @Inject
    lateinit var viewModelFactory: CartViewModel.Marker

    @Inject
    lateinit var logServiceFactory: CartLogService.CartLogEvent

    /**
     * Created on first read, which happens in onCreate, so logServiceFactory must already be
     * injected by then.
     */
    val logService: CartLogService by lazy {
        logServiceFactory.create(cartListType, productUuid, this)
    }

    /**
     * Built without locking, so the first read must come from one thread only; each run creates a
     * fresh model from the factory and hands it to ViewModelProvider.
     */
    val viewModel: CartViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val model = viewModelFactory.create(tempCartId, cartListType, AppVersionReader.read(this), logService)
        ViewModelProvider(this, Providers.create(model)).get(CartViewModel::class.java)
    }

    /**
     * Runs for every result. A RESULT_OK that carries a product uuid which is still selected drops
     * that product from the selection before reloading. Any other result only clears isCheckable.
     */
    val editOptionResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.isCheckable = false
        if (result.resultCode == Activity.RESULT_OK) {
            val productUUID = result.data
                ?.extras
                ?.getString("product_uuid")
            if (productUUID != null && viewModel.isProductSelected(productUUID)) {
                viewModel.removeSelectedProduct(productUUID)
            }
            viewModel.loadData { viewModel.logProductImpressions() }
        }
    }

    /**
     * Reloads with false regardless of the result code, then logs product impressions once loading
     * finishes.
     */
    val checkoutResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.isCheckable = false
        viewModel.loadData(false) { viewModel.logProductImpressions() }
    }

    val cartResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    /**
     * Enabled from creation, so it handles every back press while the activity is started.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // In edit mode the press only sends EditCancelled and flips the edit flag, then
            // returns without finishing.
            if (viewModel.cartState.isEditMode.get()) {
                val model = viewModel
                val state = model.cartState
                if (!state.isEditMode.get()) {
                    model.onUiEvent(CartUiEvent.CancelEdit)
                }
                model.sendEffect(CartEffect.EditCancelled)
                state.isEditMode.toggle()
                return
            }
            // Direct and Gift lists do not finish here; they hand the press to
            // addCartFromDirectOrder instead.
            if (cartListType != CartListType.Direct && cartListType != CartListType.Gift) {
                this@CartActivity.finish()
            } else {
                viewModel.addCartFromDirectOrder()
            }
        }
    }

    val adapter = CartListAdapter()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading viewModel here triggers its lazy creation, and the lifecycle owner lets the
        // binding observe the view model's live data.
        binding = ActivityCartBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@CartActivity
            viewModel = this@CartActivity.viewModel
        }
        setContentView(binding.root)

        // A failure to send the ad-tracking event is logged and swallowed, so the screen still
        // sets up.
        try {
            KakaoAdTracker.getInstance().sendEvent(
                ViewCart()
                    .apply {
                        tag = "AOS"
                    })
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }

        binding.cartRecyclerView.adapter = adapter
        binding.cartRecyclerView.addItemDecoration(CartItemDecoration())

        // The tracker and the log service both need the recycler view before items are loaded, so
        // impressions can be measured against it.
        logService.impressionTracker.parentView = binding.cartRecyclerView
        logService.impressionTracker.bypassListener(binding.cartRecyclerView, null)
        logService.visibleViewList = binding.cartRecyclerView

        // Runs before the observers are attached and before loadCart, so the view model is set up
        // before any event or load.
        viewModel.initialize()

        viewModel.events.viewEvent.observe(this, CartViewEventObserver(this))

        viewModel.events.actionEvent.observe(this, CartActionEventObserver(this))

        viewModel.events.navigationEvent.observe(this, CartNavigationEventObserver(this))

        val userInfo: UserInfo? = UserSession.getInstance().getUserInfo()
        var userId: String? = null

        userId = userInfo?.userId
        // a missing user id or the guest id means the user is not logged in
        val isNaN = try {
            if (userId != null && "" != userId) {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
            } else {
                true
            }
        } catch (e: Exception) {
            true
        }
        // The dialog cannot be cancelled: its only button dismisses it and finishes the activity,
        // so loadCart is never called.
        if (isNaN) {
            AlertDialog.Builder(this).apply {
                setTitle("")
                setMessage(getString(R.string.require_login))
                setCancelable(false)
                setPositiveButton(
                    getString(R.string.id_000_ok1),
                    { dialog, which ->
                        dialog.dismiss()
                        finish()
                    })
                create()
            }.show()
        } else
            viewModel.loadCart()

        // Tied to this activity's lifecycle, so the dispatcher drops the callback on destroy.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

    }

    final override fun onPause() {
        super.onPause()
        // Both result launchers set this back to false when a launched screen returns.
        viewModel.isCheckable = true
    }

    final override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    companion object Starter {

        /**
         * Stores the enum's name so that cartListType can read it back with valueOf; null ids are
         * put as null extras, which the lazy properties turn into null and an empty string.
         */
        fun start(
            context: Context,
            tempCartId: String? = null,
            productUuid: String? = null,
            cartListType: CartListType = CartListType.List
        ) {
            Intent(context, CartActivity::class.java).apply {
                putExtra("cart_list_type", cartListType.name)
                putExtra("temp_cart_id", tempCartId)
                putExtra("product_uuid", productUuid)
                context.startActivity(this)
            }
        }
    }
}
