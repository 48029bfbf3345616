/*
 * Converts three kinds of home-screen responses into section models for the list. Each section
 * mapper treats null lists as empty, turns products and category or keyword chips into item models
 * carrying the template id and listener, writes the product rows back onto the passed
 * TemplateItem2, and builds impression data whose JSON objects are numbered from index + 1. The
 * selected chip is the first one whose flag is true; when none is, its id or label becomes an
 * empty string.
 */
package home.mapper

import app.util3.toBooleanOrFalse

import analytics.KinesisEvent

import app.header.toHeaderModel

import app.mapper.toProfileSummary

import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker

import app.bridge.GenericCallbackHolder

import app.event3.EntityEventListener

import app.home.action.ListImpressionData
import app.home.action.TemplateItem2

import anniversary.friends.StringResolver

import home.miretec.MireTecSection

import app.miretec.MireTecProductItem

import app.artist.item.ArtistItemModel

import app.home.recommend.RecommendItemModel

import app.home.keywordrecommend.KeywordRecommendProductItem

import home.recommend.keyword.KeywordRecommendGroupItem

import search.keyword.SearchKeywordItem

import jt0.BaseItem
import home.product.ProductItemWithKeywordState
import jt0.ProductItemWithState

import app.ui.singleitem.ItemState

import home.giftbox.ImageTextViewModel

import kr.zalnobex.me.idus.api.model.main.HomeMireTecResponse
import kr.zalnobex.me.idus.api.model.main.HomeGiftBoxResponse
import kr.zalnobex.me.idus.api.model.main.KeywordRecommendResponse
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel

internal object HomeSectionMapper {
    /**
     * The product rows come from toMireTecProductItems, the chips from toMireTecCategoryItems, and
     * the header only when unitHeader is present, otherwise null.
     */
    fun toMireTecSection(response: HomeMireTecResponse,
                              templateItem: TemplateItem2,
                              listImpressionLogger: RecyclerImpressionTracker,
                              stringResolver: StringResolver,
                              listener: EntityEventListener): MireTecSection {
        // Filtered the same way as in toMireTecProductItems, so impression entry i lines up with
        // product row i.
        val productResponses = response.items.orEmpty().filterNotNull()
        val isSurvey = response.isSurvey
        val modelType = response.modelType
        val query = response.query
        // Null or false flags are skipped, and with no category selected the id passed to the
        // section becomes an empty string.
        val selectedCategory = response.categories.orEmpty().filterNotNull().firstOrNull { it.isSelected == true }
        val productCategoryId = selectedCategory?.id
        val productItems = toMireTecProductItems(response, templateItem.templateId, listener)
        // Overwrites the template's product list with each row's category value, so later readers
        // of templateItem see this response's rows.
        templateItem.productItemList = productItems.map { it.category }
        // A fresh ArrayList<Any> holds the rows, so the section's list is separate from the
        // returned product list.
        val items = ArrayList<Any>().apply {
            addAll(productItems)
        }
        val headerItem = response.unitHeader?.toHeaderModel(stringResolver.context)
        val categoryItems = toMireTecCategoryItems(response, templateItem.templateId, listener)
        // No event tracker and false are passed here, whereas the keyword section passes its
        // tracker and whether the unit is not first.
        val listImpressionData = ListImpressionData(listImpressionLogger,
                productResponses.mapIndexed { index, it ->
                    GenericCallbackHolder.createJsonObject(index + 1, "position").apply {
                        put("product_uuid", it.productUuid)
                        // product_log_detail is added only for a non-null logProperty, while the
                        // product row itself falls back to an empty string.
                        if (it.logProperty != null) {
                            put("product_log_detail", it.logProperty)
                        }
                    }
                },
                null,
                false
        )
        // modelType and isSurvey go through toString, so a null value arrives as the text "null",
        // while the category id falls back to an empty string.
        return MireTecSection(templateItem,
                headerItem,
                categoryItems,
                items,
                listImpressionData,
                templateItem.templateId,
                modelType.toString(),
                isSurvey.toString(),
                productCategoryId.orEmpty(),
                query,
                listener)
    }

