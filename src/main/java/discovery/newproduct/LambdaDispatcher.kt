package discovery.newproduct

import kr.zalnobex.me.idus.v2.presentation.common.filter.log.FilterLogService
import android.widget.EditText
import android.widget.Toast
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import co.ab180.airbridge.Airbridge
import com.google.firebase.analytics.FirebaseAnalytics
import com.kakao.ad.common.json.Product
import com.kakao.ad.common.json.Purchase
import com.kakao.ad.tracker.KakaoAdTracker
import app.logging2.AppLog as ExceptionLogger
import keyboard.showKeyboard
import app.util3.toYesNo
import home.mapper.ClickableItem
import java.util.Currency
import java.util.Locale
import kotlin.Function0
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.artist.main.notice.CyreNixBottomSheet
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheet
import kr.zalnobex.me.idus.presentation.common.filter.views.FilterActivity
import kr.zalnobex.me.idus.presentation.crm.keyword.view.TrendKeywordActivity
import kr.zalnobex.me.idus.presentation.gift.occasion.view.CalleRelActivity
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToActivity
import kr.zalnobex.me.idus.presentation.gift.survey.view.SelvaZaActivity
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleViewModel
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.presentation.product.report.view.ProductReportActivity
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListActivity
import kr.zalnobex.me.idus.presentation.search.main.view.SearchActivity
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity
import kr.zalnobex.me.idus.scheme.view.PushSchemeActivity
import app.cart2.toJsonArray
import app.sale.event.SaleEvent
import session.UserSession

/**
 * Single Function0 whose behaviour is chosen by kind; target is the object the branch casts to, so
 * each kind must be paired with a target of exactly that type or the cast throws
 * ClassCastException. Any kind outside 0 to 28 falls through to the ItemListAdapter differ.
 */
