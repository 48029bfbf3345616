/*
 * Runs the gift checkout screen: it reads the order and log data from the launching intent, builds
 * the view model from them, binds it into the layout and attaches observers to its state. The lazy
 * properties form a chain: orderInfo and logInfo feed logService, and all three plus the app
 * version feed the view model factory. Nothing in that chain runs until onCreate first touches
 * viewModel, and the injected lateinit fields must be set by then or the access throws. The four
 * result launchers are registered while the activity is being constructed, ahead of onCreate.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.checkout.view

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import factory.ViewModelFactories
import handler.AddressResultCallback
import handler.CardResultCallback
import handler.CouponResultCallback
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.presentation.gift.checkout.log.GiftCheckoutLogService
import kr.zalnobex.me.idus.v2.presentation.gift.checkout.viewmodel.GiftCheckoutViewModel
import listener.PointResultCallback
import loginfo.CheckoutLogInfo
import util.AppVersionReader
import databinding.ActivityGiftCheckoutBinding
import order.OrderInfo
import base.BaseActivity
import observer.NoticeObserver
import observer.OrderInfoObserver
import observer.PriceInfoObserver
import info.InfoAdapter
import orderlist.OrderListAdapter

class GiftCheckoutActivity : BaseActivity() {

    @Inject
    internal lateinit var viewModelFactory: GiftCheckoutViewModel.Marker

    @Inject
    internal lateinit var logServiceFactory: GiftCheckoutLogService.LogCallback

    private lateinit var binding: ActivityGiftCheckoutBinding

    private val orderInfo by lazy {
        // A missing extra or an extra of another type falls back to an all-null OrderInfo, so
        // orderInfo itself is never null.
        intent.getParcelableExtra<Parcelable>("orderInfo") as? OrderInfo ?: OrderInfo(null, null, null)
    }

    private val logInfo by lazy {
        // Stays null when the intent has no log extra, and that null is passed on unchanged to the
        // log service and the view model.
        intent.getParcelableExtra<Parcelable>("log_Info") as? CheckoutLogInfo
    }

    private val logService by lazy {
        logServiceFactory.create(logInfo, this)
    }

    // The view model is built by the injected factory and kept in this activity's ViewModelStore.
    private val viewModel: GiftCheckoutViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // On recreation ViewModelProvider returns the stored instance, so the factory and its
        // intent-derived arguments only matter on first creation. NONE skips locking, which relies
        // on main-thread access.
        ViewModelProvider(
            this,
            ViewModelFactories.of(
                viewModelFactory.create(
                    orderInfo,
                    logInfo,
                    AppVersionReader.getVersion(this),
                    logService
                )
            )
        ).get(GiftCheckoutViewModel::class.java)
    }

    private val infoAdapter = InfoAdapter()
    private val listAdapter = OrderListAdapter()

    /**
     * Registration happens in field initializers because the Activity Result API rejects
     * registration once the activity is STARTED.
     */
    private val addressLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AddressResultCallback(7, this)
    )
    private val pointLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PointResultCallback(10, this)
    )

    private val cardLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CardResultCallback(8, this)
    )

    private val couponLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CouponResultCallback(7, this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lifecycle owner lets LiveData used in binding expressions update the views, and
        // assigning viewModel here is what first creates it.
        binding = ActivityGiftCheckoutBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@GiftCheckoutActivity
            viewModel = this@GiftCheckoutActivity.viewModel
        }
        setContentView(binding.root)
        viewModel.onStart()
        binding.infoLayout.infoList.adapter = infoAdapter
        binding.orderList.adapter = listAdapter
        // Inside this block, orderInfo means the state's LiveData, not the activity's
        // intent-derived property of the same name.
        with(viewModel.state) {
            orderInfo.observe(
                this@GiftCheckoutActivity,
                OrderInfoObserver(this@GiftCheckoutActivity)
            )
            priceInfo.observe(
                this@GiftCheckoutActivity,
                PriceInfoObserver(this@GiftCheckoutActivity)
            )
            notice.observe(
                this@GiftCheckoutActivity,
                NoticeObserver(this@GiftCheckoutActivity)
            )
        }
        // Loading starts only after the adapters and all three observers are attached.
        viewModel.loadData()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