    /**
     * The product rows of a best-products response: [templateId] is the home unit's template (0 off the home), and each
     * row carries the selected category's id.
     */
    fun toMireTecProductItems(response: HomeMireTecResponse,
                              templateId: Int,
                              listener: EntityEventListener): List<MireTecProductItem> {
        // Repeats the selected-category lookup so this method also works on its own; every row
        // gets the same id, or an empty string when none is selected.
        val productCategoryId = response.categories.orEmpty().filterNotNull().firstOrNull { it.isSelected == true }?.id
        val modelType = response.modelType
        val isSurvey = response.isSurvey
        // The index counts only non-null products, e.g. items [A, null, B] give B index 1; a null
        // name becomes the text "null" through toString, while a null uuid, artist, image or log
        // property becomes an empty string.
        return response.items.orEmpty().filterNotNull().mapIndexed { index, product ->
            MireTecProductItem(ProductItemWithState(product.productUuid ?: "",
                    product.name.toString(),
                    product.artistName ?: "",
                    product.imageUrl ?: "",
                    product.priceInfo.toProfileSummary(),
                    productCategoryId ?: "",
                    product.isFavorite.toBooleanOrFalse(),
                    product.logProperty
                            ?: ""),
                    index,
                    templateId,
                    modelType.toString(),
                    isSurvey.toString(),
                    listener
            )
        }
    }

    /** The category chips of a best-products response, in response order; index is their position in that list. */
    fun toMireTecCategoryItems(response: HomeMireTecResponse,
                               templateId: Int,
                               listener: EntityEventListener): List<ItemState> {
        val modelType = response.modelType
        val isSurvey = response.isSurvey
        // Position counts only non-null categories, in response order, and a null id, name or log
        // property becomes an empty string.
        return response.categories.orEmpty().filterNotNull().mapIndexed { index, category ->
            ItemState(index,
                    category.id.orEmpty(),
                    category.name.orEmpty(),
                    category.isSelected.toBooleanOrFalse(),
                    templateId,
                    modelType.toString(),
                    isSurvey.toString(),
                    category.logProperty
                            .orEmpty(),
                    listener
            )
        }
    }


    /**
     * Keyword chips become ArtistItemModel entries, and products become ImageTextViewModel rows
     * tagged with the selected keyword's id and text.
     */
    fun toGiftBoxSection(response: HomeGiftBoxResponse,
                         templateItem: TemplateItem2,
                         listImpressionLogger: RecyclerImpressionTracker,
                         stringResolver: StringResolver,
                         listener: EntityEventListener): RecommendItemModel {
        // No null filtering happens here, so rows, impression entries and indices all follow the
        // product list as received.
        val giftBoxProductResponses = response.products.orEmpty()
        val datas = ArrayList<Any>()
        val gift = response.keywords.orEmpty()
        // find returns the first keyword whose isSelected is true; giftId and keyword stay empty
        // when there is none.
        val selectedGift = gift.find { it.isSelected == true }
        val giftId = selectedGift?.id.orEmpty()
        val keyword = selectedGift?.keyword.orEmpty()
        // Name and artist name go through toString and giftBoxImageUrl passes unchanged, while
        // uuid, thumbnail and log property fall back to empty strings.
        val items = giftBoxProductResponses.mapIndexed { index, it ->
            ImageTextViewModel(ProductItemWithKeywordState(it.uuid.orEmpty(),
                    giftId,
                    keyword,
                    it.name.toString(),
                    it.artistName.toString(),
                    it.thumbImageUrl.orEmpty(),
                    it.giftBoxImageUrl,
                    it.isFavorite.toBooleanOrFalse(),
                    it.logProperty
                            .orEmpty()),
                    index,
                    templateItem.templateId,
                    listener
            )
        }
        // Here the template keeps each row's product model.
        templateItem.productItemList = items.map { it.product }
        datas.addAll(items)
        val headerItem = response.unitHeader?.toHeaderModel(stringResolver.context)
        // Every keyword becomes a chip, selected or not, indexed by its place in the keyword list.
        val artistItems = response.keywords.orEmpty().mapIndexed { index, keyword ->
            ArtistItemModel(index,
                    templateItem.templateId,
                    keyword.id.orEmpty(),
                    keyword.keyword.orEmpty(),
                    listener,
                    keyword.isSelected.toBooleanOrFalse()
            )
        }
        // As in the MireTec section, product_log_detail appears only for products that have a log
        // property.
        val listImpressionData = ListImpressionData(listImpressionLogger,
                giftBoxProductResponses.mapIndexed { index, it ->
                    GenericCallbackHolder.createJsonObject(index + 1, "position").apply {
                        put("product_uuid", it.uuid)
                        if (it.logProperty != null) {
                            put("product_log_detail", it.logProperty)
                        }
                    }
                },
                null,
                false
        )
        // The link scheme falls back to an empty string when the response has none.
        return RecommendItemModel(templateItem,
                headerItem,
                artistItems,
                datas,
                listImpressionData,
                templateItem.templateId,
                giftId,
                keyword,
                response.scheme.orEmpty(),
                listener)
    }

