/*
 * Turns a finished home-feed request into a feed section. The result is cast to Result2. On
 * success the response is mapped into view items, inserted through HomeFeedViewModel.insertItem
 * and followed by impression logging. On any other result a placeholder is added for the same
 * template. The constructor fixes the template state, the view model, the refresh flag and which
 * response type to expect, and isRefresh is passed negated into the impression setup of both
 * kinds. The view model supplies the loggers, the string resolver and the insertion point, and it
 * receives the built section.
 */
package app.feed.home

import analytics.KinesisEvent
import analytics.logEvent
import android.text.SpannableStringBuilder
import callback.Callback
import app.header.UnitHeaderMapper
import home.highlight.adapter.HighlightData
import home.highlight.adapter.HighlightSection
import app.product.impression.HomeTemplateLogger
import app.home.action.ImpressionLoggers
import app.home.action.ListImpressionData
import app.home.action.TemplateItem2
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import formatutil.jsonObjectOf as createJsonObject
import kr.zalnobex.me.idus.api.model.main.HomeHighlightResponse
import kr.zalnobex.me.idus.api.model.main.HomeRealTimeResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.home.recommend.item.highlight.HighlightType
import org.json.JSONObject
import jt0.BaseItem
import app.discount.compose.ProductSectionItem as RealTimeSection
import app.home.realtime.RealTimeProductItem
import anniversary.friends.StringResolver
import app.util.Result2
import app.model.DecoratedStringFormatter
import app.util3.toBooleanOrFalse

/**
 * Handles a home template response: [kind] 0 is the highlight template,
 * any other value the real-time product template.
 */
