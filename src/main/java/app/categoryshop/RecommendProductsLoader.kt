package app.categoryshop

import analytics.KinesisEvent
import app.delegate.ShopInfo as BaseProduct
import callback.Callback
import com.google.android.gms.internal.ads.u41
import app.header.UnitHeaderMapper
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel
import app.home.action.ListImpressionData
import homeunit.RelatedProductUnit
import kr.zalnobex.me.idus.api.model.main.HomeNewProductRecommendResponse
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.home.recommend.item.relatedproduct.RelatedProductGroupItemViewModel
import app.newproduct.ProductItem2
import app.newproduct.SeeMoreItem
import newproductrecommend.NewProductRecommendItem
import org.json.JSONObject
import productcard.ProductCardModel
import app.home.relatedproduct.RelatedProductItem
import app.util.Result2
import category.shop.action.ShopCategoryInfo
import app.util3.toBooleanOrFalse

/**
 * Type 0 handles the new product unit of a category shop
 * (target: [ShopCategoryInfo], owner: [CalleRelViewModel]);
 * any other type handles the related product unit of the home screen
 * (target: [HomeRecommendViewModel], owner: [RelatedProductUnit]).
 */
class RecommendProductsLoader(
    private val type: Int,
    private val target: Any?,
    private val owner: Any?,
    private val isFirst: Boolean
) : Callback<Result2, Unit> {
    override fun invoke(result: Result2) {
        when (type) {
            // Type 0 expects target and owner to be ShopCategoryInfo and CalleRelViewModel;
            // any other pairing throws ClassCastException at these casts.
            0 -> {
                val categoryInfo = target as ShopCategoryInfo
                val currentViewModel = owner as CalleRelViewModel
                currentViewModel.run {
                    when (result) {
                        is Result2.Success -> {
                            // This cast is unchecked: the success value is taken to be a Pair of
                            // the response and the log uuid list, and a wrong element type only
                            // fails later, where its fields are read.
                            val result = result.value as Pair<HomeNewProductRecommendResponse, List<String>>
                            val resultPair = result.first
                            val isSurvey = resultPair.isSurvey
                            val isSurveyPosition = resultPair.isSurveyPosition
                            val hasMore = resultPair.hasMore
                            val uuidList = result.second
                            val newProductList = mutableListOf<Any>().apply {
                                // The index here is the product's place inside the unit, while
                                // position is where the unit sits on the shop screen.
                                val products = resultPair.products?.mapIndexed { index, product ->
                                    ProductItem2(
                                        index = index,
                                        position = categoryInfo.index,
                                        product = u41(
                                            product.uuid ?: "",
                                            product.name ?: "",
                                            product.imageUrl ?: ""
                                        ),
                                        modelType = isSurvey.toString(),
                                        order = isSurveyPosition.toString(),
                                        currentViewModel = currentViewModel
                                    )
                                }
                                addAll(products.orEmpty())
                                // A null or unrecognised hasMore counts as false, so the see-more
                                // tile is added only when more products are flagged.
                                if (hasMore.toBooleanOrFalse()) {
                                    add(
                                        SeeMoreItem(
                                            itemWidth = itemCalculator.itemWidth,
                                            shopId = categoryInfo.name,
                                            position = categoryInfo.index,
                                            modelType = isSurvey.toString(),
                                            order = isSurveyPosition.toString(),
                                            logUuidList = uuidList,
                                            currentViewModel = currentViewModel
                                        )
                                    )
                                }
                            }
                            // Log positions are one-based, so the first product is logged as
                            // position 1 while its item index is 0.
                            val logDataJsonList = resultPair.products?.mapIndexed { index, product ->
                                JSONObject().apply {
                                    put("position", index + 1)
                                    put("product_uuid", product.uuid)
                                }
                            }.orEmpty()
                            // Impressions are not sent from this data (log is false, no event);
                            // the logger is fed directly below instead.
                            val impressionListData = ListImpressionData(
                                listImpressionLogger = shopStore.listImpressionLogger,
                                logDataJsonList = logDataJsonList,
                                kinesisEvent = null,
                                log = false
                            )
                            val item = NewProductRecommendItem(
                                categoryInfo = categoryInfo,
                                shopId = categoryInfo.name,
                                products = newProductList,
                                impressionListData = impressionListData,
                                modelType = isSurvey.toString(),
                                order = isSurveyPosition.toString(),
                                isSync = hasMore.toBooleanOrFalse(),
                                uuidList = uuidList,
                                currentViewModel = currentViewModel
                            )
                            // On the first load the logged objects replace the logger's list; on
                            // later loads they are appended.
                            shopStore.listImpressionLogger.replaceObjects(
                                logDataJsonList = logDataJsonList,
                                kinesisEvent = KinesisEvent.Builder().apply {
                                    setPageName(logger.logPageName)
                                    section = Section.newproduct_recommend
                                    setEventName(EventName.IMPRESSION)
                                    putString(PropertyKey.category_shop_id, logger.logShopId)
                                    // The unit position is also one-based: unit index 0 is logged
                                    // as 1.
                                    putNumber(PropertyKey.unit_position, categoryInfo.index + 1)
                                    putString(PropertyKey.model_type, isSurvey.toString())
                                    // is_survey takes isSurveyPosition and model_type takes
                                    // isSurvey, matching the values the items receive as order and
                                    // modelType.
                                    putString(PropertyKey.is_survey, isSurveyPosition.toString())
                                }.build(),
                                isAppend = !isFirst
                            )
                            submit(item)
                        }
                        else -> {
                            // Any result other than Success, including a failure, is handled by
                            // fail for this category.
                            fail(categoryInfo)
                        }
                    }
                }
            }
            else -> {
                // Any other type expects a HomeRecommendViewModel target and a RelatedProductUnit
                // owner; a mismatch throws at these casts.
                val relatedViewModel = target as HomeRecommendViewModel
                val unit = owner as RelatedProductUnit
                relatedViewModel.run {
                    when (result) {
                        is Result2.Success -> {
                            val response = result.value as HomeProductsResponse
                            val listImpressionLogger = homeStore.listImpressionLogger
                            val modelType = response.modelType
                            val isSurvey = response.isSurvey
                            val kinesisEvent = KinesisEvent.Builder().apply {
                                setPageName(PageName.home)
                                section = Section.relative_recommend
                                setEventName(EventName.IMPRESSION)
                                // A missing base product is logged with an empty uuid instead of
                                // being left out.
                                putString(PropertyKey.base_product_uuid, response.baseProduct?.uuid ?: "")
                                putNumber(PropertyKey.unit_position, unit.index + 1)
                                putString(PropertyKey.model_type, modelType.toString())
                                putString(PropertyKey.is_survey, isSurvey.toString())
                            }.build()
                            val products = response.products
                            val baseProduct = response.baseProduct
                            val baseProductUuid = baseProduct?.uuid ?: ""
                            val productList = mutableListOf<Any>()
                            // Missing product fields become empty strings so a card can still be
                            // built; a null product list gives an empty unit.
                            val productItems = products?.mapIndexed { index, product ->
                                RelatedProductItem(
                                    index,
                                    unit.index,
                                    baseProductUuid,
                                    modelType.toString(),
                                    isSurvey.toString(),
                                    ProductCardModel(
                                        0,
                                        product.uuid ?: "",
                                        product.name ?: "",
                                        product.imageUrl ?: "",
                                        2,
                                        product.isFavorite.toBooleanOrFalse(),
                                        product.label,
                                        1
                                    ),
                                    relatedViewModel
                                )
                            }.orEmpty()
                            // The unit keeps the uuids of the products it now shows, in the same
                            // order as the items.
                            unit.productUuids = productItems.map { it.uuid }
                            productList.addAll(productItems)
                            val title = response.title ?: ""
                            val unitHeader = response.unitHeader?.let {
                                UnitHeaderMapper.map(it, stringProvider.context)
                            }
                            val base = BaseProduct(baseProductUuid, baseProduct?.imageUrl ?: "")
                            val logDataJsonList = products?.mapIndexed { index, product ->
                                JSONObject().apply {
                                    put("position", index + 1)
                                    put("product_uuid", product.uuid)
                                }
                            }.orEmpty()
                            // Here the data carries the event itself and logs only when this is
                            // not the first load.
                            val impressionListData = ListImpressionData(
                                listImpressionLogger = listImpressionLogger,
                                logDataJsonList = logDataJsonList,
                                kinesisEvent = kinesisEvent,
                                log = !isFirst
                            )
                            submitRelatedProduct(
                                RelatedProductGroupItemViewModel(
                                    unit,
                                    title,
                                    unitHeader,
                                    base,
                                    productList,
                                    impressionListData,
                                    unit.index,
                                    modelType.toString(),
                                    isSurvey.toString(),
                                    relatedViewModel
                                )
                            )
                            // Loading is marked complete only after the group has been submitted.
                            completeLoading(unit)
                        }
                        else -> {
                            // Any non-success result ends loading for this unit through the
                            // failure path.
                            failLoading(unit)
                        }
                    }
                }
            }
        }
    }
}
