/*
 * Implements a no-argument function whose work is chosen by kind and applied to one captured
 * object, cast to the type that kind expects. Most kinds read a value from an activity's intent or
 * build a helper object and return it, with a default where the extra may be absent. Others
 * dispatch an event, log, dismiss or start a screen, and return Unit or true. The final branch
 * handles every kind without its own case. Pairing a kind with the wrong capture fails with a
 * ClassCastException.
 */
package app.observer

import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import category.shop.action.ShopStateHolder
import app.categoryshop.view.CategoryShopFragment
import app.collect.DialogUtils
import app.model.IntentLauncher
import app.model.ToastPresenter
import app.coupon.my.MyCouponFragment
import app.binding2.FragmentPagerBinding
import app.dialog.DialogHost
import app.dplus.DplusSheetViewModel
import app.geometry.PackedPosition
import app.home.action.HomeAction
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.log.LogSender
import app.product.impression.HomeTemplateLogger
import app.product.ui.ProductEvent
import app.product.ui.ProductEventHolder
import app.sheetevent.DplusSheetEvent
import app.state.list.CustomEngravingBaseModel
import app.video.VideoCardState
import app.viewlog.ViewLogHelper
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoOrder_IDusData
import kr.zalnobex.me.idus.presentation.address.ShippingAddressRoute
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailActivity
import kr.zalnobex.me.idus.presentation.cart.alternative.view.PritaNixListActivity
import kr.zalnobex.me.idus.presentation.coupon.send.view.SendCouponActivity
import kr.zalnobex.me.idus.presentation.gift.customengraving.view.CustomEngravingListActivity
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailActivity
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListActivity
import kr.zalnobex.me.idus.presentation.gift.shop.view.ZalnoTraFragment
import kr.zalnobex.me.idus.presentation.landingpage.view.LandingPageActivity
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeActivity
import kr.zalnobex.me.idus.presentation.order.common.model.InfoOrderSummary
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailActivity
import kr.zalnobex.me.idus.presentation.order.refund.view.OrderRefundActivity
import kr.zalnobex.me.idus.presentation.payment.card.list.view.PaymentCardListActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.PurchaseOptionBottomSheet
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailActivity
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressListActivity
import kr.zalnobex.me.idus.presentation.shipping.inputaddress.view.InputShippingAddressActivity
import kr.zalnobex.me.idus.presentation.shorts.view.ShortsPlayerActivity
import kr.zalnobex.me.idus.presentation.solvevia.list.view.SolveViaListActivity

