package kr.zalnobex.me.idus.presentation.cart.coupon.view

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.coupon6.CouponMasterListAdapter
import app.coupon6.CouponMasterScrollListener
import app.coupon.master.CouponMasterLogger
import app.cart.CartListViewModel
import discovery.CouponAdapter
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
        listViewModelFactory.create(couponFilter)
    }
    /**
     * Both extras are required; a missing cart id or request throws NullPointerException when the
     * view model is first built.
     */
    private val cartId: String by lazy { intent.getStringExtra("CART_ID")!! }
    private val cartRequest: CartListRequest by lazy { intent.getParcelableExtra<CartListRequest>("CART_REQUEST")!! }
    /**
     * May be null when no "extra" string is passed; it is handed to the logger factory as is.
     */
    private val couponFilter by lazy { intent.getStringExtra("extra") }
    /**
     * The view model needs the logger built from couponFilter, so creating it also resolves
     * arguments.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactoryOf(viewModelFactory.create(cartRequest, cartId, arguments)),
            defaultViewModelCreationExtras,
        )[CartListViewModel::class]
    }
    val scrollThreshold by lazy { resources.getDimensionPixelSize(R.dimen.overlay_appbar_inset_top) }
    val couponAdapter = CouponAdapter(6)
    private val masterAdapter = CouponMasterListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCouponMasterBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@CouponMasterActivity
            // The view model serves as the binding's listener, which creates it during inflation,
            // before initialize runs below.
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

        // Observers are attached before fetchCartList so its results reach the list, status view
        // and toasts.
        viewModel.initialize()
        viewModel.entityEvents.reducedEvents.observe(this) { status ->
            binding.networkStatus = status
        }
        viewModel.entityEvents.events.observe(this) { items ->
            masterAdapter.submitList(items)
        }
        viewModel.entityEvents.states.observe(this) { message ->
            Toast.makeText(this, message.toString(), Toast.LENGTH_SHORT).show()
        }
        viewModel.fetchCartList(cartRequest)
    }
}
