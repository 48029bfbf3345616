package ui.dispatch

import app.account.session.AccountCleaner
import android.app.Activity
import android.net.Uri
import android.os.Parcelable
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.TextLinkScope
import app.auth.SignUpMethodNames
import app.ui.handlers.ClickHandler
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import discovery.ui.DiscoveryFragment
import app.prilaren.PrilaRenAction2
import app.ui.magazine.DimensionUtils
import app.follow.artist.FollowArtistFragment
import home.best.HomeBestFragment
import androidx.compose.runtime.MutableState
import java.util.regex.Pattern
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.cart.list.CartListRequest
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.presentation.auth.web.UserAuthWebActivity
import kr.zalnobex.me.idus.presentation.cart.coupon.view.CouponMasterActivity
import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductListActivity
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListActivity
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheet
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailActivity
import kr.zalnobex.me.idus.presentation.game.view.GameWebActivity
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexActivity
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import kr.zalnobex.me.idus.presentation.login.content.signin.view.SignInFragment
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import kr.zalnobex.me.idus.presentation.product.detail.item.detail.descriptionwebview.DescriptionWebViewViewHolder
import kr.zalnobex.me.idus.presentation.viralproductdetail.view.DralaZaDetailActivity
import o9.w_2
import app.prefs.PreferenceStore
import app.context.IdProvider
import app.sale.event.SaleEvent
import app.sale.handler.PersonalSaleProductItemViewModel
import screen.ScreenUtils
import textlink.TextLinkLambda
import app.state3.UiState2
import app.util3.toBooleanOrFalse
import viewstate.ScreenStateHolder

/**
 * Runs one of several no-argument callbacks, chosen by [type], against [target].
 */
class ScreenActionLambda(@JvmField val type: Int, @JvmField val target: Any?) : Function0<Any?> {

