/*
 * Wraps many small deferred actions in a single Function0. The index given at construction picks a
 * branch in invoke, which casts target to that branch's type. The branch then returns a value read
 * from the target or performs a side effect and returns its result, often Unit. An instance can go
 * anywhere a no-argument function is expected, such as a lazy initializer or a callback. The
 * secondary constructor fixes index 11 with a lifecycle owner as target.
 */
package app.lanbetec

import android.app.Activity
import android.util.DisplayMetrics
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import app.account.AccountEvent
import app.giftcard.ui.GiftCardListFragment
import app.dialog3.CommonDialog
import app.sale.event.SaleEvent
import app.sale.handler.BradaRoProductItemViewModel
import app.shipping.date2.ShippingDateConfirmArgs
import app.util3.hideKeyboard
import app.dordalio.ResultSupplier
import discovery.ui.DiscoveryFragment
import app.discount.log.DiscountLogViewModel as ImpressionBuilder
import lifecycle.json.JsonListHolder
import androidx.navigation.NavDeepLink
import profile.update.ProfileUpdateViewModel
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthActivity
import kr.zalnobex.me.idus.presentation.auth.web.UserAuthWebActivity
import kr.zalnobex.me.idus.presentation.cart.coupon.view.CouponMasterActivity
import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductListActivity
import kr.zalnobex.me.idus.presentation.common.coupon.download.view.DownloadableCouponBottomSheet
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity
import kr.zalnobex.me.idus.presentation.login.content.find.content.complete.view.AccountFindCompleteFragment
import kr.zalnobex.me.idus.presentation.login.content.signin.view.SignInFragment
import kr.zalnobex.me.idus.presentation.order.cancel.info.view.OrderCancelInfoActivity
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import kr.zalnobex.me.idus.presentation.review.my.main.view.MyReviewActivity
import kr.zalnobex.me.idus.presentation.viralproductdetail.view.DralaZaDetailActivity

/**
 * index에 따라 target에 대한 동작을 수행하고 그 결과를 반환하는 lazyFunction
 */
internal class LazyActionFunction(private val index: Int, private val target: Any) : Function0<Any?> {

    constructor(lifecycleOwner: LifecycleOwner, impressionBuilder: ImpressionBuilder) : this(11, lifecycleOwner)

