/*
 * Hosts the coupon-send screen. It reads the coupon ids from the launching intent, builds the log
 * service and the view model lazily, binds the layout to the view model and subscribes to its
 * navigation, toast and dialog events. onCreate forces the lazy chain when it assigns viewModel to
 * the binding, and that chain creates logService, so both injected factories must be set before
 * that point.
 */
package kr.zalnobex.me.idus.v2.presentation.coupon.send.view

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import gk.ViewModelFactories
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.v2.presentation.coupon.send.log.SendSelvaRiaService
import kr.zalnobex.me.idus.v2.presentation.coupon.send.viewmodel.SendCouponViewModel
import kr.zalnobex.me.idus.v2.presentation.coupon.send.viewmodel.SendCouponViewModelFactoryImpl
import so.ActivitySendCouponBinding
import u.CouponSelectCallback
import vf.BaseActivity
import xz.DialogObserver
import xz.NavigationObserver
import xz.ToastObserver

class SendCouponActivity: BaseActivity() {

    @Inject
    lateinit var viewModelFactory: SendCouponViewModel.ViewModelFactory

    @Inject
    lateinit var logServiceFactory: SendSelvaRiaService.LogServiceFactory

    lateinit var binding: ActivitySendCouponBinding

    /**
     * A missing extra falls back to DEFAULT_STATE, which is 0.
     */
    private val couponId: Int by lazy { intent.getIntExtra("coupon_id", DEFAULT_STATE) }
    private val couponUserId: Int by lazy { intent.getIntExtra("coupon_user_id" , DEFAULT_STATE) }
    private val logService: SendSelvaRiaService by lazy {
        // the injected factory must be set before the log service is created
        logServiceFactory
        // Reading logServiceFactory throws UninitializedPropertyAccessException if injection has
        // not happened; the service is then built with this activity as its lifecycle owner.
        SendSelvaRiaService(couponId, this)
    }

    /**
     * Without synchronization, this lazy is only safe while it is first read on the main thread,
     * as onCreate does.
     */
    private val viewModel: SendCouponViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory
        // SendCouponViewModel's couponId parameter receives the coupon_user_id extra; the
        // coupon_id extra reaches only the log service.
        val userId = couponUserId
        val service = logService
        // the injected factory supplies the view model's dependencies
        val providers = factory as SendCouponViewModelFactoryImpl
        ViewModelProvider(
            this,
            ViewModelFactories.of(
                SendCouponViewModel(userId, providers.useCaseProvider.get(), providers.stringProviderProvider.get(), service)
            )
        ).get(SendCouponViewModel::class.java)
    }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED.
     */
    private val couponSelectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CouponSelectCallback(5, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySendCouponBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@SendCouponActivity
            viewModel = this@SendCouponActivity.viewModel
        }

        setContentView(binding.root)

        viewModel.start()

        viewModel.events.run {
            navigation.observe(this@SendCouponActivity, NavigationObserver(this@SendCouponActivity))
            toast.observe(this@SendCouponActivity, ToastObserver(this@SendCouponActivity))
            dialog().observe(this@SendCouponActivity, DialogObserver(this@SendCouponActivity))
        }

        // Loading is requested last, once the binding and the event observers are in place.
        viewModel.loadData()
    }

    companion object {
        private const val DEFAULT_STATE = 0
    }
}
