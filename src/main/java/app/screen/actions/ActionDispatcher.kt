/*
 * Runs one of many small actions chosen by an integer kind, each casting target to the type that
 * kind expects and returning what it reads, builds or does. Read kinds pull intent extras or
 * fragment arguments, build kinds create log services, holders or bridges, and side-effect kinds
 * return Unit, so every branch returns something. A target of the wrong type for its kind throws
 * ClassCastException, and callers cast the Any? result back to what that kind produces.
 */
package app.screen.actions

import android.app.Activity
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.TextLinkScope
import androidx.lifecycle.LifecycleOwner
import app.binding2.ListToolbarBinding2
import app.affiliate.ValueWrapper
import app.discount.log.DiscountLogViewModel
import discovery.newproduct.NewDiscoveryFragment
import deeplink.DeepLink
import lifecycle.json.JsonListHolder
import app.model.ToastPresenter
import app.presenter.HotTrendTracker
import app.screen.host.ViewModelScreen
import app.listener.ValueHolder
import app.ui.callbacks.CallbackDispatcher
import app.ui.magazine.DimensionUtils
import app.ui.magazine.WebAppBridge
import app.util3.toBooleanOrFalse
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.cart.coupon.view.CouponMasterActivity
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductListActivity
import kr.zalnobex.me.idus.presentation.chatbot.ChatbotWebActivity
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheet
import kr.zalnobex.me.idus.presentation.coupon.main.view.CouponActivity
import kr.zalnobex.me.idus.presentation.game.view.GameWebActivity
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import kr.zalnobex.me.idus.presentation.login.content.find.content.question.view.CheckMyAccountQuestionFragment
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListActivity
import kr.zalnobex.me.idus.presentation.review.list.view.ReviewListActivity
import kr.zalnobex.me.idus.presentation.scheme.view.UnsupportedSchemeActivity

