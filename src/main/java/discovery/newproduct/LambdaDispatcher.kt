package discovery.newproduct

import app.ui.list2.AdapterUpdateCallback
import android.widget.EditText
import android.widget.Toast
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import co.ab180.airbridge.Airbridge
import com.google.firebase.analytics.FirebaseAnalytics
import com.kakao.ad.common.json.Product
import com.kakao.ad.common.json.Purchase
import com.kakao.ad.tracker.KakaoAdTracker
import component.ComponentContainer
import component.ContextComponent
import contentlist.ContentListAdapter
import app.logging2.AppLog as ExceptionLogger
import eventlog.sendEventLog
import keyboard.showKeyboard
import app.util3.toYesNo
import home.mapper.ClickableItem
import itemevent.ItemEvent
import app.ui.list.ItemListAdapter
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
import kr.zalnobex.me.idus.v2.presentation.common.filter.views.FilterActivity
import kr.zalnobex.me.idus.presentation.crm.keyword.view.TrendKeywordActivity
import kr.zalnobex.me.idus.presentation.gift.occasion.view.CalleRelActivity
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToActivity
import kr.zalnobex.me.idus.presentation.gift.survey.view.SelvaZaActivity
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleItem
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleViewModel
import kr.zalnobex.me.idus.presentation.order.qualavik.view.OrderQualaVikDetailActivity
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.presentation.product.report.view.ProductReportActivity
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListActivity
import kr.zalnobex.me.idus.presentation.search.main.view.SearchActivity
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity
import kr.zalnobex.me.idus.scheme.view.PushSchemeActivity
import listcontrol.ListController
import app.cart2.toJsonArray
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.personalsale.SaleProductItem
import app.sale.event.SaleEvent
import user.session.UserSession

/**
 * Single Function0 whose behaviour is chosen by kind; target is the object the branch casts to, so
 * each kind must be paired with a target of exactly that type or the cast throws
 * ClassCastException. Any kind outside 0 to 28 falls through to the ItemListAdapter differ.
 */
