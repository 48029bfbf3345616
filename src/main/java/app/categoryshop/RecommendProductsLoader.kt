/*
 * Turns a loaded recommendation result into a list row plus impression logging, on one of two
 * screens chosen by type. Type 0 unpacks a new-product response paired with a uuid list, builds
 * product cards and an optional see-more card, and hands the logged positions to the shared
 * impression store. It then binds the row. Any other type builds a related-product group, stores
 * the shown products on the unit, inserts the group and then queues the unit's impressions. A
 * non-success result binds an error row or a placeholder instead. isFirst clears the store's cache
 * on the category path and disables list impressions on the home path.
 */
package app.categoryshop

import analytics.KinesisEvent
import app.delegate.ShopInfo as BaseProduct
import callback.Callback
import com.google.android.gms.internal.ads.u41
import app.header.UnitHeaderMapper
import app.feed.home.HomeFeedViewModel
import app.home.action.ListImpressionData
import app.home.action.TemplateItem2
import kr.zalnobex.me.idus.api.model.main.HomeNewProductRecommendResponse
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.home.recommend.item.relatedproduct.RelatedProductGroupItemViewModel
import app.newproduct.ProductItem2
import app.newproduct.SeeMoreItem
import category.shop.list.ProductListItem as NewProductRecommendItem
import org.json.JSONObject
import jt0.BaseItem
import app.home.relatedproduct.RelatedProductItem
import app.util.Result2
import category.shop.action.ShopCategoryInfo
import app.util3.toBooleanOrFalse

/**
 * Type 0 handles the new product unit of a category shop
 * (target: [ShopCategoryInfo], owner: [CategoryShopViewModel]);
 * any other type handles the related product unit of the home screen
 * (target: [HomeFeedViewModel], owner: the unit's [TemplateItem2]).
 */
