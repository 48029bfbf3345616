/*
 * Runs one of a fixed set of no-argument actions chosen by an integer kind. Each branch casts
 * target to the class that kind expects, then builds something from the target's factory, reads an
 * extra from its intent or arguments, posts a sale event, closes a screen or builds a tooltip.
 * Kind and target are both final, so every call on one instance runs the same branch. A target of
 * the wrong class makes the cast throw ClassCastException.
 */
package ui.dispatch

import app.account.session.AccountCleaner
import android.app.Activity
import android.os.Parcelable
import androidx.appcompat.widget.AppCompatTextView
import app.auth.SignUpMethodNames
import app.ui.handlers.ClickHandler
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import discovery.ui.DiscoveryFragment
import app.prilaren.PrilaRenAction2
import app.follow.artist.FollowArtistFragment
import home.best.HomeBestFragment
import androidx.compose.runtime.MutableState
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.cart.list.CartListRequest
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.presentation.auth.web.UserAuthWebActivity
import kr.zalnobex.me.idus.presentation.cart.coupon.view.CouponMasterActivity
import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductListActivity
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheet
import kr.zalnobex.me.idus.presentation.game.view.GameWebActivity
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import kr.zalnobex.me.idus.presentation.login.content.signin.view.SignInFragment
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import kr.zalnobex.me.idus.presentation.viralproductdetail.view.DralaZaDetailActivity
import app.prefs.PreferenceStore
import app.context.IdProvider
import app.sale.event.SaleEvent
import app.sale.handler.PersonalSaleProductItemViewModel
import app.util3.toBooleanOrFalse

/**
 * Runs one of several no-argument callbacks, chosen by [type], against [target].
 */
class ScreenActionLambda(@JvmField val type: Int, @JvmField val target: Any?) : Function0<Any?> {

