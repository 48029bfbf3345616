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
            // 0: not handled here: the timed visibility controller's timer lazy builds its timer itself.
            // 1: not handled: nothing builds this kind (a notification-setting toggle).
            2 -> {
                val self = target as PushSchemeActivity
                // Null when the intent carries no channel id.
                return self.intent.getStringExtra("CHANNEL_ID")
            }
            // 3: not handled: nothing builds this kind (OrderQualaVikDetailActivity's refund request, which the activity sends itself).
            // 4: not handled: nothing builds this kind (PaymentCardRegisterActivity's input focus).
            // 5: not handled: navigation's NavBackStackEntry SavedStateHandle lazy (the library's internal lambda); nothing builds it.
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
                return AutoHideController.TimerUseCaseImpl(self) // the controller's hide timer
            }
            10 -> {
                val self = target as FindEmailFragment
                return self.contentViewModelFactory.create(self)
            }
            11 -> { return target as Rect? }
            // 12: not handled: nothing builds this kind (ArtistMainActivity's countdown).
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
            // 18: not handled: nothing builds this kind (PaymentWebActivity's handler lazy).
            19 -> {
                val self = target as WritableReviewFragment
                return self.logServiceFactory.create(self)
            }
            // 20: not handled: nothing builds this kind (ShareSnsActivity's view-model lazy).
            21 -> {
                val self = target as AccountRecoveryActivity
                // Missing user id yields an empty string.
                return self.intent.getStringExtra("UserId") ?: ""
            }
            // 22: not handled: play-services' registration call (the library's internal lambda); nothing builds it.
            // 23: not handled: nothing builds this kind (a ThumbnailTextBinding inflater).
            24 -> {
                val self = target as RecommendationListActivity
                // intent is read through a safe call, so a null intent yields null.
                return self.intent?.getStringExtra("model_type")
            }
            25 -> {
                val self = target as BrireToActivity
                return self.brireToTrackerFactory.create(self)
            }
            // 26: not handled: nothing builds this kind (ArtistProductFragment's "isAllCoupon" argument lazy).
            27 -> {
                val self = target as CommentListActivity
                return self.intent.getStringExtra("KEY_TARGET_UUID")
            }
            // 28: not handled: nothing builds this kind (DrataRexActivity's half-screen height lazy).
            // else: an unknown caseId is rejected (nothing builds OrderCancelRequestActivity's KEY_ORDER_NUMBER lazy through this class).
            else -> throw IllegalArgumentException("ProviderFunction caseId $caseId")
        }
    }
}