class RecommendProductsLoader(
    private val type: Int,
    private val target: Any?,
    private val owner: Any?,
    private val isFirst: Boolean
) : Callback<Result2<*>, Unit> {
    /**
     * All work runs inside the target view model's scope via run, so unqualified members such as
     * impressionLogger, logService, bindModel and insertItem resolve against that view model.
     */
    override fun invoke(result: Result2<*>) {
        when (type) {
            // Type 0 expects target and owner to be ShopCategoryInfo and CategoryShopViewModel;
            // any other pairing throws ClassCastException at these casts.
            0 -> {
                val categoryInfo = target as ShopCategoryInfo
                val currentViewModel = owner as CategoryShopViewModel
                currentViewModel.run {
                    when (result) {
                        is Result2.Success<*> -> {
                            // Unchecked cast: the value must be a Pair of the response and a uuid
                            // list, or the reads below throw ClassCastException. The uuid list is
                            // only passed on to the see-more card and the row.
                            val result = result.value as Pair<HomeNewProductRecommendResponse, List<String>>
                            val resultPair = result.first
                            // Named as they stand: isSurvey carries the response's modelType and
                            // isSurveyPosition carries its isSurvey flag. Both are stringified and
                            // sent as model_type and is_survey respectively.
                            val isSurvey = resultPair.modelType
                            val isSurveyPosition = resultPair.isSurvey
                            val hasMore = resultPair.isShowMore
                            val uuidList = result.second
                            // Products keep the response order, with at most one see-more entry
                            // appended at the end; for example, three products with show-more on
                            // give four entries.
                            val newProductList = mutableListOf<Any>().apply {
                                // A null items list yields null here, which orEmpty turns into
                                // nothing added. Missing uuid, name or image values become empty
                                // strings, and index is the zero-based card position.
                                val products = resultPair.items?.mapIndexed { index, product ->
                                    ProductItem2(
                                        index,
                                        categoryInfo.columnCount,
                                        u41(
                                            product.uuid ?: "",
                                            product.name ?: "",
                                            product.imageUrl ?: ""
                                        ),
                                        isSurvey.toString(),
                                        isSurveyPosition.toString(),
                                        currentViewModel
                                    )
                                }
                                addAll(products.orEmpty())
                                // The same converted show-more flag is passed to the row as its
                                // hasMore argument, so the card and the row agree on whether more
                                // products exist.
                                if (hasMore.toBooleanOrFalse()) {
                                    add(
                                        SeeMoreItem(
                                            itemCalculator.gridProductWidth,
                                            categoryInfo.title.orEmpty(),
                                            categoryInfo.columnCount,
                                            isSurvey.toString(),
                                            isSurveyPosition.toString(),
                                            uuidList,
                                            currentViewModel
                                        )
                                    )
                                }
                            }
                            // Positions are one-based, so the third product logs position 3. With
                            // org.json, putting a null uuid removes the key, leaving only the
                            // position for that product.
                            val logDataJsonList = resultPair.items?.mapIndexed { index, product ->
                                JSONObject().apply {
                                    put("position", index + 1)
                                    put("product_uuid", product.uuid)
                                }
                            }.orEmpty()
                            // Requires impressionLogger.store to be set, since !! throws
                            // otherwise. This list data is built disabled and without a tracker;
                            // the unit's impressions are registered through replaceObjects below.
                            val impressionListData = ListImpressionData(
                                listImpressionLogger = impressionLogger.store!!,
                                impressionLogData = logDataJsonList,
                                exposureTracker = null,
                                enabled = false
                            )
                            // The card list is copied into a new ArrayList, so the row does not
                            // share the builder list.
                            val item = NewProductRecommendItem(
                                categoryInfo,
                                categoryInfo.title.orEmpty(),
                                ArrayList(newProductList),
                                impressionListData,
                                isSurvey.toString(),
                                isSurveyPosition.toString(),
                                hasMore.toBooleanOrFalse(),
                                uuidList,
                                currentViewModel
                            )
                            // The logged objects replace the logger's list; on the first load its
                            // cache is cleared, on later loads the logged positions stay suppressed.
                            impressionLogger.store!!.replaceObjects(
                                list = logDataJsonList,
                                event = KinesisEvent.Builder().apply {
                                    setPageName(logService.pageName)
                                    section = Section.newproduct_recommend
                                    setEventName(EventName.IMPRESSION)
                                    putString(PropertyKey.category_shop_id, logService.categoryShopId)
                                    // unit_position is derived from the column count; for example,
                                    // a two-column category logs 3.
                                    putNumber(PropertyKey.unit_position, categoryInfo.columnCount + 1)
                                    putString(PropertyKey.model_type, isSurvey.toString())
                                    putString(PropertyKey.is_survey, isSurveyPosition.toString())
                                }.build(),
                                clearCache = isFirst
                            )
                            // The row is bound only after the store already holds this load's
                            // logged objects.
                            bindModel(item)
                        }
                        else -> {
                            // Any result other than Success, including a failure, is handled by
                            // the error row for this category.
                            bindModel(categoryInfo)
                        }
                    }
                }
            }
            else -> {
                // Any other type expects a HomeFeedViewModel target and the unit's TemplateItem2
                // owner; a mismatch throws at these casts.
                val relatedViewModel = target as HomeFeedViewModel
                val unit = owner as TemplateItem2
                relatedViewModel.run {
                    when (result) {
                        is Result2.Success<*> -> {
                            // The home path expects a bare HomeProductsResponse rather than a
                            // Pair; any other value type throws ClassCastException.
                            val response = result.value as HomeProductsResponse
                            // The related (RECENT_RECOMMEND) unit's tracker.
                            val listImpressionLogger = impressionLogger.exposureLogger!!
                            val modelType = response.modelType
                            val isSurvey = response.isSurvey
                            val kinesisEvent = KinesisEvent.Builder().apply {
                                setPageName(PageName.home)
                                section = Section.relative_recommend
                                setEventName(EventName.IMPRESSION)
                                // Without a recently viewed base product, the event logs an empty
                                // base uuid, the same fallback the cards and BaseProduct use.
                                putString(PropertyKey.base_product_uuid, response.recentlyProduct?.uuid ?: "")
                                // unit_position is one-based; for example, unit index 4 logs 5.
                                putNumber(PropertyKey.unit_position, unit.index + 1)
                                putString(PropertyKey.model_type, modelType.toString())
                                putString(PropertyKey.is_survey, isSurvey.toString())
                            }.build()
                            val products = response.items
                            val baseProduct = response.recentlyProduct
                            val baseProductUuid = baseProduct?.uuid ?: ""
                            val productList = mutableListOf<Any>()
                            // Each card records its own zero-based index and the unit's index.
                            // Missing uuid, name or image values become empty strings, and a null
                            // items list gives no cards.
                            val productItems = products?.mapIndexed { index, product ->
                                RelatedProductItem(
                                    index,
                                    unit.index,
                                    baseProductUuid,
                                    modelType.toString(),
                                    isSurvey.toString(),
                                    BaseItem(
                                        0,
                                        product.uuid ?: "",
                                        product.name ?: "",
                                        product.imageUrl ?: "",
                                        2,
                                        product.isFavorite.toBooleanOrFalse(),
                                        product.logProperty
                                    ),
                                    relatedViewModel
                                )
                            }.orEmpty()
                            // The unit keeps the products it now shows, in the same order as the
                            // items.
                            unit.productItemList = productItems.map { it.productModel }
                            productList.addAll(productItems)
                            val title = response.title ?: ""
                            // A response without a unit header leaves unitHeader null; otherwise
                            // the header is mapped with the view model's context.
                            val unitHeader = response.unitHeader?.let {
                                UnitHeaderMapper.map(it, stringProvider.context)
                            }
                            val base = BaseProduct(baseProductUuid, baseProduct?.imageUrl ?: "")
                            // Built the same way as on the category path: positions are one-based,
                            // and a null uuid drops that key.
                            val logDataJsonList = products?.mapIndexed { index, product ->
                                JSONObject().apply {
                                    put("position", index + 1)
                                    put("product_uuid", product.uuid)
                                }
                            }.orEmpty()
                            // Unlike the category path, the list data is disabled on the first
                            // load and enabled on later loads.
                            val impressionListData = ListImpressionData(
                                listImpressionLogger = listImpressionLogger,
                                impressionLogData = logDataJsonList,
                                exposureTracker = kinesisEvent,
                                enabled = !isFirst
                            )
                            // The group gets a copied ArrayList of the cards, separate from
                            // productList.
                            insertItem(
                                RelatedProductGroupItemViewModel(
                                    unit,
                                    title,
                                    unitHeader,
                                    base,
                                    ArrayList(productList),
                                    impressionListData,
                                    unit.index,
                                    modelType.toString(),
                                    isSurvey.toString(),
                                    relatedViewModel
                                )
                            )
                            // The unit's impressions are queued only after the group has been
                            // submitted.
                            addImpressionPairs(unit)
                        }
                        else -> {
                            // Any non-success result fills this unit's slot with the placeholder.
                            addAnniversaryPlaceholder(unit)
                        }
                    }
                }
            }
        }
    }
}
