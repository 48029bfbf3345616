package app.visibility2

import app.autohide.AutoHideController
import app.daltara.DaltaRaFragment
import app.sale.event.SaleEvent
import app.sale.handler.BestDealProductItemViewModel
import app.sale.handler.CategoryFilterItemViewModel
import app.similar.products.SimilarProductBottomSheet
import app.binding2.RecyclerOverlayBinding
import kr.zalnobex.me.idus.presentation.account.recovery.view.AccountRecoveryActivity
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorActivity
import kr.zalnobex.me.idus.presentation.comment.list.view.CommentListActivity
import kr.zalnobex.me.idus.presentation.gift.occasion.view.CalleRelActivity
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToActivity
import kr.zalnobex.me.idus.presentation.login.content.find.content.email.view.FindEmailFragment
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment
import kr.zalnobex.me.idus.presentation.order.cancel.selection.view.OrderCancelSelectionActivity
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListActivity
import kr.zalnobex.me.idus.scheme.view.PushSchemeActivity
import app.review.writable.WritableReviewFragment
import androidx.compose.ui.geometry.Rect
import app.model.ToastPresenter

// Shared body of several lazy initializers and callbacks; caseId selects which one runs on target.
class ProviderFunction(val caseId: Int, val target: Any?) : () -> Any? {
    /**
     * Every branch casts target to the type its caseId expects; a mismatched pair throws
     * ClassCastException here.
     */
    override fun invoke(): Any? {
        when (caseId) {
            // 0: moved: its body is now the initializer of the timed visibility controller's timer lazy (its only builder).
            // 1: (dropped) notification-setting toggle, built by nothing; NotificationSettingPresenter (updateSetting/state) is in no version.
            2 -> {
                val self = target as PushSchemeActivity
                // Null when the intent carries no channel id.
                return self.intent.getStringExtra("CHANNEL_ID")
            }
            // 3: (dropped) OrderQualaVikDetailActivity's refund request, built only by UiEventObserver 19 (built by nothing); dealArgs, eventLog.progressVisible, RefundResultCallback and the rx helper classes are in no version.
            // 4: (dropped) PaymentCardRegisterActivity focus, built by nothing; binding.firstInput is in no version.
            // 5: (dropped) navigation's NavBackStackEntry SavedStateHandle lazy (served library's internal lambda); nothing builds it.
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
                return AutoHideController.TimerUseCaseImpl(self) // the controller's hide timer (AutoHideTimer in no version)
            }
            10 -> {
                val self = target as FindEmailFragment
                return self.contentViewModelFactory.create(self)
            }
            11 -> { return target as Rect? }
            // 12: (dropped) ArtistMainActivity's countdown, built by nothing; its action artist.ArtistActionFunction is in no version.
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
            // 18: (dropped) PaymentWebActivity's handler lazy, built by nothing; PaymentActionFunction, binding.wbPayment and PaymentWebHandler are in no version.
            19 -> {
                val self = target as WritableReviewFragment
                return self.logServiceFactory.create(self)
            }
            // 20: (dropped) ShareSnsActivity's view-model lazy, built by nothing; SharePreview and ItemActionViewModel are in no version.
            21 -> {
                val self = target as AccountRecoveryActivity
                // Missing user id yields an empty string.
                return self.intent.getStringExtra("UserId") ?: ""
            }
            // 22: (dropped) play-services' registration call (served library's internal lambda); nothing builds it.
            // 23: (dropped) a ThumbnailTextBinding inflater, built by nothing; the listed binding has no static inflate in any version.
            24 -> {
                val self = target as RecommendationListActivity
                // intent is read through a safe call, so a null intent yields null.
                return self.intent?.getStringExtra("model_type")
            }
            25 -> {
                val self = target as BrireToActivity
                return self.brireToTrackerFactory.create(self)
            }
            // 26: (dropped) built by no file in this tree; a lazy of its screen ArtistProductFragment (reads its "isAllCoupon" argument).
            27 -> {
                val self = target as CommentListActivity
                return self.intent.getStringExtra("KEY_TARGET_UUID")
            }
            // 28: (dropped) built by no file in this tree; a lazy of its screen DrataRexActivity (computes its half-screen height).
            // else: (dropped) built by no file in this tree; a lazy of its screen OrderCancelRequestActivity (reads KEY_ORDER_NUMBER). An unknown caseId is rejected.
            else -> throw IllegalArgumentException("ProviderFunction caseId $caseId")
        }
    }
}
