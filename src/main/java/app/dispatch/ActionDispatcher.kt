package app.dispatch

import android.os.Parcelable
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import databinding.PointPageBinding
import app.zalnotra.ZalnoTraTracker
import app.home.action.HomeAction
import app.product.ui.ProductEvent
import app.product.ui.ProductItemState
import app.productselection.ProductSelectionModel
import app.ui.lambda.DralaZaItemViewModel
import app.ui.list2.AdapterUpdateCallback
import android.content.Intent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.cart2.OrderLogInfo
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.anniversary.friends.view.AnniversaryFriendsActivity
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailActivity
import kr.zalnobex.me.idus.presentation.cart.option.view.OptionSelectorActivity
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity
import kr.zalnobex.me.idus.v2.presentation.checkout.log.CheckoutLogService
import kr.zalnobex.me.idus.presentation.gift.checkout.view.GiftCheckoutActivity
import kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.ZalnoTraViewModel
import kr.zalnobex.me.idus.presentation.giftcard.recommend.view.GiftCardRecommendationActivity
import kr.zalnobex.me.idus.presentation.myinfo.point.view.PointActivity
import kr.zalnobex.me.idus.presentation.order.cancel.result.view.OrderCancelResultActivity
import kr.zalnobex.me.idus.presentation.order.list.product.view.OrderListActivity
import kr.zalnobex.me.idus.presentation.order.receipt.view.ReceiptDetailActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.MembershipNudgingBottomSheet
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity
import myinformation.MyInformationFragment
import product.card.ProductItemState as ProductCardState
import product.card.ShowDelayTimer
import app.model.ToastPresenter

/** Runs the deferred action selected by [caseId] on [target]. */
class ActionDispatcher(@JvmField val caseId: Int, @JvmField val target: Any) : Function0<Any?> {
    /**
     * Every branch casts target to the type its case expects, so a mismatched caseId and target
     * pair throws ClassCastException. Any caseId not listed, including negatives, throws.
     */
    override operator fun invoke(): Any? = when (caseId) {
        // The differ posts its list updates to the adapter through AdapterUpdateCallback, using
        // the adapter's own item diff callback.
        // 0: not handled; app.dispatch.CartItemAdapter.lazyFactory builds this differ itself.
        1 -> {
            (target as MembershipNudgingBottomSheet).behavior?.state = BottomSheetBehavior.STATE_HIDDEN
            Unit
        }
        2 -> (target as ProductDetailActivity).getDrawable(R.drawable.ic_back_white)
        3 -> (target as PointActivity).run {
            val binding = PointPageBinding.inflate(layoutInflater)
            // The lifecycle owner is set so LiveData bound in the layout updates only while this
            // activity is active. The points layout binds no view model variable.
            binding.lifecycleOwner = this
            binding
        }
        // The result is null when the intent carries no extras or has no "reference_type" string.
        // Kind 4: not handled; RegisterAnniversaryActivity.referenceType reads this extra itself.
        // kind 5: not handled: compose-foundation's text-field semantics request-focus action (internal
        // selection manager), merged in by R8.
        // kind 6: not handled; ProductDetailAdapter.lazyBinder builds the adapter's differ itself.
        // 7: not handled: compose-foundation's text node substitution reset (TextAnnotatedStringNode, invalidating semantics/measure/draw), merged in by R8; the library runs its own.
        8 -> {
            (target as PrineLorDetailActivity).navigateToLogin()
        }
        9 -> {
            (target as SolveViaDetailActivity).let {
                it.logServiceBuilder.create(it, it.articleId)
            }
        }
        10 -> {
            (target as GiftCheckoutActivity).intent.getParcelableExtra<Parcelable>("log_Info") as? OrderLogInfo
        }
        11 -> {
            (target as OrderListActivity).run {
                OrderListActivity.LoadMoreListener(this)
            }
        }
        12 -> {
            ((target as GiftCardRecommendationActivity).intent.getParcelableExtra<Parcelable>("giftCardFirstProduct") as? ProductSelectionModel)
        }
        // 13: not handled: compose-foundation's clickable node indication update (AbstractClickableNode, LocalIndication), merged in by R8; the library runs its own.
        // 14: not handled: compose-foundation's scroll semantics value (ScrollSemanticsNode), merged in by R8; the library runs its own.
        // 15: not handled: compose-material ripple node draw invalidation (RippleNode), merged in by R8; the library runs its own.
        // A fresh iterator is returned on every call, so each invocation starts from the first
        // element.
        16 -> (target as Iterable<*>).iterator()
        // 17: not handled: compose-material3's ripple host node delegation (RippleHostNode, LocalRippleConfiguration), merged in by R8; the library runs its own.
        18 -> (target as ReceiptDetailActivity).run {
            ToastPresenter(this, this)
        }
        19 -> {
            val target = (target as OptionSelectorActivity)
            target.intent.getStringExtra("page_name")
                ?.let {
                    // PageName.valueOf throws on a name it does not know. That case and a missing
                    // extra both fall back to PageName.cart.
                    try {
                        PageName.valueOf(it)
                    } catch (e: Exception) {
                        null
                    }
                }
                ?: PageName.cart
        }
        // The v1 screen builds its log service directly from its order log info, as its own logService lazy does.
        20 -> (target as CheckoutActivity).run {
            CheckoutLogService(logInfo, this)
        }
        21 -> (target as ZalnoTraTracker).createImpressionLogger(Section.coming_anniversary)
        22 -> (target as DralaZaItemViewModel).run {
            eventNotifier.onEntityUpdated(HomeAction.DralaZaItemAction(id, index, indexByHomeUnit))
            Unit
        }
        23 -> (target as OrderCancelResultActivity).run {
            // A missing cancel reason becomes an empty string, so callers never receive null.
            intent.getStringExtra("KEY_CANCEL_REASON") ?: ""
        }
        24 -> (target as ProductItemState).run {
            eventNotifier.onEntityUpdated(ProductEvent.ShowOptions(this))
            Unit
        }
        25 -> (target as MyInformationFragment).run {
            val context = requireContext()
            // The activity is started from the fragment's context. requireContext throws if the
            // fragment is not attached.
            context.startActivity(Intent(context, OrderListActivity::class.java))
            Unit
        }
        26 -> (target as AnniversaryFriendsActivity).run {
            AnniversaryFriendsActivity.PaginationScrollListener(this)
        }
        27 -> ShowDelayTimer(target as ProductCardState)
        28 -> (target as ZalnoTraViewModel).run {
            // The flag is set before resetState runs, so the reset already sees a pending list
            // update.
            pendingListUpdate = true
            resetState()
            Unit
        }
        // Nothing builds any other caseId (such as app.loyalty.stamp.ComposeFragment's log service); it throws.
        else -> throw IllegalArgumentException("ActionDispatcher: unknown caseId $caseId")
    }
}
