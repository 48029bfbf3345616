/*
 * Converts the API result of one of two home feed units into a feed item. The path is chosen by
 * which constructor built the handler: the view-model-first one sets mode 0 and the unit-first one
 * sets mode 1. On success both paths follow the same order. They get or create a per-unit
 * impression tracker, map the response into item models, store the tracked product models on
 * unit.productItemList, build and insert the feed item, and then call addImpressionPairs. Any
 * other result leads to addAnniversaryPlaceholder. isInitial reaches the tracker setup negated in
 * both paths.
 */
package app.feed.home

import android.text.SpannableStringBuilder

import androidx.lifecycle.LifecycleOwner

import analytics.KinesisEvent
import app.header.toHeaderModel
import app.home.action.SurveyEvent
import app.home.action.ListImpressionData
import app.home.action.TemplateItem
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.badge2.BadgeItem as ProductBadgeInfo
import app.product.group.ProductGroup
import app.product.group.ProductBadgeInfo as ProductItem
import jt0.BaseItem
import app.util3.orFalse
import app.util3.toColorOrNull
import feed.carousel.CarouselItem
import home.recommend.group.AdUndiscoveredRecommendItem
import kr.zalnobex.me.idus.api.model.main.HomeRisingArtistResponse
import kr.zalnobex.me.idus.api.model.main.HomeUndiscoveredResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import result.ApiResult
import app.model.DecoratedStringFormatter
import viewholder.RecommendItemViewModel

import org.json.JSONArray
import org.json.JSONObject

/**
 * Handles the responses of the rising artist unit (mode 1)
 * and the undiscovered product unit (mode 0).
 */
class HomeUnitResponseHandler : (ApiResult<*>) -> Unit {

    /**
     * The two constructors differ only in parameter order, so swapping the first two arguments at
     * a call site changes which response type the handler expects.
     */
    constructor(viewModel: HomeFeedViewModel, unit: TemplateItem, isInitial: Boolean) {
        this.mode = 0
        this.viewModel = viewModel
        this.unit = unit
        this.isInitial = isInitial
    }

    constructor(unit: TemplateItem, viewModel: HomeFeedViewModel, isInitial: Boolean) {
        this.mode = 1
        this.unit = unit
        this.viewModel = viewModel
        this.isInitial = isInitial
    }

    /**
     * Fixed at construction; only 0 selects the undiscovered path, and any other value selects the
     * rising artist path.
     */
    val mode: Int
    val viewModel: HomeFeedViewModel
    val unit: TemplateItem
    val isInitial: Boolean

    /**
     * Each path casts the success value to its own response class, so the mode must match the API
     * call whose result is passed in.
     */
    override fun invoke(psResult: ApiResult<*>) {
        when (mode) {
            0 -> onUndiscoveredResult(psResult)
            else -> onRisingArtistResult(psResult)
        }
    }