class ThunkFunction0(
    val kind: Int,
    val captured: Any?
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (captured as PurchaseOptionBottomSheet).bottomSheetBehavior?.setState(4)
            Unit
        }
        // Returns whatever LoadMoreTrigger builds for the fragment.
        1 -> (captured as MyCouponFragment).LoadMoreTrigger()
        2 -> {
            val holder = captured as CustomEngravingListActivity
            // A missing extra, or one of another type, gives a default model built from 0L and
            // three nulls.
            val parcelableExtra = holder.intent.getParcelableExtra<Parcelable>("INTENT_KEY_BASE_MODEL")
            (parcelableExtra as? CustomEngravingBaseModel) ?: CustomEngravingBaseModel(0L, null, null, null)
        }
        // Receiver label first, then sender, both read from string resources.
        3 -> (captured as GiftListActivity).let { gift ->
            listOf(
                gift.getString(R.string.gift_list_receiver),
                gift.getString(R.string.gift_list_sender)
            )
        }
        // Returns the num query parameter of the configured landing URL, or null when the URL has
        // none.
        4 -> (captured as LandingPageActivity).let { landing ->
            Uri.parse(
                landing.getConfig().landingUrl
            ).getQueryParameter(
                "num"
            )
        }
        5 -> PrineLorDetailActivity.TopSnapScroller(captured as PrineLorDetailActivity)
        // false when both packed halves hold the unspecified marker
        6 -> ((captured as PackedPosition).packedValue() and 0x7FFFFFFF7FFFFFFFL) != 9205357640488583168L
        // 7: not handled (compose-foundation TextFieldSelectionManager's private-flag lambda, merged in by R8).
        // 8: the cancel dialog's action, StateObserver.cancelSentGiftCard.
        9 -> {
            val ctx = captured as VideoCardState
            // Reports progress with the card's home-unit index, its own index, its reference id
            // and type, its occasion and its date.
            ctx.eventNotifier.dispatch(
                HomeAction.VideoAction.VideoProgressAction(
                    ctx.indexByHomeUnit,
                    ctx.index,
                    ctx.referenceId,
                    ctx.referenceType,
                    ctx.occasionId,
                    ctx.date
                )
            )
            Unit
        }
        // as? gives null when the extras are missing or data holds another type.
        10 -> (captured as RefundAccountChangeActivity).intent.extras?.get(
            "data"
        ) as? InfoOrder_IDusData
        // 11: not handled (compose-foundation OverscrollHostNode's overscroll-factory update, merged in by R8).
        12 -> (captured as InputShippingAddressActivity).let { addressActivity ->
            addressActivity.intent.getBooleanExtra(
                "is_first_address",
                true
            )
        }
        // Returns true after dismissing, so the caller gets a Boolean rather than Unit.
        13 -> {
            (captured as DialogHost).dismiss()
            true
        }
        // A missing VPDT extra reads as false.
        14 -> (captured as ReviewDetailActivity).let { reviewActivity ->
            reviewActivity.intent.getBooleanExtra(
                "VPDT",
                false
            )
        }
        // A missing coupon_user_id reads as 0.
        15 -> (captured as SendCouponActivity).let { couponActivity ->
            couponActivity.intent.getIntExtra(
                "coupon_user_id",
                0
            )
        }
        // 16: not handled (compose-foundation ScrollableNode's focused-child lookup, merged in by R8).
        17 -> ShopStateHolder(
            (captured as CategoryShopFragment)
                .getListViewModel()
                .trackerFor(Section.newproduct_recommend)
        )
        18 -> {
            val holder = captured as ProductEventHolder
            // Sends the Dismissed event through the holder's notifier and returns Unit.
            holder.eventNotifier.dispatch(
                ProductEvent.Dismissed
            )
            Unit
        }
        // Builds a log service through the activity's own factory, passing the activity itself.
        19 -> (captured as SolveViaListActivity).let { weeklyActivity ->
            weeklyActivity.logServiceFactory
                .create(
                    weeklyActivity
                )
        }
        // Returns the logger's RECOMMEND_CLIP template as findTemplate gives it.
        20 -> (captured as HomeTemplateLogger)
            .findTemplate(
                TemplateType.RECOMMEND_CLIP
            )
        // An absent intent or missing order_uuid gives an empty string.
        21 -> (captured as OrderDetailActivity).let { order ->
            order.intent?.getStringExtra("order_uuid") ?: ""
        }
        22 -> {
            // Half the display height in pixels, so 2400 gives 1200; a fragment with no context
            // gives 0.
            val host = captured as ZalnoTraFragment
            (host.context?.let { IntentLauncher.displayMetrics(it).heightPixels } ?: 0) / 2
        }
        23 -> {
            val vm = captured as DplusSheetViewModel
            val logInfo = vm.logInfo
            // The card_register click is logged before the RegisterCard event is sent.
            LogSender.send(
                logInfo.logService,
                logInfo.pageInfo,
                Section.bottomsheet_dplus,
                eventName = EventName.CLICK,
                target = "card_register"
            )
            vm.sendEvent(DplusSheetEvent.RegisterCard)
            Unit
        }
        // Returns the order status summary, or null when the extra is absent.
        24 -> (captured as OrderRefundActivity).let { refundActivity ->
            refundActivity.intent.getParcelableExtra<InfoOrderSummary>(
                "KEY_ORDER_STATUS_INFO"
            )
        }
        25 -> {
            val alt = captured as PritaNixListActivity
            // An empty string stands in when base_product_status is absent.
            alt.intent.getStringExtra(
                "base_product_status"
            ) ?: ""
        }
        // The activity is passed for both constructor arguments.
        26 -> (captured as PaymentCardListActivity).let { cardList ->
            ToastPresenter(cardList, cardList)
        }
        // Tracks impressions against the owner's lifecycle; lifecycleOwner is cast, so it must be
        // a LifecycleOwner, and log params are built with null.
        27 -> (captured as ViewLogHelper).let { impression ->
            RecyclerImpressionTracker(
                (impression.lifecycleOwner as LifecycleOwner).lifecycle,
                impression.buildLogParams(null)
            )
        }
        28 -> (captured as ReceivedGiftDetailActivity).let { giftActivity ->
            val addressKey = giftActivity.viewModel.shippingState.addressKey()
            // The shipping state's address key is read first, then passed with the gift detail
            // route to the address list, which is launched through secondLauncher.
            val addressRoute = DialogUtils.toRouteModel(
                ShippingAddressRoute.gift_given_detail
            )
            ShippingAddressListActivity.start(
                giftActivity.secondLauncher,
                giftActivity,
                addressRoute,
                addressKey
            )
            Unit
        }
        else -> (captured as ShortsPlayerActivity).let { shorts ->
            FragmentPagerBinding.inflate(
                shorts.layoutInflater
            ).let { binding ->
                binding.lifecycleOwner = shorts
                shorts.viewModel
                // The inflated binding is returned with the activity set as its lifecycle owner.
                binding
            }
        }
    }
}