class LambdaDispatcher(val kind: Int, val target: Any?) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            // Kind 0: not handled here: NewDiscoveryAdapter.differ's lazy builds the adapter's differ itself.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Boolean>).value = false
                Unit
            }
            2 -> (target as SearchActivity).routeParamsFactory.create(target.mainViewModel, target)
            3 -> (target as PushSchemeActivity).intent.getStringExtra("CONTENT")
            4 -> (target as SelvaZaActivity).intent.getStringExtra("key_theme_id") ?: ""
            // Kinds 5 (a ContentListAdapter list differ) and 6 (the coupon order detail screen's tracker lazy): nothing builds them.
            7 -> (target as PaymentCardRegisterActivity).resources.getStringArray(R.array.month)
            8 -> (target as ProductReportActivity).intent.getStringExtra("key_product_uuid") ?: ""
            // Kinds 9 (a ComponentContainer / ContextComponent lookup) and 10 (compose's internal PagerState member): nothing builds them.
            11 -> (target as CyreNixBottomSheet).arguments?.getString("key_badge_label") ?: ""
            // Kind 12 (a ClickableItem's click event): nothing builds it.
            13 -> {
                // Close to the end: the last visible item is within four of the total count
                val gridState = target as LazyGridState
                val lastVisibleItem = gridState.layoutInfo.visibleItemsInfo.lastOrNull()
                lastVisibleItem != null && lastVisibleItem.index >= gridState.layoutInfo.totalItemsCount - 4
            }
            // Kinds 14 (a ListController callback) and 15 (SaleViewModel's QualaVik section selection): nothing builds them.
            16 -> (target as ArtistMainActivity).intent.extras?.getString("key_artist_uuid") ?: ""
            17 -> {
                (target as EditText).showKeyboard()
                Unit
            }
            18 -> (target as CommentBottomSheet).arguments?.getString("key_target_id").orEmpty()
            19 -> (target as CalleRelActivity).resources.displayMetrics.heightPixels / 2
            // Kind 20 (a personal sale product click): nothing builds it.
            21 -> (target as TrendKeywordActivity).logServiceFactory.create(target, PageName.keyword_recommend_v2)
            22 ->
                with(target as PaymentWebActivity) {
                    returnToMain = true
                    Toast.makeText(this, resources.getString(R.string.id_215_paymentSuccess), Toast.LENGTH_SHORT).show()
                    if (isSponsor) {
                        KinesisLogger.log(
                            pageName = PageName.support_artist_complete,
                            eventName = EventName.VIEW,
                            stringProps = mapOf(PropertyKey.artist_uuid to artistUuid),
                            numberProps = mapOf(PropertyKey.support_artist_amount to sponsorAmount),
                        )
                    }
                    // v1 carries the purchase as analyticsInfo (AnalyticsPayment: artists -> products, priceTotal, toAnalyticsBundle()).
                    analyticsInfo?.let { data ->
                        try {
                            // Logged under the same bundle as the purchase event, whether or not
                            // this is the user's first order.
                            FirebaseAnalytics.getInstance(this).logEvent("first_purchase", data.toAnalyticsBundle())
                        } catch (e: Exception) {
                            ExceptionLogger.log(e)
                        }
                        try {
                            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.PURCHASE, data.toAnalyticsBundle())
                        } catch (e: Exception) {
                            ExceptionLogger.log(e)
                        }
                        try {
                            val productList = mutableListOf<Product>()
                            data.artists.forEach { vendor ->
                                val product = vendor.products.map { item ->
                                    Product().apply {
                                        name = item.name
                                        quantity = item.quantity
                                        price = item.priceTotal.toDouble()
                                    }
                                }
                                productList.addAll(product)
                            }
                            // Prices and currency are fixed to Korea. total_quantity counts
                            // product lines, not summed item quantities: two lines with quantities
                            // 3 and 1 give 2.
                            val purchaseData =
                                Purchase().apply {
                                    tag = "AOS"
                                    currency = Currency.getInstance(Locale.KOREA)
                                    total_price = data.priceTotal.toDouble()
                                    total_quantity = productList.size
                                    setProducts(productList)
                                }
                            KakaoAdTracker.getInstance().sendEvent(purchaseData)
                        } catch (e: Exception) {
                            ExceptionLogger.log(e)
                        }
                    }
                    // v1: the order / gift card completion logs (v2's logService orderLog / brivoLio blocks) are the activity's
                    // OrderCompletePresenter (paymentArgs, built from logInfo and the gift card payment info), sent as BG here.
                    paymentArgs.sendEvent(EventName.BG)
                    logInfo?.let { order ->
                        Airbridge.trackEvent(
                            "airbridge.ecommerce.order.completed",
                            mapOf(
                                "action" to order.paymentId,
                                "value" to order.payOrderTotalPrice,
                                "currency" to "KRW",
                                "transactionID" to order.orderNumber,
                                "products" to order.orderProducts.map {
                                    mapOf(
                                        "productID" to it.productUuid,
                                        "quantity" to it.productTotalCount,
                                    )
                                },
                            ),
                        )
                    }
                    // After the first completed order the user no longer counts as a first-time buyer
                    val user = UserSession.getUserInfo()
                    // Runs after all logging so that the is_firstorder values above see the old
                    // count. Only a count of 0 is raised, and only to 1; higher counts stay as
                    // they are.
                    if (user != null && user.isPurchased == 0) {
                        user.isPurchased = 1
                        UserSession.setUserInfo(user)
                    }
                    Unit
                }
            // Kinds 23 (ShareSnsActivity's share start; the activity starts its share from onCreate) and 24 (a sale event
            // banner click): nothing builds them.
            // The activity's log service initializer (FilterActivity builds the same in its logService lazy).
            25 -> (target as FilterActivity).let {
                FilterLogService(filterParams = it.intentModel, initialFilters = it.queryString, lifecycleOwner = it)
            }
            26 -> (target as WebViewClientActivity).finish()
            27 -> (target as RecommendationListActivity).intent?.getStringExtra("log_property")
            28 -> with(target as BrireToActivity) {
                listOf(getString(R.string.send_gift_point), getString(R.string.receive_gift_point))
            }
            // Nothing builds the default kind (an ItemListAdapter list differ); other kinds give Unit.
            else -> Unit
        }
}