    /**
     * Covers the cast in kind 6, where the Boolean type argument cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // The result type depends on the kind: factory output, Int?, Long?, String, Boolean,
        // CartListRequest, Balloon or Unit, so callers must know which kind they built.
        return when (type) {
            0 -> {
                val signInFragment = target as SignInFragment
                // Hands the fragment's tracker to its view-model factory and returns what the
                // factory creates.
                signInFragment.viewModelFactory.create(signInFragment.tracker)
            }
            // Kind 1 (DescriptionWebViewViewHolder's 1000 dp height): not handled, nothing builds it.
            // Kind 2 (CategoryProductListActivity screen height x heightMultiplier): not handled, nothing builds it.
            3 -> {
                val userAuthWebActivity = target as UserAuthWebActivity
                // The caller receives RESULT_CANCELED, and then the activity closes.
                userAuthWebActivity.setResult(Activity.RESULT_CANCELED)
                userAuthWebActivity.finish()
                Unit
            }
            4 -> {
                val upSellProductListActivity = target as UpSellProductListActivity
                // An absent extra reads as 0, and any value of 0 or below maps to null, so 0 gives
                // null while 3000 gives 3000.
                val intExtra = upSellProductListActivity.intent.getIntExtra("free_shipping_price", 0)
                if (intExtra > 0) intExtra else null
            }
            5 -> {
                // A new PreferenceStore is built from the cleaner's context on every call.
                PreferenceStore((target as AccountCleaner).context)
            }
            6 -> {
                (target as MutableState<Boolean>).value = false
                Unit
            }
            7 -> {
                val gameWebActivity = target as GameWebActivity
                // With no extras or no URL entry this yields an empty string, so the result is
                // never null.
                gameWebActivity.intent.extras?.getString("URL") ?: ""
            }
            8 -> {
                val homeBestFragment = target as HomeBestFragment
                // The fragment is passed to its own list factory.
                homeBestFragment.listViewModelFactory.create(homeBestFragment)
            }
            // Kind 9 (PaymentCardRegisterActivity cardNumberInput focus): not handled, nothing builds it (its binding FormBinding2 holds no cardNumberInput).
            // Kind 10: not handled; R8 merged androidx.navigation NavDeepLink's query-parameter pattern builder (shrunk o9.w_2) in here.
            11 -> {
                val signUpFragment = target as SignUpFragment
                val logServiceFactory = signUpFragment.loginTypeTrackerFactory
                val methodName = signUpFragment.arguments?.getString("method")
                // Stays null when the argument is absent or valueOf rejects the name, which must
                // match a constant exactly; the null is still passed to getMethodKey.
                var method: SignUpMethod? = null
                if (methodName != null) {
                    try {
                        method = SignUpMethod.valueOf(methodName)
                    } catch (e: Exception) {
                    }
                }
                // The tracker is created for this fragment, keyed by the resolved method's key.
                logServiceFactory.create(signUpFragment, SignUpMethodNames.getMethodKey(method))
            }
            // Kind 12: not handled; R8 merged compose-foundation PagerState's internal page computation (shrunk k/t/l members) in here.
            // Kind 13 (viewstate.ScreenStateHolder loading update): not handled, nothing builds it.
            14 -> {
                val exhibitionDetailActivity = target as Activity
                // Only Activity is required here; without a deepLinkUri extra the result is null.
                exhibitionDetailActivity.intent.getStringExtra("deepLinkUri")
            }
            15 -> {
                val dralaZaDetailActivity = target as DralaZaDetailActivity
                // The activity is passed twice: as the factory's owner, and wrapped with kind 9 in
                // an IdProvider.
                dralaZaDetailActivity.productFactory.create(dralaZaDetailActivity, IdProvider(9, dralaZaDetailActivity))
            }
            // No arguments bundle yields null; a bundle without the key yields 0 from
            // Bundle.getInt.
            16 -> {
                (target as CommentBottomSheet).arguments?.getInt("key_write_reply_target_id")
            }
            17 -> {
                val paymentWebActivity = target as PaymentWebActivity
                // Null extras leave a null Boolean before toBooleanOrFalse is applied; a bundle
                // without the key yields false.
                val extras = paymentWebActivity.intent.extras
                (extras?.getBoolean("key_is_gift", false)).toBooleanOrFalse()
            }
            18 -> {
                val membershipDiscountUnit = target as SaleUnit.MembershipDiscountUnit
                val eventNotifier = membershipDiscountUnit.eventNotifier
                // A fresh event carrying the unit's sourceUnitType goes to its notifier, and only
                // this side effect matters.
                eventNotifier.onEntityUpdated(SaleEvent.MembershipDiscountSeeMoreScrollEnd(membershipDiscountUnit.sourceUnitType))
                Unit
            }
            // Kind 19: not handled; R8 merged compose-foundation TextLinkScope's internal link-interaction lambda (shrunk textlink.TextLinkLambda) in here.
            20 -> {
                val couponMasterActivity = target as CouponMasterActivity
                val parcelableExtra: Parcelable? = couponMasterActivity.intent.getParcelableExtra("key_cart_condition")
                // An absent extra and a Parcelable of another type both fall back to a default
                // CartListRequest, so the result is never null.
                val cartListRequest = parcelableExtra as? CartListRequest
                cartListRequest ?: CartListRequest()
            }
            21 -> {
                val personalSaleProductItemViewModel = target as PersonalSaleProductItemViewModel
                val eventNotifier = personalSaleProductItemViewModel.eventNotifier
                // The product UUID, both positions, log property and interest type are read at
                // invocation time and passed in the event.
                eventNotifier.onEntityUpdated(SaleEvent.PersonalSaleProduct(personalSaleProductItemViewModel.productUuid, personalSaleProductItemViewModel.position, personalSaleProductItemViewModel.unitPosition, personalSaleProductItemViewModel.logProperty, personalSaleProductItemViewModel.interestType))
                Unit
            }
            22 -> {
                val followArtistFragment = target as FollowArtistFragment
                // The fragment is passed to its own artist factory.
                followArtistFragment.artistFactory.create(followArtistFragment)
            }
            23 -> {
                val drataRexActivity = target as Activity
                // -1 marks an absent extra, so a stored ID of -1 also returns null, while 42
                // returns 42.
                val longExtra = drataRexActivity.intent.getLongExtra("INTENT_KEY_OCCASION_ID", -1L)
                if (longExtra != -1L) longExtra else null
            }
            else -> {
                // Any kind not matched above, negative or above 23 included, ends here, and a
                // target that is not a DiscoveryFragment throws ClassCastException.
                val discoveryFragment = target as DiscoveryFragment
                val context = discoveryFragment.requireContext()
                val builder = Balloon.Builder(context)
                builder.setLayout(R.layout.layout_tooltip_discovery_new)
                builder.setElevation(0)
                builder.setMarginBottom(6)
                builder.setCornerRadius(8.0f)
                builder.setBackgroundColorResource(R.color.white)
                builder.setArrowDrawableResource(R.drawable.ic_arrow_top)
                // The arrow sits on top and is positioned relative to the anchor view.
                builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                builder.setArrowOrientation(ArrowOrientation.TOP)
                // With the fragment as lifecycle owner, the library dismisses the balloon when
                // that lifecycle ends.
                builder.lifecycleOwner = discoveryFragment
                builder.setDismissWhenTouchOutside(true)
                builder.setBalloonAnimation(BalloonAnimation.FADE)
                val build = builder.build()
                // The !! throws if the inflated layout has no tv_next; the click handler receives
                // this balloon with kind 6.
                build.getContentView().findViewById<AppCompatTextView>(R.id.tv_next)!!.setOnClickListener(ClickHandler(6, build))
                val dismissAction = PrilaRenAction2(1, discoveryFragment)
                // The action is created once per build and runs on every dismissal of this
                // balloon, including an outside touch.
                build.setOnBalloonDismissListener { dismissAction.invoke() }
                // The balloon is returned without being shown; the caller chooses the anchor and
                // the moment to display it.
                build
            }
        }
    }
}
