/*
 * Turns a rising-artist API result into artist rows, each carrying its product cards and badges,
 * for one home recommend section, and publishes them to the view model in a single update. The
 * handler is a function object called with an ApiResult. On success, the same response feeds three
 * things: the ArtistItem tree, the flattened product list stored on the shared section, and a
 * parallel JSON impression payload plus log event. Any other result shows the section's
 * placeholder instead. isLoadMore only decides the final flag passed to ListImpressionData.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import Ch.LogBuilderUtils
import Dd.ColorUtils
import app.core.lambdas.NumberParser
import productinfo.ProductItemData
import Ju.ArtistSectionUpdate
import app.ui.artist.ArtistItem
import Ku.ArtistProductItem
import Pd.BadgeItem
import app.home.action.ListImpressionData
import kr.zalnobex.me.idus.api.model.main.HomeRisingArtistResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.util.TextUtils
import kr.zalnobex.me.idus.presentation.home.recommend.log.HomeRecommendLogService
import kv.HomeSectionState
import org.json.JSONArray
import org.json.JSONObject
import result.ApiResult
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class HomeRecommendRisingArtistHandler(
    private val section: HomeSectionState,
    private val viewModel: HomeRecommendViewModel,
    private val isLoadMore: Boolean
) : (ApiResult<*>) -> Unit {

    override fun invoke(response: ApiResult<*>) {
        if (response is ApiResult.Success) {
            // Unchecked cast: a Success whose data is not a HomeRisingArtistResponse throws a
            // ClassCastException here.
            val data = response.data as HomeRisingArtistResponse

            // Null artists makes newArtistItems null, which later becomes an empty list. Indices
            // here are 0-based, and missing ids default to 0L and missing strings to "". The flag
            // after the badge colour is true when a description exists or when NumberParser
            // returns non-null for the badge colour.
            val newArtistItems = data.artists?.mapIndexed { artistIndex, artist ->
                ArtistItem(
                    artistIndex,
                    section.position,
                    artist.id ?: 0L,
                    artist.name ?: "",
                    artist.nickname ?: "",
                    artist.profileImage ?: "",
                    artist.backgroundImage ?: "",
                    artist.description ?: "",
                    ColorUtils.toColorInt(artist.badgeColor),
                    artist.description != null || artist.badgeColor?.let { color -> NumberParser.parse(color) } != null,
                    artist.products?.mapIndexed { productIndex, product ->
                        ArtistProductItem(
                            productIndex,
                            section.position,
                            artistIndex,
                            artist.id ?: 0L,
                            artist.name ?: "",
                            ProductItemData(
                                product.uuid,
                                product.thumbnailUrl,
                                product.name ?: "",
                                product.priceText,
                                product.imageUrl.isNullOrEmpty()
                            ),
                            product.thumbnailBadge?.backgroundColor?.let { color ->
                                ColorUtils.parseColor(color, "#99000000")
                            } ?: 0,
                            TextUtils.process(product.thumbnailBadge?.texts),
                            product.growthRate.toString(),
                            !product.thumbnailBadge?.texts.isNullOrEmpty(),
                            data.searchWord,
                            viewModel
                        )
                    } ?: emptyList(),
                    artist.badges?.map {
                        // Empty iconUrl or colorHex strings are turned into null, so the badge
                        // only sees non-empty values, while a missing text becomes "".
                        BadgeItem(
                            type = it.type,
                            text = it.text.orEmpty(),
                            displayType = it.displayType,
                            iconUrl = it.iconUrl?.takeIf { url -> url.isNotEmpty() },
                            bgColor = it.colorHex?.takeIf { color -> color.isNotEmpty() },
                            textColor = it.textColor,
                            borderColor = it.borderColor
                        )
                    } ?: emptyList(),
                    data.searchWord,
                    viewModel
                )
            }

            // Flattens the products of all artists in artist order, so two artists with 3 and 2
            // products give 5 entries. The result is null when there are no artists.
            val itemList = newArtistItems?.flatMap { it.products }?.map { it.item }

            // Replaces the section's product list rather than appending to it, even on a load-more
            // call.
            section.products = itemList.orEmpty()

            val logger = viewModel.impressionLogs.risingArtistLogger
            val templateName = HomeRecommendLogService.typeName(TemplateType.RISING_ARTIST)
            val searchWord = data.searchWord
            // Shifts to 1-based, so a section at position 0 logs unit_position 1.
            val position = section.position + 1

            val logBuilder = LogEvent.Builder()
            logBuilder.page(PageName.home)
            logBuilder.section = templateName
            logBuilder.event(EventName.IMPRESSION)
            logBuilder.property(PropertyKey.unit_position, position)
            // Adds search_word to the builder and produces the impression event shared with the
            // list below.
            val logEvent = LogBuilderUtils.putAndBuild(logBuilder, PropertyKey.search_word, searchWord, logBuilder)

            // Reads the raw response rather than newArtistItems but uses the same 0L id default.
            // Positions are 1-based, so the second artist's third product logs artist position 2
            // and product position 3. An artist without products gets an empty products array.
            val jsonArray = data.artists?.mapIndexed { artistIndex, artist ->
                JSONObject().apply {
                    put("artist_id", artist.id ?: 0L)
                    put("position", artistIndex + 1)
                    put(
                        "products",
                        JSONArray().apply {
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
            }.orEmpty()

            // The title's subtitle, not data.searchWord, fills the update's searchWord field.
            viewModel.updateItem(
                ArtistSectionUpdate(
                    section = section,
                    title = data.title?.title.orEmpty(),
                    searchWord = data.title?.subtitle.orEmpty(),
                    artists = newArtistItems.orEmpty(),
                    impression = ListImpressionData(
                        logger,
                        jsonArray,
                        logEvent,
                        !isLoadMore
                    ),
                    description = TextUtils.process(data.description, "")
                )
            )

            // Loading is finished only on success; the error branch calls showPlaceholder instead.
            viewModel.finishLoading(section)
        } else {
            // Reached for every non-Success result, and finishLoading is not called on this path.
            viewModel.showPlaceholder(section)
        }
    }
}