    /**
     * Casts are not checked against index when the object is built, so a target of the wrong type
     * throws ClassCastException only when invoke runs.
     */
    override operator fun invoke(): Any? = when (index) {
        // 0 (no branch; nothing builds it): LanbeTecFragment's own lazy holds the same logServiceFactory.create line.
        1 -> (target as SmsAuthActivity).run {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        2 -> (target as Activity).run { // ShortsPlayerActivity
            // Returns the video_id extra as a Long, or -1 when it is absent.
            intent.getLongExtra("video_id", -1L)
        }
        // 3 (no branch): SaveManagerHolder's lazyDelegate builds its PreferenceStore(context) itself.
        4 -> (target as SignInFragment).run {
            trackerFactory.create(this)
        }
        5 -> (target as ProfileUpdateViewModel).run {
            // Status is already SUCCESS by the time the Retry event is sent.
            loadingState.networkStatus.set(NetworkStatus.SUCCESS)
            sendEvent(AccountEvent.Retry)
        }
        6 -> (target as GiftCardListFragment).run {
            GiftCardListFragment.ScrollListener(this)
        }
        7 -> (target as AccountFindCompleteFragment).run {
            viewModelFactoryProvider.create(this)
        }
        8 -> (target as UserAuthWebActivity).run {
            // Returns an empty string when the extras or the TITLE key are missing.
            intent.extras?.getString("TITLE") ?: ""
        }
        9 -> (target as UpSellProductListActivity).run {
            intent.getCharSequenceExtra("nudging_message") ?: ""
        }
        10 -> (target as LazyListState).run {
            // Read at invoke time, so the value is the list's scroll position at that moment, not
            // at construction.
            firstVisibleItemIndex
        }
        11 -> (target as LifecycleOwner).run {
            // Builds a JsonListHolder tied to this lifecycle and seeded with an interest_discount
            // impression whose interest_type is empty.
            JsonListHolder(
                    lifecycle,
                    ImpressionBuilder.buildImpression(
                            Section.interest_discount,
                            0,
                            mapOf(PropertyKey.interest_type to "")
                    )
            )
        }
        12 -> (target as MyReviewActivity).run {
            // Returns a two-element list whose order is writable reviews first, then written
            // reviews.
            listOf(getString(R.string.writable_reviews), getString(R.string.reviews_written))
        }
        13 -> (target as PaymentCardRegisterActivity).run {
            binding.fieldNine.hideKeyboard()
        }
        14 -> (target as NavDeepLink).run {
            uriPattern.let { it != null && android.net.Uri.parse(it).query != null }
        }
        // kind 15 (no branch): coil's own SingletonDiskCache.get lambda (coil-internal), merged in by R8.
        16 -> (target as Activity).run {
            intent.getIntExtra("keywordId", 0)
        }
        17 -> (target as DralaZaDetailActivity).run {
            intent?.run {
                // A null intent, a missing extra or the -1 default all yield null, so callers test
                // for null rather than -1.
                getLongExtra("key_viral_id", -1L).takeIf { it != -1L }
            }
        }
        18 -> (target as OrderCancelInfoActivity).run {
            // Falls back to an empty order uuid when orderSummary is null.
            loggerFactory.create(this, orderSummary?.orderUuid ?: "")
        }
        // Returns target unchanged, acting as a constant supplier.
        19 -> target
        20 -> (target as PaymentWebActivity).run {
            intent.extras?.getString("key_url") ?: ""
        }
        21 -> (target as CouponMasterActivity).run {
            intent.extras?.getString("key_selected_artist_id") ?: ""
        }
        22 -> (target as BradaRoProductItemViewModel).run {
            // Reports this item's favourite state together with both of its positions.
            eventNotifier.onEntityUpdated(
                    SaleEvent.BradaRoFavorite(
                            productUuid,
                            isFavorite,
                            position,
                            unitPosition
                    )
            )
        }
        23 -> (target as ShippingDateConfirmArgs).run {
            // Restores selectedDate before onCancel runs, so the callback sees the initial date.
            // With no onCancel the branch only resets the date, and it returns Unit either way.
            selectedDate = initialDate
            onCancel?.invoke()
            Unit
        }
        24 -> (target as DownloadableCouponBottomSheet).run {
            // If activity is null the metrics stay zero and the result is 0. Example: a 2340 px
            // tall display gives 1638.
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

            // 화면 높이의 70%
            (displayMetrics.heightPixels * 0.7f).toInt()
        }
        // kind 25 (no branch): compose-foundation's own text context-menu modifier lambda (internal), merged in by R8.
        26 -> (target as PrilaRenActivity).run {
            loggerFactory.create(this, orderNumber)
        }
        27 -> (target as DiscoveryFragment).run {
            // Builds a tooltip bound to the fragment's lifecycle that closes on an outside touch
            // or on tv_next; the !! throws if the layout lacks tv_next. Every dismissal runs
            // ResultSupplier(4, fragment). The Balloon is returned built but not shown.
            Balloon.Builder(requireContext()).apply {
                setLayout(R.layout.layout_tooltip_discovery_real_time)
                setElevation(0)
                setMarginBottom(6)
                setCornerRadius(8f)
                setBackgroundColorResource(R.color.white)
                setArrowDrawableResource(R.drawable.ic_arrow_top)
                setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                setArrowOrientation(ArrowOrientation.TOP)
                lifecycleOwner = this@run
                setDismissWhenTouchOutside(true)
                setBalloonAnimation(BalloonAnimation.FADE)
            }.build().apply {
                getContentView().findViewById<AppCompatTextView>(R.id.tv_next)!!.setOnClickListener { v ->
                    if (v != null) {
                        dismiss()
                    }
                }
                setOnBalloonDismissListener { ResultSupplier(4, this@run).invoke() }
            }
        }

        else -> (target as CommonDialog).run {
            // Reached by every index without a branch above, including 0, 3, 15 and 25, so those
            // indexes throw unless the target is a CommonDialog.
            dismiss()
        }
    }
}