class HomeResponseHandler(
    private val state: TemplateItem2,
    private val viewModel: HomeFeedViewModel,
    private val isRefresh: Boolean,
    private val kind: Int
) : Callback<Any?, Any> {

    /**
     * Always returns Unit, so the caller gets no signal of success or failure. The outcome shows
     * only in what is inserted into the view model and what is logged.
     */
    override fun invoke(responseRaw: Any?): Any {
        when (kind) {
            // A null or non-Result2 argument makes this cast throw instead of reaching the
            // placeholder branch. A Success whose value is not a HomeHighlightResponse throws at
            // the next cast.
            0 -> when (val result: Result2<*> = responseRaw as Result2<*>) {
                is Result2.Success -> {
                    val response: HomeHighlightResponse = result.value as HomeHighlightResponse
                    val impressionLogger: ImpressionLoggers = viewModel.impressionLogger
                    val logService: HomeTemplateLogger = viewModel.logService
                    // promotionLogger must already be set on the view model's ImpressionLoggers.
                    // If it is null, this throws before anything is inserted.
                    val logger: ListImpressionLogger = impressionLogger.promotionLogger!!
                    // The template impression event is built before the items, with templateId
                    // unchanged as the unit position. It is handed to the list listener as its
                    // exposure tracker.
                    val impressionEvent: KinesisEvent = logService.templateImpression(
                        type = TemplateType.HIGHLIGHT,
                        unitPosition = state.templateId
                    )
                    val resourceProvider: StringResolver = viewModel.stringProvider
                    // Enum valueOf throws on a type name that HighlightType does not define, while
                    // a null type stays null. A missing label or image becomes an empty string,
                    // and a missing items list gives no highlights.
                    val data = response.items?.map { item ->
                        HighlightData(
                            type = item.type?.let { HighlightType.valueOf(it) },
                            title = item.label ?: "",
                            imageUrl = item.thumbnail?.imageUrl ?: "",
                            label = item.thumbnail?.badge?.label,
                            position = state.templateId,
                            handler = viewModel
                        )
                    } ?: emptyList()
                    // When isRefresh is true, the listener is created with enabled false, so a
                    // refreshed highlight section is inserted with that flag off.
                    val section = HighlightSection(
                        header = state,
                        banner = response.unitHeader?.let { UnitHeaderMapper.toHeaderModel(it, resourceProvider.context) },
                        highlights = data,
                        listener = ListImpressionData(
                            listImpressionLogger = logger,
                            impressionLogData = response.items?.map { item ->
                                JSONObject().apply {
                                    // org.json drops a key whose value is null, so an item with no
                                    // type or no badge yields an object without that key rather
                                    // than one holding null.
                                    put("type", item.type)
                                    put("badge", item.thumbnail?.badge?.label)
                                }
                            } ?: emptyList(),
                            exposureTracker = impressionEvent,
                            enabled = !isRefresh
                        )
                    )
                    // The section is inserted first, and the BG event is logged only after it.
                    // Both happen only on success.
                    viewModel.insertItem(section)
                    logEvent(pageName = PageName.home, section = Section.highlight, eventName = EventName.BG)
                }
                else -> {
                    // Any non-Success result, for either response kind, shows the same placeholder
                    // for this template, and nothing is logged.
                    viewModel.addAnniversaryPlaceholder(state)
                }
            }
            else -> when (val result: Result2<*> = responseRaw as Result2<*>) {
                is Result2.Success -> {
                    val response: HomeRealTimeResponse = result.value as HomeRealTimeResponse
                    val resourceProvider: StringResolver = viewModel.stringProvider
                    val items = ArrayList<Any>()
                    // Each product's social-proof badges are concatenated with no separator into
                    // one SpannableStringBuilder, each one formatted by
                    // DecoratedStringFormatter(false). A null badge list gives an empty builder.
                    // The zero-based index is used both as the item index and as the BaseItem
                    // index.
                    val products = response.products?.mapIndexed { index, product ->
                        val decoratedText = (product.socialProofBadge ?: emptyList()).joinTo(
                            SpannableStringBuilder(),
                            separator = "",
                            transform = DecoratedStringFormatter(false)
                        )
                        RealTimeProductItem(
                            index,
                            state.templateId,
                            decoratedText,
                            BaseItem(
                                index = index,
                                productUuid = product.uuid ?: "",
                                title = product.name ?: "",
                                subtitle = product.artistName ?: "",
                                selected = product.isFavorite.toBooleanOrFalse(),
                                badge = product.logProperty ?: ""
                            ),
                            viewModel
                        )
                    } ?: emptyList()
                    // The template state keeps the plain BaseItem list before the section is
                    // built, in the same order as the products.
                    state.productItemList = products.map { it.product }
                    items.addAll(products)
                    val header = response.unitHeader?.let { UnitHeaderMapper.toHeaderModel(it, resourceProvider.context) }
                    viewModel.insertItem(RealTimeSection(state, state.templateId, header, items, viewModel))
                    val logService: HomeTemplateLogger = viewModel.logService
                    // items holds only RealTimeProductItem objects, so filtering keeps product
                    // order. The logged position is one-based: the third product is sent with
                    // index + 1 = 3.
                    val impressionItems = items.filterIsInstance<RealTimeProductItem>().mapIndexed { index, item ->
                        createJsonObject(index + 1, "position").apply {
                            put("product_uuid", item.product.productUuid)
                            put("product_log_detail", item.product.badge)
                        }
                    }
                    val realTimeLogger = logService.realTimeLogger
                    val eventBuilder = KinesisEvent.Builder().apply {
                        pageName(PageName.home)
                        section = logService.sectionOf(TemplateType.RECENTLY_PURCHASE_PRODUCT)
                        eventName(EventName.IMPRESSION)
                        // unit_position is templateId + 1, so template 0 logs 1. The highlight
                        // kind instead uses templateId unchanged.
                        property(PropertyKey.unit_position, state.templateId + 1)
                    }
                    // The logger's items are replaced with this load's list, not appended to, and
                    // the negated refresh flag is passed through.
                    realTimeLogger.replaceItems(impressionItems, KinesisEvent(eventBuilder), !isRefresh)
                    viewModel.addImpressionPairs(state)
                    // The load time is stamped only on success, so a failed reload leaves the
                    // previous timestamp in place.
                    viewModel.lastRealTimeLoadedAt = System.currentTimeMillis()
                }
                else -> {
                    viewModel.addAnniversaryPlaceholder(state)
                }
            }
        }
        return Unit
    }
}