class LambdaDispatcher(val kind: Int, val target: Any?) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            0 -> AsyncListDiffer(
                AdapterUpdateCallback(target as NewDiscoveryAdapter),
                AsyncDifferConfig.Builder(NewDiscoveryAdapter.NewDiscoveryDiffCallback()).build(),
            )
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Boolean>).value = false
                Unit
            }
            2 -> (target as SearchActivity).logServiceFactory.create(target.viewModel, target)
            3 -> (target as PushSchemeActivity).intent.getStringExtra("CONTENT")
            4 -> (target as SelvaZaActivity).intent.getStringExtra("key_theme_id") ?: ""
            5 -> AsyncListDiffer(
                AdapterUpdateCallback(target as ContentListAdapter),
                AsyncDifferConfig.Builder(ContentListAdapter.DiffCallback()).build(),
            )
            6 -> (target as OrderQualaVikDetailActivity).logServiceFactory.create(target, target.qualaVikId)
            7 -> (target as PaymentCardRegisterActivity).resources.getStringArray(R.array.month)
            8 -> (target as ProductReportActivity).intent.getStringExtra("key_product_uuid") ?: ""
            9 -> (target as ComponentContainer).let { ContextComponent(it.context, it.config.settings) }
            10 -> (target as PagerState).o()
            11 -> (target as CyreNixBottomSheet).arguments?.getString("key_badge_label") ?: ""
            12 -> {
                val item = target as ClickableItem
                item.eventSender.send(ItemEvent.Click(item.itemId))
                Unit
            }
            13 -> {
                // Close to the end: the last visible item is within four of the total count
                val gridState = target as LazyGridState
                val lastVisibleItem = gridState.layoutInfo.visibleItemsInfo.lastOrNull()
                lastVisibleItem != null && lastVisibleItem.index >= gridState.layoutInfo.totalItemsCount - 4
            }
            14 -> ListController.Callback(target as ListController)
            15 -> {
                val viewModel = target as SaleViewModel
                viewModel.uiState.value.items
                    .filterIsInstance<SaleItem.SaleQualaVikSection>()
                    .firstOrNull()
                    ?.cards
                    ?.firstOrNull()
                    ?.let { qualaVikCard -> viewModel.selectQualaVik(qualaVikCard.id) }
                Unit
            }
            16 -> (target as ArtistMainActivity).intent.extras?.getString("key_artist_uuid") ?: ""
            17 -> {
                (target as EditText).showKeyboard()
                Unit
            }
            18 -> (target as CommentBottomSheet).arguments?.getString("key_target_id").orEmpty()
            19 -> (target as CalleRelActivity).resources.displayMetrics.heightPixels / 2
            20 -> {
                val product = target as SaleProductItem
                product.eventSender.send(
                    SaleEvent.ProductClick(
                        product.sectionIndex,
                        product.itemIndex,
                        product.uuid,
                        product.title,
                        product.isSelected,
                    )
                )
                Unit
            }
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
                    purchaseLogData?.let { data ->
                        try {
                            // Logged under the same bundle as the purchase event, whether or not
                            // this is the user's first order.
                            FirebaseAnalytics.getInstance(this).logEvent("first_purchase", data.toBundle())
                        } catch (e: Exception) {
                            ExceptionLogger.log(e)
                        }
                        try {
                            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.PURCHASE, data.toBundle())
                        } catch (e: Exception) {
                            ExceptionLogger.log(e)
                        }
                        try {
                            val productList = mutableListOf<Product>()
                            data.orders.forEach { vendor ->
                                val product = vendor.items.map { item ->
                                    Product().apply {
                                        name = item.productName
                                        quantity = item.quantity
                                        price = item.price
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
                                    total_price = data.totalPrice.toDouble()
                                    total_quantity = productList.size
                                    setProducts(productList)
                                }
                            KakaoAdTracker.getInstance().sendEvent(purchaseData)
                        } catch (e: Exception) {
                            ExceptionLogger.log(e)
                        }
                    }
                    with(logService) {
                        orderLog?.let { order ->
                            sendEventLog(
                                pageName = pageName,
                                eventName = EventName.BG,
                                action = "payment_complete",
                                property = mapOf(
                                    PropertyKey.checkout_route to order.checkoutRoute,
                                    PropertyKey.checkout_id to order.checkoutId,
                                    PropertyKey.order_num to order.orderNumber,
                                    PropertyKey.is_firstorder to if (UserSession.getUserInfo()?.orderCount == 0) "Y" else "N",
                                    PropertyKey.coupon_id to (order.couponId ?: ""),
                                    PropertyKey.is_hide_product_name to order.isHideProductName.toYesNo(),
                                ),
                                value = mapOf(
                                    PropertyKey.pay_order_total_price to order.totalPrice,
                                    PropertyKey.use_coupon_price to order.couponPrice,
                                    PropertyKey.use_point_amount to order.pointAmount,
                                    PropertyKey.payment_id to order.paymentId,
                                ),
                                customProperty = mapOf(
                                    PropertyKey.order_products to order.products.toJsonArray(),
                                ),
                            )

                            Airbridge.trackEvent(
                                "airbridge.ecommerce.order.completed",
                                mapOf(
                                    "action" to order.paymentId,
                                    "value" to order.totalPrice,
                                    "currency" to "KRW",
                                    "transactionID" to order.orderNumber,
                                    "products" to order.products.map {
                                        mapOf(
                                            "productID" to it.productUuid,
                                            "quantity" to it.quantity,
                                        )
                                    },
                                ),
                            )
                        }
                        brivoLio?.let {
                            sendEventLog(
                                pageName = PageName.gift_card_order_complete,
                                eventName = EventName.BG,
                                action = "payment_complete",
                                property = mapOf(
                                    PropertyKey.checkout_id to it.checkoutId,
                                    PropertyKey.is_firstorder to if (UserSession.getUserInfo()?.orderCount == 0) "Y" else "N",
                                    PropertyKey.gift_card_order_num to it.orderNumber,
                                ),
                                value = mapOf(
                                    PropertyKey.gift_card_price to it.price,
                                ),
                            )
                        }
                    }
                    // After the first completed order the user no longer counts as a first-time buyer
                    val user = UserSession.getUserInfo()
                    // Runs after all logging so that the is_firstorder values above see the old
                    // count. Only a count of 0 is raised, and only to 1; higher counts stay as
                    // they are.
                    if (user != null && user.orderCount == 0) {
                        user.orderCount = 1
                        UserSession.setUserInfo(user)
                    }
                    Unit
                }
            23 -> {
                (target as ShareSnsActivity).startShare()
                Unit
            }
            24 -> {
                val banner = target as SaleItem.EventBanner
                banner.eventName?.let { eventName -> banner.eventSender.send(SaleEvent.EventClick(eventName)) }
                Unit
            }
            25 -> (target as FilterActivity).logServiceFactory.create(target.filterOption, target.referrerPage, target)
            26 -> (target as WebViewClientActivity).finish()
            27 -> (target as RecommendationListActivity).intent?.getStringExtra("log_property")
            28 -> with(target as BrireToActivity) {
                listOf(getString(R.string.send_gift_point), getString(R.string.receive_gift_point))
            }
            else -> AsyncListDiffer(
                AdapterUpdateCallback(target as ItemListAdapter),
                AsyncDifferConfig.Builder(ItemListAdapter.DiffCallback()).build(),
            )
        }
}
