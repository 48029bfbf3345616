package app.observer

import androidx.lifecycle.LifecycleOwner
import artistpage.ArtistPageFragment
import cartitem.CartProductItem
import contextpage.ContextFragment
import app.collect.DialogUtils
import analytics.KinesisEvent as EventLog
import analytics.logEvent
import extension.string
import focus.FocusTarget
import app.listener.ValueHolder
import homeimpression.HomeImpressionFlows
import homelog.HomeLogService
import imageviewer.ImageFragment
import impressionflow.ImpressionFlow
import impressionlog.ImpressionLogService
import app.product.impression.ImpressionTracker
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel
import kr.zalnobex.me.idus.v2.presentation.cart.option.view.OptionSelectorActivity
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListActivity
import kr.zalnobex.me.idus.presentation.giftcard.detail.sent.view.SentGiftCardDetailActivity
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment
import kr.zalnobex.me.idus.presentation.landingpage.view.LandingPageActivity
import kr.zalnobex.me.idus.presentation.login.content.find.view.FindIdPasswordFragment
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeActivity
import kr.zalnobex.me.idus.presentation.order.virtualaccount.view.VirtualAccountOrderActivity
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailActivity
import kr.zalnobex.me.idus.presentation.review.photo.list.view.PhotoReviewListActivity
import kr.zalnobex.me.idus.presentation.shorts.view.ShortsPlayerActivity
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity
import kr.zalnobex.me.idus.scheme.view.PushSchemeActivity
import logcondition.LogCondition
import navstack.GraphNode
import navstack.NavStackController
import org.json.JSONArray
import org.json.JSONObject
import pagelog.PageLogHost
import productlistlog.ProductListLogService
import mypage.tracking.MyPageEventHandler
import lifecycle.json.JsonListHolder
import reload.Reloader
import screenlog.ScreenLogHost
import shortslog.ShortsPlayerLogger
import stateholder.StateHolder
import textinput.TextInputController
import util.ContextValues

/**
 * Runs one of several small lambda bodies, chosen by [kind], against [target].
 */