    /**
     * Builds a carousel of artist groups, each holding its products, and attaches impression data
     * keyed by artist and product position.
     */
    private fun onRisingArtistResult(psResult: ApiResult<*>) {
        if (psResult is ApiResult.Success) {
            val risingArtist = psResult.value as HomeRisingArtistResponse
            // The event is built before the tracker lookup because it is both the tracker's
            // constructor argument, used only on first creation, and the carousel's
            // exposureTracker.
            val impressionEvent = KinesisEvent.Builder().apply {
                pageName(PageName.home)
                section = viewModel.logService.sectionOf(TemplateType.RISING_ARTIST)
                eventName(EventName.IMPRESSION)
                property(PropertyKey.unit_position, unit.templateId + 1)
                property(PropertyKey.search_word, risingArtist.query)
            }.build()
            // One tracker is kept per unit, tied to the screen's lifecycle, and reused on reloads.
            val observer = viewModel.impressionLogger.clickLoggerByItem.getOrPut(unit) {
                // Requires logService.owner to be a LifecycleOwner; otherwise the cast throws
                // ClassCastException.
                RecyclerImpressionTracker((viewModel.logService.owner as LifecycleOwner).lifecycle, impressionEvent)
            }

            // artistIndex becomes each group's rank and each product's width, while the product's
            // own index becomes its height; a null artists list gives an empty carousel.
            val artistList = risingArtist.artists?.mapIndexed { artistIndex, artist ->
                ProductGroup(
                    rank = artistIndex,
                    itemCount = unit.templateId,
                    price = artist.id ?: 0L,
                    name = artist.artistUuid.orEmpty(),
                    brandName = artist.artistName.orEmpty(),
                    thumbnailUrl = artist.artistImage.orEmpty(),
                    shopName = artist.nudgingMessage ?: "",
                    description = artist.reviewAverage ?: "",
                    discountRate = artist.reviewCount?.toIntOrNull(),
                    soldOut = artist.reviewAverage != null ||
                        artist.reviewCount?.let { it.toIntOrNull() } != null,
                    badges = artist.badges?.map {
                        // Empty color strings are turned into null like missing ones, so the badge
                        // only ever gets null or a non-empty color.
                        ProductBadgeInfo(
                            type = it.badgeType,
                            label = it.label.orEmpty(),
                            displayType = it.badgeDisplayType,
                            backgroundColor = if (it.backgroundColor.isNullOrEmpty()) null else it.backgroundColor,
                            textColor = if (it.fontColor.isNullOrEmpty()) null else it.fontColor,
                            imageUrl = it.imageUrl,
                            logValue = it.logValue
                        )
                    }.orEmpty(),
                    items = artist.products?.mapIndexed { itemsIndex, product ->
                        ProductItem(
                            viewType = unit.templateId,
                            width = artistIndex,
                            height = itemsIndex,
                            timestamp = artist.id ?: 0L,
                            title = artist.artistUuid.orEmpty(),
                            style = BaseItem(
                                productUuid = product.uuid,
                                title = product.name,
                                subtitle = product.thumbImageUrl.orEmpty(),
                                columnSpan = 2,
                                selected = product.isFavorite.orFalse(),
                                badge = product.logProperty
                            ),
                            spanCount = product.thumbNailBadge?.bgColor?.toColorOrNull(
                                "#99000000"
                            ) ?: 0,
                            text = product.thumbNailBadge?.labels.orEmpty()
                                .joinTo(SpannableStringBuilder(), " ", transform = DecoratedStringFormatter(false)),
                            subtitle = product.growthRate.toString(),
                            visible = !product.thumbNailBadge?.labels.isNullOrEmpty(),
                            link = risingArtist.query.orEmpty(),
                            trackingInfo = viewModel
                        )
                    }.orEmpty(),
                    label = risingArtist.query.orEmpty(),
                    imageInfo = viewModel
                )
            }.orEmpty()

            // Flattens products in artist order, then product order, keeping their BaseItem
            // styles; two artists with 3 and 2 products give 5 entries.
            unit.productItemList = artistList.flatMap { it.items }
                .mapNotNull { it.style }

            // The header is converted only when unitHeader is present, and logging for this
            // carousel is enabled only when isInitial is false.
            viewModel.insertItem(
                CarouselItem(
                    template = unit,
                    header = risingArtist.unitHeader?.toHeaderModel(viewModel.stringProvider.context),
                    items = artistList,
                    impressionLogger = ListImpressionData(
                        listImpressionLogger = observer,
                        impressionLogData = risingArtist.artists?.mapIndexed { index, artist ->
                            JSONObject().apply {
                                // A missing artist id is logged as 0, the same value used as each
                                // product's timestamp.
                                put("artist_id", artist.id ?: 0L)
                                // Positions in the log data are one-based: the first artist is 1
                                // and, below, the first product is 1.
                                put("position", index + 1)
                                put(
                                    "products",
                                    JSONArray().apply {
                                        // A null product list leaves an empty products array, so
                                        // every artist still appears in the log data.
                                        artist.products?.forEachIndexed { productIndex, product ->
                                            put(
                                                JSONObject().apply {
                                                    put("product_uuid", product.uuid)
                                                    put("growth_rate", product.growthRate)
                                                    put("position", productIndex + 1)
                                                }
                                            )
                                        }
                                    }
                                )
                            }
                        }.orEmpty(),
                        exposureTracker = impressionEvent,
                        enabled = !isInitial
                    )
                )
            )
            // Called only on success, after the carousel has been inserted.
            viewModel.addImpressionPairs(unit)
        } else {
            // Any non-success result leaves a placeholder for this unit.
            viewModel.addAnniversaryPlaceholder(unit)
        }
    }

