/*
 * Turns one gift-shop template's loaded result into a list item on the view model, acting as the
 * callback the result is passed to. idx picks how the result is read: 0 reads a product list and
 * builds image items, an optional see-more item and impression logs, all wrapped in a
 * SuggestionItem. Any other value reads a line banner into a ProductItemModel. A failed result in
 * either branch hands the template to replaceWithLoading instead.
 */
package app.gift.shop

import app.filter.ListItemState
import app.filter.TemplateState
import app.gift.purchase.ImageItemModel
import app.gift.purchase.SeeMoreItem
import app.home.action.ListImpressionData
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.bridge.GenericCallbackHolder.Companion.createJsonObject
import app.mapper.ProductMapper
import app.zalnotra.ZalnoTraTracker
import app.util.Result2
import app.util3.toBooleanOrFalse
import obviria.ProductItemModel
import zalnotra.suggestion.SuggestionItem
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraLineBannerResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraProductListResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.ZalnoTraViewModel

/**
 * 선물하기 템플릿 응답 처리
 */
class ZalnoTraResponseHandler(val idx: Int, val itemModel: TemplateState, val vM: ZalnoTraViewModel) : (Result2<*>) -> Unit {
    override fun invoke(response: Result2<*>) {
        when (idx) {
            0 -> {
                // 상품 아이템 로딩 상태 변경
                if (response is Result2.Success) {
                    val itemCalculator = vM.itemCalculator
                    // Assumes loadingTasks.a holds the list impression logger; any other type
                    // makes this cast throw ClassCastException.
                    val impressionLogger = vM.loadingTasks.a as RecyclerImpressionTracker
                    val productListResponse = response.value as ZalnoTraProductListResponse
                    val position = itemModel.position
                    // A missing template uuid is passed on as an empty string.
                    val templateUuid = itemModel.templateUuid ?: ""
                    val products = productListResponse.products

                    val hasNudgeMessage = toBooleanOrFalse(products?.any { !it.priceInfo?.membershipNudge?.description.isNullOrEmpty() })
                    // Height follows the tallest need across all products and is applied to every
                    // item alike. Any nudge text gives 285 even when badges also exist; otherwise
                    // any badge gives 263; otherwise the height is 243.
                    val hasBadges = toBooleanOrFalse(products?.any {
                        !it.priceInfo?.badges.isNullOrEmpty() || !it.priceInfo?.membershipNudge?.badges.isNullOrEmpty()
                    })
                    // 배지/멤버십 안내 표시 여부에 따른 상품 아이템 높이
                    val itemHeight = if (hasNudgeMessage) 285 else if (hasBadges) 263 else 243

                    val items = ArrayList<Any>()
                    // Index is each product's place in the response; null products give no items.
                    val productItems = products?.mapIndexed { index, product ->
                        ImageItemModel(
                            itemModel,
                            with(ProductMapper) { product.toProductItem() },
                            itemHeight,
                            product.purchaseDate ?: "",
                            index,
                            itemModel.position,
                            vM
                        )
                    } ?: emptyList()

                    items.addAll(productItems)
                    // Keeps the template's productItemList aligned with the items built here, one
                    // entry per product.
                    itemModel.productItemList = productItems.map { it.option }

                    val hasMore = toBooleanOrFalse(productListResponse.isShowMore)
                    if (hasMore) {
                        // Added after the products, so it is always the last item.
                        items.add(SeeMoreItem(itemCalculator.gridProductWidth, position, vM))
                    }

                    // idus Impression Event
                    val impressionObjects = products?.mapIndexed { index, product ->
                        createJsonObject(index + 1, "position").apply {
                            // Positions are 1-based: the first product (index 0) is logged as
                            // position 1.
                            put("product_uuid", product.uuid)
                            put("product_log_detail", product.logProperty)
                        }
                    } ?: emptyList()

                    val impressionData = ListImpressionData(impressionLogger, impressionObjects, null, false)
                    val suggestionItem = SuggestionItem(itemModel, templateUuid, items, impressionData, hasMore, vM)
                    // The logger is posted to the view model before the impressions are logged
                    // with it.
                    vM.sendEvent(ListItemState.ImpressionLoggerState(impressionLogger))
                    impressionLogger.logImpressions(impressionObjects, ZalnoTraTracker.buildImpression(Section.order_list, position))

                    // The header pairs are refreshed only after the template's item has been
                    // replaced.
                    vM.replaceItem(suggestionItem)
                    vM.updateHeaderPairs(itemModel)
                } else {
                    vM.replaceWithLoading(itemModel)
                }
            }
            else -> {
                // Line banner template 데이터 주입
                if (response is Result2.Success) {
                    val lineBannerResponse = response.value as ZalnoTraLineBannerResponse
                    // A missing image URL or scheme becomes an empty string.
                    vM.replaceItem(ProductItemModel(itemModel, lineBannerResponse.imageUrl ?: "", lineBannerResponse.scheme ?: "", vM))
                } else {
                    vM.replaceWithLoading(itemModel)
                }
            }
        }
    }
}