    /**
     * The search channel depends on isDefaultRecommend, and unlike the other sections the
     * impressions are given the passed eventTracker.
     */
    fun toKeywordRecommendSection(response: KeywordRecommendResponse,
                                  templateItem: TemplateItem2,
                                  itemCalculator: HomeDimensions,
                                  listImpressionLogger: RecyclerImpressionTracker,
                                  eventTracker: KinesisEvent,
                                  isFirstItem: Boolean,
                                  stringResolver: StringResolver,
                                  listener: EntityEventListener): KeywordRecommendGroupItem {
        val productResponses = response.items.orEmpty()
        val isSurvey = response.isSurvey
        val modelType = response.modelType
        val datas = ArrayList<Any>()
        val isLive = response.isDefaultRecommend.toBooleanOrFalse()
        val gift = response.keywords.orEmpty()
        // Rows and section carry the selected keyword's label rather than an id; it is empty when
        // no keyword is selected.
        val keyword = gift.find { it.isSelected == true }?.label.orEmpty()
        // When isLive is true the channel is home_keywordlive; otherwise it is
        // home_keywordrecommend.
        val searchTag = if (isLive) KeywordChannel.home_keywordlive else KeywordChannel.home_keywordrecommend
        // Every BaseItem gets index 0 and column span 2 whatever its position, since the real
        // position is the separate index argument; the image URL fills subtitle and the favorite
        // flag fills selected.
        val items = productResponses.mapIndexed { index, product ->
            KeywordRecommendProductItem(keyword,
                    searchTag,
                    BaseItem(index = 0,
                            productUuid = product.uuid.orEmpty(),
                            title = product.name.orEmpty(),
                            subtitle = product.imageUrl.orEmpty(),
                            columnSpan = 2,
                            selected = product.isFavorite.toBooleanOrFalse(),
                            badge = product.logProperty
                    ),
                    templateItem.templateId,
                    modelType.toString(),
                    isSurvey.toString(),
                    index,
                    listener
            )
        }
        // Here the template keeps each row's searchParams.
        templateItem.productItemList = items.map { it.searchParams }
        datas.addAll(items)
        val headerItem = response.unitHeader?.toHeaderModel(stringResolver.context)
        // Chips take only the label and selected flag, with no index, unlike the gift box chips.
        val artistItems = response.keywords.orEmpty().map {
            SearchKeywordItem(
                    templateItem.templateId,
                    it.label.orEmpty(),
                    modelType.toString(),
                    isSurvey.toString(),
                    listener,
                    it.isSelected.toBooleanOrFalse()
            )
        }
        // Impression objects carry only position and product_uuid, with no log detail; the last
        // flag is true for every unit except the first, e.g. isFirstItem true passes false.
        val listImpressionData = ListImpressionData(listImpressionLogger,
                productResponses.mapIndexed { index, it ->
                    GenericCallbackHolder.createJsonObject(index + 1, "position").apply {
                        put("product_uuid", it.uuid)
                    }
                },
                eventTracker,
                isFirstItem.not()
        )

        return KeywordRecommendGroupItem(templateItem,
                keyword,
                searchTag,
                headerItem,
                artistItems,
                datas,
                listImpressionData,
                templateItem.templateId,
                modelType.toString(),
                isSurvey.toString(),
                listener
        )
    }

}
