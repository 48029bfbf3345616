/*
 * Fills two lists from a cart-list view model and, on the view model's Finish event, returns the
 * chosen cart condition to the caller with RESULT_OK and closes. The view model is built from the
 * intent's cart request, artist id and list type, then initialized. The activity then subscribes
 * to the view model's status field, its posted screen states and its events, and only after that
 * calls fetchCartList. Tab states replace the first list's rows, item states replace the second
 * list's rows, and message states become short toasts. The status callback is kept in a field so
 * that onDestroy can remove it.
 */
package kr.zalnobex.me.idus.presentation.cart.coupon.view

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.coupon6.CouponMasterListAdapter
import app.coupon6.CouponMasterScrollListener
import app.coupon.master.CouponMasterLogger
import app.cart.CartListViewModel
import home.discovery.DiscoveryAdapterFactory
import app.cart.state2.CartScreenState
import app.ui.list2.ViewTypedItem
import androidx.databinding.Observable
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.cart.list.CartListRequest
import kr.zalnobex.me.idus.databinding.ActivityCouponMasterBinding
import factory.viewModelFactoryOf

class CouponMasterActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: CartListViewModel.CartListViewModelFactory

    @Inject
    lateinit var listViewModelFactory: CouponMasterLogger.Factory

    lateinit var binding: ActivityCouponMasterBinding

    private val arguments by lazy {
        // The list type comes from the "cart_list_type" extra and falls back to CartListType.List
        // when that extra is absent; an unknown name makes valueOf throw IllegalArgumentException.
        listViewModelFactory.create(CartListType.valueOf(couponFilter ?: CartListType.List.name), this)
    }
    /**
     * This extra and the cart condition below are required: if either is missing, `!!` throws
     * NullPointerException when onCreate first builds the view model.
     */
    private val cartId: String by lazy { intent.getStringExtra("key_selected_artist_id")!! }
    private val cartRequest: CartListRequest by lazy { intent.getParcelableExtra<CartListRequest>("key_cart_condition")!! }
    private val couponFilter by lazy { intent.getStringExtra("cart_list_type") }
    /**
     * The lazy is unsynchronized because it is only read on the main thread; ViewModelProvider
     * uses the factory only when the store holds no CartListViewModel, so a recreated activity
     * gets the existing instance.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactoryOf(viewModelFactory.create(cartRequest, cartId, arguments)),
            defaultViewModelCreationExtras,
        )[CartListViewModel::class]
    }
    val scrollThreshold by lazy { resources.getDimensionPixelSize(R.dimen.overlay_appbar_inset_top) }
    internal val couponAdapter = DiscoveryAdapterFactory(6)
    private val masterAdapter = CouponMasterListAdapter()
    private var statusCallback: Observable.OnPropertyChangedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCouponMasterBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@CouponMasterActivity
            listener = viewModel
        }

        setContentView(binding.root)

        val firstList = binding.firstList
        firstList.adapter = couponAdapter

        val secondList = binding.secondList
        secondList.apply {
            adapter = masterAdapter
            addOnScrollListener(CouponMasterScrollListener(this@CouponMasterActivity))
        }

        viewModel.initialize()
        // The view model sets its status field and posts the tabs, the items and the notice as
        // states (CouponResponseHandler).
        viewModel.status.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Each change to the status field is copied into the binding's network status.
                binding.networkStatus = viewModel.status.get()
            }
        }.also { statusCallback = it })
        viewModel.stateUpdates.observe(this) { state ->
            when (state) {
                is CartScreenState.Tabs -> {
                    couponAdapter.clearItems()
                    couponAdapter.addItems(state.tabs)
                }
                is CartScreenState.Items -> {
                    masterAdapter.clearItems()
                    // The cast is unchecked: the item list is taken as CouponMasterListViewType
                    // rows without its elements being checked.
                    @Suppress("UNCHECKED_CAST")
                    masterAdapter.addItems(state.items as List<ViewTypedItem<CouponMasterListViewType>>)
                }
                is CartScreenState.Message -> Toast.makeText(this, state.message.toString(), Toast.LENGTH_SHORT).show()
                else -> Unit
            }
        }
        viewModel.viewEvents.event().observe(this) { onCouponMasterEvent(it.getContentIfNotHandled()) }
        viewModel.fetchCartList(cartRequest)
    }

    override fun onDestroy() {
        statusCallback?.let { viewModel.status.removeOnPropertyChangedCallback(it) }
        // Cleared so the activity no longer holds the removed callback.
        statusCallback = null
        super.onDestroy()
    }

    /** The view model's Finish (the apply button): the cart's condition goes back with RESULT_OK and the screen closes. */
    fun onCouponMasterEvent(event: Any?) {
        // Any other event, and a null one, is ignored.
        if (event is coupon.CouponMasterEvent.Finish) {
            setResult(RESULT_OK, android.content.Intent().putExtra("key_result_cart_condition", event.condition))
            finish()
        }
    }
}
