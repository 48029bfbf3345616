package app.dispatch

import android.os.Parcelable
import androidx.compose.foundation.AbstractClickableNode
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import app.compose.content.RippleConfiguration
import app.compose.content.RippleHostNode
import app.compose.content.RippleLocals
import app.compose.node.CompositionLocals
import app.compose.node.LayoutNodes
import app.compose.node.ViewUtils2
import app.compose.render.Indication
import app.compose.render.IndicationLocals
import app.compose.render.IndicationNodeFactory
import app.compose.render.ScrollSemanticsNode
import app.compose.ripple.RippleNode
import app.compose.text.TextNode
import databinding.PointPageBinding
import app.zalnotra.ZalnoTraTracker
import app.home.action.HomeAction
import app.loyalty.stamp.ComposeFragment
import app.observer.ActionFunction
import app.product.ui.ProductEvent
import app.product.ui.ProductItemState
import app.productselection.ProductSelectionModel
import app.support.wrapper.MultiAdapter
import app.ui.lambda.DralaZaItemViewModel
import app.ui.list2.AdapterUpdateCallback
import android.content.Intent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import compose.text.throwIllegalArgument
import app.cart2.OrderLogInfo
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.anniversary.friends.view.AnniversaryFriendsActivity
import kr.zalnobex.me.idus.presentation.anniversary.register.view.RegisterAnniversaryActivity
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailActivity
import kr.zalnobex.me.idus.v2.presentation.cart.option.view.OptionSelectorActivity
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity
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
import product.card.binding.ProductCardState
import product.card.ShowDelayTimer
import product.detail.adapter.ProductDetailAdapter
import app.model.ToastPresenter

/** Runs the deferred action selected by [caseId] on [target]. */
class ActionDispatcher(@JvmField val caseId: Int, @JvmField val target: Any) : Function0<Any?> {
    /**
     * Every branch casts target to the type its case expects, so a mismatched caseId and target
     * pair throws ClassCastException. Any caseId not listed, including negatives, falls through to
     * the ComposeFragment branch.
     */
    override operator fun invoke(): Any? = when (caseId) {
        // The differ posts its list updates to the adapter through AdapterUpdateCallback, using
        // the adapter's own item diff callback.
        0 -> AsyncListDiffer(
            AdapterUpdateCallback(target as CartItemAdapter),
            AsyncDifferConfig.Builder(CartItemAdapter.ItemDiffCallback()).build()
        )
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
        4 -> (target as RegisterAnniversaryActivity).intent.extras?.getString("reference_type")
        // kind 5 dropped (lead's decision e): compose-foundation's text-field semantics request-focus action (internal
        // selection manager), merged in by R8.
        6 -> AsyncListDiffer(
            AdapterUpdateCallback(target as ProductDetailAdapter),
            AsyncDifferConfig.Builder(ProductDetailAdapter.ProductDetailDiffCallback()).build()
        )
        7 -> (target as TextNode).run {
            // The substitution is cleared first so the semantics, measurement and draw passes that
            // follow see the unsubstituted text.
            this.substitution = null
            LayoutNodes.requireLayoutNode(this).invalidateSemantics()
            LayoutNodes.requireLayoutNode(this).invalidateMeasurements()
            ViewUtils2.invalidateDraw(this)
            // This return exits invoke itself, not just the run block, so case 7 yields true after
            // all three invalidations have run.
            return true
        }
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
        13 -> {
            val element = target as AbstractClickableNode
            val resolvedIndication = CompositionLocals.currentValueOf(element, IndicationLocals.LocalIndication) as Indication?
            if (resolvedIndication !is IndicationNodeFactory) {
                throwIllegalArgument(
                    "clickable only supports IndicationNodeFactory instances provided to " +
                        "LocalIndication, but Indication was provided instead. Either " +
                        "migrate the Indication implementation to implement " +
                        "IndicationNodeFactory, or use the other clickable overload that " +
                        "takes an Indication parameter, and explicitly pass " +
                        "LocalIndication.current there. " +
                        "The Indication instance provided here was: $resolvedIndication"
                )
            }
            val old = element.y
            element.y = resolvedIndication as IndicationNodeFactory
            // A null old value means this is the first resolution, so there is no previous
            // indication node to tear down. An equal factory also leaves the existing node in
            // place.
            if (old != null && resolvedIndication != old) {
                val indicationNode = element.A
                if (indicationNode != null || !element.H) {
                    if (indicationNode != null) {
                        // The node is undelegated before its reference is cleared, so the element
                        // never keeps delegating to a node it no longer tracks.
                        element.undelegate(indicationNode)
                    }
                    element.A = null
                    element.X1()
                }
            }
            Unit
        }
        // The int state is widened to Float, for example 120 becomes 120.0f.
        14 -> (target as ScrollSemanticsNode).state.valueState.intValue.toFloat()
        15 -> {
            ViewUtils2.invalidateDraw(target as RippleNode)
            Unit
        }
        // A fresh iterator is returned on every call, so each invocation starts from the first
        // element.
        16 -> (target as Iterable<*>).iterator()
        17 -> {
            val element = target as RippleHostNode
            // The ripple node is only delegated to while a ripple configuration is provided.
            val rippleConfiguration = CompositionLocals.currentValueOf(element, RippleLocals.LocalRippleConfiguration) as RippleConfiguration?
            if (rippleConfiguration == null) {
                val old = element.rippleNode
                if (old != null) {
                    element.undelegate(old)
                }
                element.rippleNode = null
            } else if (element.rippleNode == null) {
                val colorProducer = MultiAdapter(element)
                val rippleAlpha = ActionFunction(11, element)
                val i = RippleNode(
                    element.interactionSource,
                    element.bounded,
                    element.radius,
                    colorProducer,
                    rippleAlpha
                )
                // The node is delegated to before being stored, so rippleNode is set only once the
                // delegation is in place.
                element.delegate(i)
                element.rippleNode = i
            }
            Unit
        }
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
        20 -> (target as CheckoutActivity).run {
            logServiceFactory.create(getUserProvider(), this)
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
        else -> {
            (target as ComposeFragment).let {
                val factory = it.logServiceFactory
                val key = it.key
                factory.create(it.viewLifecycleOwner, key)
            }
        }
    }
}