    /**
     * Each branch casts target to the type that branch expects; a mismatched type and target
     * throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any type outside 0 to 23 falls to the else branch and expects a DiscoveryFragment.
        return when (type) {
            0 -> {
                val signInFragment = target as SignInFragment
                signInFragment.viewModelFactory.create(signInFragment.signInArguments)
            }
            1 -> {
                val descriptionWebViewViewHolder = target as DescriptionWebViewViewHolder
                // With no binding or context the height is 0 rather than 1000 dp.
                descriptionWebViewViewHolder.binding?.root?.context?.let { DimensionUtils.dpToPx(it, 1000) } ?: 0
            }
            2 -> {
                val categoryProductListActivity = target as CategoryProductListActivity
                // The result is the screen height scaled by the activity's multiplier.
                ScreenUtils.getScreenSize(categoryProductListActivity).height * categoryProductListActivity.heightMultiplier
            }
            3 -> {
                val userAuthWebActivity = target as UserAuthWebActivity
                // The cancelled result must be set before finish so the caller receives it.
                userAuthWebActivity.setResult(Activity.RESULT_CANCELED)
                userAuthWebActivity.finish()
                Unit
            }
            4 -> {
                val upSellProductListActivity = target as UpSellProductListActivity
                val intExtra = upSellProductListActivity.intent.getIntExtra("free_shipping_price", 0)
                // A missing or non-positive free-shipping price gives null, so zero never counts
                // as a real threshold.
                if (intExtra > 0) intExtra else null
            }
            5 -> {
                PreferenceStore((target as AccountCleaner).context)
            }
            6 -> {
                (target as MutableState<Boolean>).value = false
                Unit
            }
            7 -> {
                val gameWebActivity = target as GameWebActivity
                // A missing extras bundle or URL gives an empty string instead of null.
                gameWebActivity.intent.extras?.getString("URL") ?: ""
            }
            8 -> {
                val homeBestFragment = target as HomeBestFragment
                homeBestFragment.listViewModelFactory.create(homeBestFragment)
            }
            9 -> {
                val paymentCardRegisterActivity = target as PaymentCardRegisterActivity
                paymentCardRegisterActivity.binding.cardNumberInput.requestFocus()
                Unit
            }
            10 -> {
                val deepLink = target as w_2
                val uriPattern = deepLink.a
                val paramArgMap: MutableMap<String, w_2.a_2> = LinkedHashMap()
                // Query arguments are only built when the flag holds; otherwise an empty map is
                // returned.
                if (deepLink.g.value) {
                    val uri = Uri.parse(uriPattern)
                    for (paramName in uri.queryParameterNames) {
                        val argRegex = StringBuilder()
                        val queryParameters = uri.getQueryParameters(paramName)
                        // A parameter repeated in the pattern is rejected, since one regex is
                        // built per name.
                        if (queryParameters.size > 1) {
                            throw IllegalArgumentException(
                                "Query parameter $paramName must only be present once in $uriPattern. To support repeated query parameters, use an array type for your argument and the pattern provided in your URI will be used to parse each query parameter instance."
                            )
                        }
                        var queryParam = queryParameters.firstOrNull()
                        // A parameter without a value uses its own name as the template and sets
                        // the flag that records this.
                        if (queryParam == null) {
                            deepLink.i = true
                            queryParam = paramName
                        }
                        var matchResult = w_2.r.a(queryParam)
                        val queryParamArgument = w_2.a_2()
                        var appendPos = 0
                        // Each placeholder becomes a lazy optional capture group, and the literal
                        // text before it is quoted. For "a{x}b" this gives \Qa\E([\s\S]+?)?\Qb\E$.
                        while (matchResult != null) {
                            val argName = matchResult.c.e(1)!!.a
                            queryParamArgument.b.add(argName)
                            if (matchResult.b().a > appendPos) {
                                argRegex.append(Pattern.quote(queryParam.substring(appendPos, matchResult.b().a)))
                            }
                            argRegex.append("([\\s\\S]+?)?")
                            // The next literal starts just after the match's last index, which
                            // this loop treats as inclusive.
                            appendPos = matchResult.b().b + 1
                            matchResult = matchResult.next()
                        }
                        if (appendPos < queryParam.length) {
                            argRegex.append(Pattern.quote(queryParam.substring(appendPos)))
                        }
                        // The trailing $ anchors the pattern so the whole value must match.
                        queryParamArgument.a = w_2.f(argRegex.append("\$").toString())
                        paramArgMap[paramName] = queryParamArgument
                    }
                }
                // LinkedHashMap keeps the parameters in their order in the URI.
                paramArgMap
            }
            11 -> {
                val signUpFragment = target as SignUpFragment
                val logServiceFactory = signUpFragment.loginTypeTrackerFactory
                val methodName = signUpFragment.arguments?.getString("method")
                var method: SignUpMethod? = null
                // An unknown or missing method name leaves method null instead of failing; the key
                // is then looked up for null.
                if (methodName != null) {
                    try {
                        method = SignUpMethod.valueOf(methodName)
                    } catch (e: Exception) {
                    }
                }
                logServiceFactory.create(signUpFragment, SignUpMethodNames.getMethodKey(method))
            }
            12 -> {
                val pagerState = target as PagerState
                if (pagerState.k.a()) pagerState.t.o() else pagerState.l()
            }
            13 -> {
                (target as ScreenStateHolder).update(UiState2.Loading)
                Unit
            }
            14 -> {
                val exhibitionDetailActivity = target as ExhibitionDetailActivity
                // Returns null when the activity was started without a deep link.
                exhibitionDetailActivity.intent.getStringExtra("deepLinkUri")
            }
            15 -> {
                val dralaZaDetailActivity = target as DralaZaDetailActivity
                dralaZaDetailActivity.productFactory.create(dralaZaDetailActivity, IdProvider(9, dralaZaDetailActivity))
            }
            16 -> {
                (target as CommentBottomSheet).arguments?.getInt("key_write_reply_target_id")
            }
            17 -> {
                val paymentWebActivity = target as PaymentWebActivity
                val extras = paymentWebActivity.intent.extras
                (extras?.getBoolean("key_is_gift", false)).toBooleanOrFalse()
            }
            18 -> {
                val membershipDiscountUnit = target as SaleUnit.MembershipDiscountUnit
                val eventNotifier = membershipDiscountUnit.eventNotifier
                eventNotifier.onEntityUpdated(SaleEvent.MembershipDiscountSeeMoreScrollEnd(membershipDiscountUnit.sourceUnitType))
                Unit
            }
            19 -> {
                val textLinkScope = target as TextLinkScope?
                if (textLinkScope != null) TextLinkLambda(8, textLinkScope).invoke() as Boolean else false
            }
            20 -> {
                val couponMasterActivity = target as CouponMasterActivity
                val parcelableExtra: Parcelable? = couponMasterActivity.intent.getParcelableExtra("key_cart_condition")
                val cartListRequest = parcelableExtra as? CartListRequest
                // A missing extra or one of another type falls back to a default request.
                cartListRequest ?: CartListRequest()
            }
            21 -> {
                val personalSaleProductItemViewModel = target as PersonalSaleProductItemViewModel
                val eventNotifier = personalSaleProductItemViewModel.eventNotifier
                eventNotifier.onEntityUpdated(SaleEvent.PersonalSaleProduct(personalSaleProductItemViewModel.productUuid, personalSaleProductItemViewModel.position, personalSaleProductItemViewModel.unitPosition, personalSaleProductItemViewModel.logProperty, personalSaleProductItemViewModel.interestType))
                Unit
            }
            22 -> {
                val followArtistFragment = target as FollowArtistFragment
                followArtistFragment.artistFactory.create(followArtistFragment)
            }
            23 -> {
                val drataRexActivity = target as DrataRexActivity
                val longExtra = drataRexActivity.intent.getLongExtra("INTENT_KEY_OCCASION_ID", -1L)
                // -1 is the value used when the extra is absent, so it maps to null.
                if (longExtra != -1L) longExtra else null
            }
            else -> {
                val discoveryFragment = target as DiscoveryFragment
                val context = discoveryFragment.requireContext()
                val builder = Balloon.Builder(context)
                builder.setLayout(R.layout.layout_tooltip_discovery_new)
                builder.setElevation(0)
                builder.setMarginBottom(6)
                builder.setCornerRadius(8.0f)
                builder.setBackgroundColorResource(R.color.white)
                builder.setArrowDrawableResource(R.drawable.ic_arrow_top)
                builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                builder.setArrowOrientation(ArrowOrientation.TOP)
                // Ties the balloon to the fragment's lifecycle.
                builder.lifecycleOwner = discoveryFragment
                builder.setDismissWhenTouchOutside(true)
                builder.setBalloonAnimation(BalloonAnimation.FADE)
                val build = builder.build()
                // The next button on the tooltip layout gets its click handler once the balloon is
                // built.
                build.getContentView().findViewById<AppCompatTextView>(R.id.tv_next)!!.setOnClickListener(ClickHandler(6, build))
                val dismissAction = PrilaRenAction2(1, discoveryFragment)
                // On dismiss the balloon and the fragment's dismiss action are handed to the
                // listener together.
                build.setOnBalloonDismissListener { dismissAction.invoke() }
                build
            }
        }
    }
}
