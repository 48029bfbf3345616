package app.visibility2

import analytics.logEvent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.autohide.AutoHideController
import app.fragment.lazy.ArtistProductFragment
import app.daltara.DaltaRaFragment
import app.message.upload.CallbackAdapter
import app.sale.event.SaleEvent
import app.sale.handler.BestDealProductItemViewModel
import app.sale.handler.CategoryFilterItemViewModel
import app.share.ShareEventHandler
import app.similar.products.SimilarProductBottomSheet
import app.util3.setTrue
import app.util3.toBooleanOrFalse
import app.viewmodel.state.ItemActionViewModel
import artist.ArtistActionFunction
import app.binding2.RecyclerOverlayBinding
import app.binding2.ThumbnailTextBinding
import app.dispatch5.OutputPrefixTypeConverter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.account.recovery.view.AccountRecoveryActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorActivity
import kr.zalnobex.me.idus.presentation.comment.list.view.CommentListActivity
import kr.zalnobex.me.idus.presentation.gift.occasion.view.CalleRelActivity
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToActivity
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexActivity
import kr.zalnobex.me.idus.presentation.login.content.find.content.email.view.FindEmailFragment
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.item.NotificationSettingKey
import kr.zalnobex.me.idus.presentation.order.cancel.request.view.OrderCancelRequestActivity
import kr.zalnobex.me.idus.presentation.order.cancel.selection.view.OrderCancelSelectionActivity
import kr.zalnobex.me.idus.presentation.order.qualavik.view.OrderQualaVikDetailActivity
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListActivity
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity
import kr.zalnobex.me.idus.scheme.view.PushSchemeActivity
import navigation.BackStackEntry
import navigationstate.BackStackEntryState
import notificationsetting.NotificationSettingPresenter
import orderrefund.RefundResultCallback
import paymentcallbacks.PaymentActionFunction
import paymentweb.PaymentWebHandler
import kr.zalnobex.me.idus.domain.order.refund.OrderRefundUseCase
import app.contract.ResultContract
import app.review.writable.WritableReviewFragment
import androidx.compose.ui.geometry.Rect
import rxconsumers.FunctionConsumer
import app.apiholder4.ConsumerAdapter
import rxhelpers.SuccessFunction
import rxsupport.ResultFunction
import sharepreview.SharePreview
import app.coupon.orderdetail.CouponOrderDetailTracker
import app.bindings.CountDownTimerCompat
import app.model.IntentLauncher
import app.model.RecyclerViewScrollUtils
import app.model.ToastPresenter
import app.lanbetec.ItemProvider
import api.wrapper.DispatchingLambda