class ResultDispatcher(
    val kind: Int,
    val target: Any
) : () -> Any? {
    /**
     * Each branch casts target to the one type its kind expects, so a kind paired with any other
     * type throws ClassCastException here instead of returning null.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (target as ObserverDialog).run { logServiceFactory.create(this) }
            1 -> {
                val state = (target as TextInputController).inputState
                val focusTarget = (target as TextInputController).focusTarget
                // A field that already has focus only needs the keyboard shown, while one without
                // focus is sent through FocusTarget so the focus request happens first.
                if (state.isFocused()) {
                    state.keyboardController?.show()
                } else {
                    FocusTarget.request(focusTarget)
                }
                // Returns true whichever way focus was handled.
                true
            }
            2 -> {
                val cartViewModel = target as CartViewModel
                // The set keeps each artist uuid once, so an artist with products in both lists
                // counts once. For example, three cart products from artists A, A and B plus one
                // dpi product from C give an artistCount of 3. A null uuid counts as one more
                // entry.
                val artists = LinkedHashSet<Any?>()
                cartViewModel.cartProducts().forEach { cartProduct -> artists.add(cartProduct.artistUuid) }
                cartViewModel.dpiProductList?.products?.forEach { cartProductDpi -> artists.add(cartProductDpi.artistUuid) }
                val artistCount = artists.size

                val screenLogService = cartViewModel.logService
                val productReview = cartViewModel.recommendation
                // An empty or missing recommendation list leaves isRecommend null, and then the
                // is_recommendation key is left out of the log entirely rather than sent as "N".
                val isRecommend = if (productReview?.products.isNullOrEmpty()) null else "Y"
                val isDPlus = cartViewModel.isDplus

                val cpiProducts = cartViewModel.cartItems.filterIsInstance<CartProductItem>()
                val productListDpi = cartViewModel.dpiProductList?.products
                var dpiProductsArray: JSONArray? = null

                // The JSON arrays are built only when the log would be sent, so nothing is built
                // for a context that is not loggable.
                if (LogCondition.isLoggable(screenLogService.logContext)) {
                    if (productListDpi != null) {
                        val dpiArray = JSONArray()
                        dpiProductsArray = dpiArray
                        productListDpi.forEach { item ->
                            val product = JSONObject()
                            // Dpi entries are always logged as not selected, since only cart items
                            // carry a selection flag.
                            product.put("is_selected", false.string())
                            product.put("artist_uuid", item.artistUuid)
                            product.put("product_uuid", item.productUuid)
                            product.put("product_status", item.status.lowercase())
                            dpiArray.put(product)
                        }
                    }
                    val cpiProductsArray = JSONArray()
                    cpiProducts.forEach { item ->
                        val product = JSONObject()
                        product.put("is_selected", item.isSelected.string())
                        product.put("artist_uuid", item.artistUuid)
                        product.put("product_uuid", item.productUuid)
                        product.put("product_status", item.status.lowercase())
                        cpiProductsArray.put(product)
                    }
                    // Cart items go first and dpi items after them, so product_count covers both
                    // lists. For example, 2 cart items and 3 dpi items give a product_count of 5.
                    val cartProducts = JSONArray()
                    for (i in 0 until cpiProductsArray.length()) {
                        // Any element that fails to copy is skipped without a trace, which leaves
                        // product_count lower by one.
                        try {
                            cartProducts.put(cpiProductsArray[i])
                        } catch (e: Exception) {
                        }
                    }
                    // dpiProductsArray stays null when the dpi list is null, and then only cart
                    // items are logged.
                    if (dpiProductsArray != null) {
                        for (i in 0 until dpiProductsArray.length()) {
                            try {
                                cartProducts.put(dpiProductsArray[i])
                            } catch (e: Exception) {
                            }
                        }
                    }
                    logEvent(
                        pageName = screenLogService.pageName(),
                        eventName = EventName.BG,
                        stringProps = buildMap<PropertyKey, Any> {
                            if (isRecommend != null) this[PropertyKey.is_recommendation] = isRecommend
                            this[PropertyKey.is_dplus] = isDPlus.string()
                        },
                        numberProps = mapOf(
                            PropertyKey.product_count to cartProducts.length(),
                            PropertyKey.artist_count to artistCount
                        ),
                        objectProps = mutableMapOf<PropertyKey, Any>(
                            PropertyKey.cart_products to cartProducts
                        )
                    )
                }
                // Unit is always returned, whether or not the log was sent.
                Unit
            }
            3 -> {
                (target as LandingPageActivity).run {
                    loadingDialog?.let { DialogUtils.dismissSafely(it) }
                }
                Unit
            }
            4 -> {
                (target as VirtualAccountOrderActivity).intent.getStringExtra("KEY_ORDER_NUMBER")
            }
            5 -> {
                (target as SolveViaDetailActivity).intent.getStringExtra("id") ?: ""
            }
            6 -> {
                (target as FindIdPasswordFragment).run {
                    logServiceFactory.create(this)
                }
            }
            7 -> {
                ((target as ValueHolder).value as Number).toFloat()
            }
            8 -> {
                (target as SentGiftCardDetailActivity).intent.getStringExtra("gift_card_sent_order_id") ?: ""
            }
            9 -> {
                (target as RefundAccountChangeActivity)
                    .intent
                    .extras?.get("style")
                    .let { it as? String }
            }
            10 -> {
                (target as ScreenLogHost).run {
                    logServiceFactory.create(this)
                }
            }
            11 -> {
                // The my page logger's owner supplies the lifecycle (as ComponentProvider kind 14
                // builds its ad_recent_viewed holder).
                val lifecycle = (target as MyPageEventHandler).owner.lifecycle
                val builder = EventLog.Builder()
                builder.pageName(PageName.my_page)
                builder.section = Section.recent_viewed
                val eventLog = builder.setEventName(EventName.IMPRESSION).build()
                JsonListHolder(lifecycle, eventLog)
            }
            12 -> {
                val arguments = (target as ArtistPageFragment).arguments
                arguments?.getString("artistUuid") ?: ""
            }
            13 -> {
                (target as OptionSelectorActivity).intent.getStringExtra("product_cart_uuid") ?: ""
            }
            14 -> {
                (target as ReviewDetailActivity).run {
                    // reviewId.value must already hold a String, because a null or a non-string
                    // value throws here.
                    logServiceFactory.create(this, reviewId.value as String)
                }
            }
            15 -> {
                (target as PhotoReviewListActivity).intent.getStringExtra("product_uuid") ?: ""
            }
            16 -> {
                (target as HomeLogService).impressionFlow(TemplateType.GIFT_SURVEY_GATEWAY)
            }
            17 -> {
                (target as ContextFragment).run {
                    ContextValues.of(requireContext())
                }
            }
            18 -> {
                val impressionLogService = target as ImpressionLogService
                val lifecycle = (impressionLogService.lifecycleOwner as LifecycleOwner).lifecycle
                // The arguments 0 and null are passed to buildEventLog as given.
                val impressionLog = impressionLogService.buildEventLog(0, null)
                ImpressionFlow(lifecycle, impressionLog)
            }
            19 -> {
                (target as HomeRecommendFragment).run {
                    // Each impressionFlow call here asks logService() again, and the argument
                    // order below must match the HomeImpressionFlows constructor.
                    val recentRecommend = logService().impressionFlow(TemplateType.RECENT_RECOMMEND)
                    val adSessionBased = logService().impressionFlow(TemplateType.AD_SESSION_BASED_RECOMMEND)
                    val magazine = logService().impressionFlow(TemplateType.MAGAZINE)
                    val showroomLogService = logService()
                    val type = TemplateType.SHOWROOM_TIME
                    // Unlike the other templates, SHOWROOM_TIME gets its own impression log built
                    // from the home page and its own section, and ImpressionFlow receives the
                    // extra true flag.
                    val showroomLifecycle = (showroomLogService.lifecycleOwner as LifecycleOwner).lifecycle
                    val builder = EventLog.Builder()
                    builder.pageName(PageName.home)
                    builder.section = HomeLogService.sectionOf(type)
                    val showroomLog = builder.setEventName(EventName.IMPRESSION).build()
                    val showroomTime = ImpressionFlow(showroomLifecycle, showroomLog, true)
                    val favorite = logService().impressionFlow(TemplateType.FAVORITE)
                    val adNewProductRecommend = logService().impressionFlow(TemplateType.AD_NEWPRODUCT_RECOMMEND)
                    val mireTec = logService().impressionFlow(TemplateType.CATEGORY_BEST)
                    val tumblbug = logService().impressionFlow(TemplateType.TUMBLBUG)
                    val tenByTen = logService().impressionFlow(TemplateType.TEN_BY_TEN)
                    val keywordRecommend = logService().impressionFlow(TemplateType.KEYWORD_RECOMMEND_V2)
                    val highlight = logService().impressionFlow(TemplateType.HIGHLIGHT)
                    val giftBox = logService().impressionFlow(TemplateType.GIFT_BOX)
                    val risingArtistImpressionFlow = logService().impressionFlow(TemplateType.RISING_ARTIST)
                    HomeImpressionFlows(
                        recentRecommend, adSessionBased, magazine, showroomTime, favorite, adNewProductRecommend, mireTec,
                        tumblbug, tenByTen, keywordRecommend, highlight, giftBox, risingArtistImpressionFlow
                    )
                }
            }
            20 -> {
                (target as ShortsPlayerActivity).run {
                    ShortsPlayerLogger(shortsArgs, viewModel)
                }
            }
            21 -> {
                (target as CategoryProductListActivity).intent.getStringExtra("key_filter_query") ?: ""
            }
            22 -> {
                (target as PageLogHost).run {
                    val viewModel = this
                    logServiceFactory.create(viewModel)
                }
            }
            23 -> {
                (target as Reloader).reload()
                Unit
            }
            24 -> {
                (target as PushSchemeActivity).intent.getStringExtra("NOTIFICATION_ID")
            }
            25 -> {
                (target as PaymentCardRegisterActivity).run {
                    binding.input.requestFocus()
                }
                Unit
            }
            26 -> {
                (target as NavStackController).run {
                    // Back handling is enabled only with more than one non-graph entry on the stack
                    backPressedCallback.isEnabled = isBackCallbackEnabled &&
                        stack.entries.count { it.destination !is GraphNode } > 1
                }
                Unit
            }
            27 -> {
                (target as ProductListLogService).source.let { (it ?: return@let null).type }.let {
                    when (it) {
                        "SEARCH" -> PageName.search_result
                        "GIFT_SURVEY" -> PageName.gift_product_list
                        "ARTIST_HOME" -> PageName.artist_product_list
                        "SHOWROOM" -> PageName.showroom
                        "CATEGORY" -> PageName.product_list
                        "DISCOUNT" -> PageName.discount
                        "FAVORITE" -> PageName.favorite_list
                        else -> PageName.dummy
                    }
                }
            }
            28 -> {
                (target as StateHolder).value = false
                Unit
            }
            else -> {
                // A missing arguments bundle or image url gives "", not null.
                val url = (target as ImageFragment).arguments
                url?.getString("key_image_url") ?: ""
            }
        }
    }
}
