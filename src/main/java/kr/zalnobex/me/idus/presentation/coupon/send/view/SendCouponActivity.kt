/*
 * Loads one coupon for the user to send as a gift and, once the view model reports the loaded
 * gift, opens the share screen for it. Intent extras give the coupon id, sender, sender id and
 * event key, and the injected factories turn them into the StatusViewModel. onCreate binds the
 * layout, initializes the view model, subscribes to its three handler streams and then starts the
 * repository fetch. The share screen is launched through intentLauncher, and this activity closes
 * only when that screen returns RESULT_OK.
 */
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
import android.content.Intent
import app.dialog3.ErrorDialogs
import app.lantevik.event.LanteVikEvent
import app.result5.ArtistFollowAction
import app.result5.BaseState
import app.share.event.ShareEvent
import app.share.info.ShareSendCouponInfo
import app.util3.ConsumableEvent
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.share.ShareType
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity
import user.session.UserSession

class SendCouponActivity : BaseActivity() {

    @Inject
    lateinit var sendCouponFactory: CouponSendInfo.Factory

    @Inject
    lateinit var viewModelFactory: StatusViewModel.Factory

    /**
     * Null when the intent carries no event key; the null is passed on to the factory as is.
     */
    private val couponSendEventArgsKey: String? by lazy {
        intent.getStringExtra(SingleCouponConstants.COUPON_SEND_EVENT_KEY)
    }
    /**
     * Lazy, so the intent is read on first use rather than at construction; sender and senderId
     * are null when their extras are absent.
     */
    private val sendCouponArgs: CouponSendInfo by lazy {
        sendCouponFactory.create(
            sender = intent.getStringExtra(SingleCouponConstants.SENDER_ARG_KEY),
            senderId = intent.getStringExtra(SingleCouponConstants.SENDER_ID_ARG_KEY),
            couponSendEventArgsKey = couponSendEventArgsKey
        )
    }
    /**
     * Falls back to DEFAULT_VALUE (0) when the extra is missing, and that 0 is then used for both
     * the view model and the fetch.
     */
    private val couponId: Int by lazy {
        intent.getIntExtra(SingleCouponConstants.COUPON_ITEM_ID_ARG_KEY, DEFAULT_VALUE)
    }
    /**
     * ViewModelProvider keeps the instance in viewModelStore, so the factory runs only when the
     * store holds no StatusViewModel yet; NONE skips locking because the value is read from the
     * main thread.
     */
    val viewModel: StatusViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactory.create(couponId, sendCouponArgs).createViewModelFactory(),
            defaultViewModelCreationExtras
        )[StatusViewModel::class]
    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    @SuppressLint("InvalidFragmentVersionForActivityResult")
    val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                // Any other result, such as backing out of the share screen, leaves this screen
                // open.
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivitySendCouponBinding.inflate(layoutInflater).run {
            // Without a lifecycle owner, LiveData bound in the layout would not update the views.
            this.lifecycleOwner = this@SendCouponActivity
            this@run.model = viewModel
            setContentView(root)
        }

        viewModel.initialize()

        viewModel.run {
            handler.event.observe(this@SendCouponActivity, ::setNetworkEvent)
            handler.viewState.observe(this@SendCouponActivity, ::setNetworkState)
            handler.actionEvent.observe(this@SendCouponActivity, ::setActionEvent)
        }

        // Load the coupon to send.
        viewModel.run {
            // The status is set to LOADING before the request starts; the view model's
            // compositeDisposable is handed to the request together with the coupon id.
            networkStatus.set(NetworkStatus.LOADING)
            useCase.repository.getSendCoupon(couponId, compositeDisposable) { result ->
                handleSendCouponResult(result)
            }
        }
    }

    /** A failed load shows its error. */
    private fun setNetworkEvent(event: ConsumableEvent<ArtistFollowAction>?) {
        // A null event, or one whose content was already taken, shows no dialog.
        event?.getContentIfNotHandled()?.let { ErrorDialogs.showError(this, it) }
    }

    /** The progress overlay shows while the coupon loads. */
    private fun setNetworkState(status: NetworkStatus?) {
        // Every status other than LOADING, null included, hides the overlay.
        if (status == NetworkStatus.LOADING) showLoading() else hideLoading()
    }

    /**
     * The loaded coupon gift opens the share screen (moved here from app/observer/UiEventObserver kind 8): the
     * event carries the gift's uuid as title, the coupon id as position and the coupon name as subtitle.
     */
    private fun setActionEvent(event: ConsumableEvent<BaseState>?) {
        val action = event?.getContentIfNotHandled() ?: return
        // Actions of any other type are consumed here and ignored.
        if (action is LanteVikEvent.LanteVikTabEvent) {
            val couponUuid = action.title
            val couponId = action.position
            val couponName = action.subtitle
            // Holds Resources, not a Context, and is used only to read strings.
            val context = resources
            // The share message formats the user's name, or an empty string when there is no user
            // info, followed by the coupon name.
            val shareSendCouponInfo = ShareSendCouponInfo(
                couponSentUuid = couponUuid,
                couponId = couponId,
                dialogTitle = context.getString(R.string.send_coupon),
                dialogDescription = context
                    .getString(R.string.send_coupon_share_dialog_description),
                shareDescription = context.getString(R.string.sent_coupon_share_message,
                    UserSession.getInstance().userInfo?.name ?: "",
                couponName)
            )
            // Tagged with the send-coupon share type and the coupon_send page and send_popup
            // section.
            val shareEvent =
                ShareEvent(ShareType.SEND_COUPON,
                    shareSendCouponInfo, PageName.coupon_send, Section.send_popup)
            val intent = Intent(this, ShareSnsActivity::class.java).apply {
                putExtra("intent_key_share_event", shareEvent)
            }
            // Going through intentLauncher lets a RESULT_OK from the share screen finish this
            // activity.
            intentLauncher.launch(intent)
        }
    }

    companion object {
        /**
         * Fallback coupon id when the intent has none.
         */
        private const val DEFAULT_VALUE: Int = 0
    }
}