/** Deferred action selected by [kind] and run against [target]. */
class ActionDispatcher(
    val kind: Int,
    val target: Any?
) : () -> Any? {

    /**
     * The viewModel argument is not stored; this constructor only fixes kind 7 with the owner as
     * target, and kind 7 then reads that owner's lifecycle.
     */
    constructor(owner: LifecycleOwner, viewModel: DiscountLogViewModel) : this(7, owner)

    override fun invoke(): Any? =
        when (kind) {
            // A missing extra gives empty text, so this kind does not return null.
            0 -> (target as ReviewListActivity).intent.getStringExtra("product_uuid") ?: ""

            1 -> {
                (target as ViewModelScreen).viewModel.flag.set(true)
                Unit
            }

            // Unlike the other extra reads, this one has no fallback and can return null.
            2 -> (target as UpSellProductListActivity).intent.getStringExtra(
                "up_sell_type"
            )

            3 -> (target as ChatbotWebActivity).intent.extras
                ?.getString("URL") ?: ""

            4 -> {
                val state = target as LazyListState
                when {
                    // Reports the scroll offset only while the first item is at the top: index 0
                    // with offset 120 returns 120, while index 3 returns Int.MAX_VALUE, so any
                    // threshold check treats it as scrolled well past.
                    state.firstVisibleItemIndex <= 0 ->
                        state.firstVisibleItemScrollOffset
                    else -> Int.MAX_VALUE
                }
            }

            5 -> ValueWrapper((target as ValueHolder).value)

            6 -> {
                val fragment = target as NewDiscoveryFragment
                fragment.logServiceFactory.create(fragment)
            }

            // Wraps the owner's lifecycle with log params from
            // DiscountLogViewModel.createLogParams called with fixed arguments.
            7 -> JsonListHolder(
                (target as LifecycleOwner).lifecycle,
                DiscountLogViewModel.createLogParams("", "")
            )

            8 -> {
                val tracker = target as HotTrendTracker
                // Builds the same kind of holder as kind 7, but the lifecycle comes from the
                // tracker's viralIdProvider, which must also be a LifecycleOwner.
                JsonListHolder(
                    (tracker.viralIdProvider as LifecycleOwner).lifecycle,
                    tracker.logParams()
                )
            }

            9 -> {
                val activity = target as GameWebActivity
                // The activity fills both constructor arguments of the bridge.
                WebAppBridge(activity, activity)
            }

            10 -> {
                (target as PaymentCardRegisterActivity).binding.inputView.requestFocus()
                Unit
            }

            // Yields null when the URL or its fragment is missing; otherwise parseFragment fills
            // the list and the builder, and both come back as a Pair.
            11 -> {
                val url = (target as DeepLink).url
                if (url != null && Uri.parse(url).fragment != null) {
                    val list = ArrayList<Any?>()
                    val fragment = Uri.parse(url).fragment
                    val builder = StringBuilder()
                    // The !! rests on the check above, which parsed the same URL.
                    DeepLink.parseFragment(fragment!!, list, builder)
                    Pair(list, builder.toString())
                } else {
                    null
                }
            }

            // kind 12 moved: SurveyFragment.surveyItemsOf

            13 -> (target as SignUpFragment).arguments?.getString(
                "method"
            ) ?: ""

            // Picks the page to settle on from the current pager state: the pager's own target
            // page (current page when idle, the programmatic target, or the next/current page by
            // the offset threshold).
            14 -> (target as PagerState).targetPage

            15 -> (target as Activity).intent.getStringExtra("query") ?: "" // ExhibitionDetailActivity: only intent

            16 -> (target as ArtistMainActivity).intent.extras?.run {
                // Missing extras, a missing key, or a name that matches no ArtistMainTabs entry
                // all fall back to PRODUCT.
                getString("key_start_tab_type")?.let { type ->
                    ArtistMainTabs.entries.find {
                        it.name == type
                    }
                }
            } ?: ArtistMainTabs.PRODUCT

            17 -> {
                val sheet = target as CommentBottomSheet
                val factory = sheet.logServiceFactory
                val owner = sheet.viewLifecycleOwner
                // Both values are cast to non-null types, so an unset pageName or orderUuid throws
                // here.
                val pageName = sheet.pageName.value as PageName
                factory.create(owner, sheet.orderUuid.value as String, pageName)
            }

            18 -> {
                (target as ToastPresenter).showToast(true)
                Unit
            }

            19 -> ListToolbarBinding2.inflate((target as Activity).layoutInflater) // NotificationListActivity: only layoutInflater

            // Missing extras leave null here, and that null is handed on to toBooleanOrFalse.
            20 -> (target as PaymentWebActivity).intent.extras
                ?.getBoolean("key_is_sponsor", false)
                .toBooleanOrFalse()

            21 -> {
                // A null scope yields false without calling the dispatcher; otherwise kind 8 of
                // CallbackDispatcher must return a Boolean, or the cast throws.
                val scope = target as TextLinkScope?
                if (scope != null) CallbackDispatcher(8, scope).invoke() as Boolean else false
            }

            22 -> (target as List<*>).size

            23 -> {
                val activity = target as CouponMasterActivity
                activity.logServiceFactory.create(
                    activity.cartListType.value as CartListType,
                    activity
                )
            }

            // Kind 24 moved: ReviewWriteActivity.onSubmitConfirmed

            25 -> {
                val activity = target as CouponActivity
                activity.logServiceFactory.create(activity)
            }

            // Half the display height in pixels by integer division: 2400 gives 1200, and 2401
            // also gives 1200.
            26 -> DimensionUtils.getDisplayMetrics(target as RecommendationListActivity).heightPixels / 2

            27 -> (target as CheckMyAccountQuestionFragment).arguments?.getString(
                "bundle_key_phone_number"
            ) ?: ""

            28 -> {
                (target as UnsupportedSchemeActivity).finish()
                Unit
            }

            else -> {
                (target as SaleUnit.PersonalSaleUnit).notifyFilterSelected()
                // Every kind without its own branch ends up here, so for such kinds the target
                // must be a SaleUnit.PersonalSaleUnit.
                Unit
            }
        }
}