    /**
     * Builds the undiscovered recommendation item. Unlike the rising artist path, it hands the log
     * objects straight to the tracker through setObjects and also sends an AttachTracker event.
     */
    private fun onUndiscoveredResult(psResult: ApiResult<*>) {
        viewModel.impressionLogger.let { tabLoggers ->
            unit.let { item ->
                val templateId = item.templateId
                if (psResult is ApiResult.Success) {
                    // This path keeps its tracker in tabLoggerByItem rather than
                    // clickLoggerByItem, so the two paths never share a tracker; the event given
                    // here is used only on first creation.
                    val observer = tabLoggers.tabLoggerByItem.getOrPut(key = item) {
                        RecyclerImpressionTracker(
                            lifecycle = (viewModel.logService.owner as LifecycleOwner).lifecycle,
                            event = viewModel.logService.adUndiscoveredImpression(templateId)
                        )
                    }
                    (psResult.value as HomeUndiscoveredResponse).let { recommendedItem ->
                        val handler = viewModel.stringProvider
                        // Each recommendation keeps its index as position; null ids, names and
                        // image URLs become empty strings, and a null items list is absorbed by
                        // the orEmpty calls below.
                        val products = recommendedItem.items?.mapIndexed { i, it ->
                            AdUndiscoveredRecommendItem(
                                position = i,
                                count = item.templateId,
                                keyword = it.logProperty.orEmpty(),
                                linkUrl = it.adType.orEmpty(),
                                title = it.artistId.orEmpty(),
                                trackingData = BaseItem(
                                    productUuid = it.uuid.orEmpty(),
                                    title = it.name.orEmpty(),
                                    subtitle = it.imageUrl.orEmpty(),
                                    columnSpan = 2,
                                    selected = it.isFavorite.orFalse(),
                                    badge = it.logProperty
                                ),
                                actionHandler = viewModel
                            )
                        }

                        // Stores the same BaseItem objects that each recommendation holds as
                        // trackingData.
                        item.productItemList = products.orEmpty()
                            .map { it.trackingData }

                        // Built before the tracker event is sent and its objects are set, but
                        // inserted into the view model only after both steps.
                        val recommendItemViewModel = RecommendItemViewModel(
                            template = item,
                            banner = recommendedItem.unitHeader?.toHeaderModel(handler.context),
                            items = products.orEmpty(),
                            tracker = observer,
                            itemId = recommendedItem.logProperty.orEmpty()
                        )

                        // The tracker is announced through the view model's event channel before
                        // its objects are replaced.
                        viewModel.sendEvent(
                            SurveyEvent.AttachTracker(observer)
                        )

                        // One JSON object is built per recommendation; the item at index 2 is
                        // logged with position 3. The event comes from a fresh
                        // adUndiscoveredImpression call rather than the one used at tracker
                        // creation.
                        observer.setObjects(
                            products.orEmpty()
                                .map {
                                    JSONObject().apply {
                                        put("product_uuid", it.trackingData.productUuid)
                                        put("position", it.position + 1)
                                        put("product_log_detail", it.keyword)
                                        put("ad_type", it.linkUrl)
                                    }
                                },
                            viewModel.logService.adUndiscoveredImpression(templateId),
                            !isInitial
                        )

                        viewModel.insertItem(recommendItemViewModel)
                    }
                    // Runs on success only, after the item has been inserted.
                    viewModel.addImpressionPairs(item)
                } else {
                    // Any non-success result leaves a placeholder for this unit.
                    viewModel.addAnniversaryPlaceholder(item)
                }
            }
        }
    }
}
