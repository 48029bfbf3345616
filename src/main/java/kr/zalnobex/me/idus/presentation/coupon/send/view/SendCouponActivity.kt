package kr.zalnobex.me.idus.presentation.coupon.send.view

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import couponsend.CouponSendInfo
import databinding.ActivitySendCouponBinding
import javax.inject.Inject
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import ui.status.StatusViewModel
import factory.createViewModelFactory

class SendCouponActivity : BaseActivity() {

    @Inject
    lateinit var sendCouponFactory: CouponSendInfo.Factory

    @Inject
    lateinit var viewModelFactory: StatusViewModel.Factory

    /**
     * Null when the caller passed no event key; it is handed on to the send info unchanged.
     */
    private val couponSendEventArgsKey: String? by lazy {
        intent.getStringExtra(SingleCouponConstants.COUPON_SEND_EVENT_KEY)
    }
    private val sendCouponArgs: CouponSendInfo by lazy {
        sendCouponFactory.create(
            sender = intent.getStringExtra(SingleCouponConstants.SENDER_ARG_KEY),
            senderId = intent.getStringExtra(SingleCouponConstants.SENDER_ID_ARG_KEY),
            couponSendEventArgsKey = couponSendEventArgsKey
        )
    }
    /**
     * Falls back to DEFAULT_VALUE, zero, when the intent carries no coupon id, and that zero is
     * what gets loaded.
     */
    private val couponId: Int by lazy {
        intent.getIntExtra(SingleCouponConstants.COUPON_ITEM_ID_ARG_KEY, DEFAULT_VALUE)
    }
    /**
     * Built on first access so the injected factories are already set; the store hands back the
     * same instance after a configuration change.
     */
    val viewModel: StatusViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactory.create(couponId, sendCouponArgs).createViewModelFactory(),
            defaultViewModelCreationExtras
        )[StatusViewModel::class]
    }

    /**
     * A RESULT_OK from the launched screen closes this one as well, and any other result leaves it
     * open.
     */
    @SuppressLint("InvalidFragmentVersionForActivityResult")
    val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivitySendCouponBinding.inflate(layoutInflater).run {
            this.lifecycleOwner = this@SendCouponActivity
            this@run.model = viewModel
            setContentView(root)
        }

        // Runs before the observers are attached, so those observers only get state that the store
        // holds at that moment.
        viewModel.initialize()

        viewModel.run {
            handler.event.observe(this@SendCouponActivity, ::setNetworkEvent)
            handler.viewState.observe(this@SendCouponActivity, ::setNetworkState)
            handler.actionEvent.observe(this@SendCouponActivity, ::setActionEvent)
        }

        // Load the coupon to send.
        viewModel.run {
            // Marked as loading before the request starts, so the screen shows progress until the
            // result handler runs.
            networkStatus.value = NetworkStatus.LOADING
            // The request is tied to the view model's disposables, so it goes away with them.
            useCase.repository.getSendCoupon(couponId, compositeDisposable) { result ->
                handleSendCouponResult(result)
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE: Int = 0
    }
}