// Shared body of several lazy initializers and callbacks; caseId selects which one runs on target.
class ProviderFunction(val caseId: Int, val target: Any?) : () -> Any? {
    /**
     * Every branch casts target to the type its caseId expects; a mismatched pair throws
     * ClassCastException here.
     */
    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val self = target as TimedVisibilityController
                // Built lazily, so the countdown exists only once the controller's timer is first
                // read.
                return TimedVisibilityController.HideCountdownTimer(self)
            }
            1 -> {
                val self = target as NotificationSettingPresenter
                // Toggles the push setting to the opposite of its current enabled state.
                self.updateSetting(NotificationSettingKey.pushstate_idusevent, !self.state.pushSettings.enabled)
                return Unit
            }
            2 -> {
                val self = target as PushSchemeActivity
                // Null when the intent carries no channel id.
                return self.intent.getStringExtra("CHANNEL_ID")
            }
            3 -> {
                val self = target as OrderQualaVikDetailActivity
                val tracker = self.dealArgs.value as CouponOrderDetailTracker
                // Logs the refund click before the request starts, so the event is recorded even
                // if the request fails.
                logEvent(null, PageName.coupon_order_detail, Section.popup_refund, null, EventName.CLICK, "order_refund",
                        null, null, null, androidx.activity.b_2.w(PropertyKey.order_id, tracker.orderId), null, null)
                val viewModel = self.viewModel
                // Progress is shown before subscribing; the callback given to both the success and
                // result paths can then act on it.
                viewModel.eventLog.progressVisible.setTrue()
                val useCase = viewModel.useCase.instance as OrderRefundUseCase
                val orderId = viewModel.orderId
                val disposables = viewModel.disposables
                val callback = RefundResultCallback(17, viewModel)
                // The request runs on a background scheduler and its result is delivered on the
                // main thread.
                val subscribeOn = useCase.reviewApi.requestRefund(orderId).subscribeOn(Schedulers.io())
                val observeOn = SingleObserveOn(subscribeOn, AndroidSchedulers.mainThread())
                val single = io.reactivex.internal.operators.single.SingleDoOnError(observeOn, ConsumerAdapter(20, SuccessFunction(26, callback)))
                val disposable = single.subscribe(FunctionConsumer(14, ResultFunction(6, callback)))
                // Kept in the view model's disposables so the request can be disposed along with
                // them.
                disposables.add(disposable)
                return Unit
            }
            4 -> {
                val self = target as PaymentCardRegisterActivity
                self.binding.firstInput.requestFocus()
                return Unit
            }
            5 -> {
                val state = (target as BackStackEntry).state
                // The handle is only reachable between CREATED and DESTROYED; both checks fail
                // fast instead of returning a handle that cannot be saved or restored.
                if (!state.savedStateAttached) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                if (state.lifecycleRegistry.state == Lifecycle.State.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                val provider = ViewModelProvider.create(state.entry, state.defaultFactory.value as ViewModelProvider.Factory)
                // Holding the handle in a view model keyed to the entry returns the same handle on
                // every access for that entry.
                return provider[BackStackEntryState.HandleHolder::class].handle
            }
            6 -> {
                val self = target as SignUpFragment
                // Missing arguments or key give an empty string, never null.
                return self.arguments?.getString("inviteCode") ?: ""
            }
            7 -> {
                val self = target as DaltaRaFragment
                val context = self.context
                // Null when the fragment is not attached to a context.
                return context?.let { ToastPresenter(it, self) }
            }
            8 -> {
                val self = target as SimilarProductBottomSheet
                return self.arguments?.getString("key_product_uuid") ?: ""
            }
            9 -> {
                val self = target as AutoHideController
                return AutoHideController.AutoHideTimer(self)
            }
            10 -> {
                val self = target as FindEmailFragment
                return self.contentViewModelFactory.create(self)
            }
            11 -> { return target as Rect? }
            12 -> {
                val self = target as ArtistMainActivity
                // Passes 3L and 6 as given to CountDownTimerCompat, with ArtistActionFunction case
                // 18 on this activity as its action.
                return CountDownTimerCompat(3L, ItemProvider(18, self), 6)
            }
            13 -> {
                val self = target as OrderCancelSelectionActivity
                self.finish()
                return Unit
            }
            14 -> {
                val self = target as ArtistSponsorActivity
                val binding = RecyclerOverlayBinding.inflate(self.layoutInflater)
                // Setting the lifecycle owner lets LiveData in the bound model update the views.
                binding.lifecycleOwner = self
                binding.setModel(self.viewModel)
                return binding
            }
            15 -> {
                val self = target as CalleRelActivity
                // -1 marks a missing occasion id.
                return self.intent.getLongExtra("key_occasion_id", -1L)
            }
            16 -> {
                val self = target as BestDealProductItemViewModel
                self.eventNotifier.onEntityUpdated(SaleEvent.BestDealProduct(self.productUuid, self.position, self.unitPosition, self.logProperty))
                return Unit
            }
            17 -> {
                val self = target as CategoryFilterItemViewModel
                self.eventNotifier.onEntityUpdated(SaleEvent.CategoryFilterSelect(self.type, self.position))
                return Unit
            }
            18 -> {
                val self = target as PaymentWebActivity
                val paymentAction = PaymentActionFunction(22, self)
                val webAction = DispatchingLambda(6, self)
                val webView = self.binding.wbPayment
                // Registering for a result is allowed only before the activity is started, so this
                // initializer must be read early.
                val launcher = self.registerForActivityResult(ResultContract(), CallbackAdapter(self, 1, webView))
                return PaymentWebHandler(self, paymentAction, webAction, launcher)
            }
            19 -> {
                val self = target as WritableReviewFragment
                return self.logServiceFactory.create(self)
            }
            20 -> {
                val self = target as ShareSnsActivity
                val viewModelFactory = self.viewModelFactory
                val factory = RecyclerViewScrollUtils.createViewModelFactory(
                        viewModelFactory.create(self.shareData.value as SharePreview, self.shareLauncher.value as ShareEventHandler))
                return ViewModelProvider(self.viewModelStore, factory,
                        self.defaultViewModelCreationExtras)[ItemActionViewModel::class]
            }
            21 -> {
                val self = target as AccountRecoveryActivity
                // Missing user id yields an empty string.
                return self.intent.getStringExtra("UserId") ?: ""
            }
            22 -> { return (target as OutputPrefixTypeConverter).convert() }
            23 -> {
                return ThumbnailTextBinding.inflate(LayoutInflater.from((target as View).context))
            }
            24 -> {
                val self = target as RecommendationListActivity
                // intent is read through a safe call, so a null intent yields null.
                return self.intent?.getStringExtra("model_type")
            }
            25 -> {
                val self = target as BrireToActivity
                return self.brireToTrackerFactory.create(self)
            }
            26 -> {
                val self = target as ArtistProductFragment
                // A missing bundle or key yields false.
                return self.arguments?.getBoolean("isAllCoupon").toBooleanOrFalse()
            }
            27 -> {
                val self = target as CommentListActivity
                return self.intent.getStringExtra("KEY_TARGET_UUID")
            }
            28 -> {
                val self = target as DrataRexActivity
                // Half the screen height in pixels, e.g. 2400 gives 1200; integer division drops
                // the remainder.
                return IntentLauncher.getDisplayMetrics(self).heightPixels / 2
            }
            else -> {
                // Every caseId not listed above, including negatives, lands here.
                val self = target as OrderCancelRequestActivity
                return self.intent.getStringExtra("KEY_ORDER_NUMBER") ?: ""
            }
        }
    }
}
