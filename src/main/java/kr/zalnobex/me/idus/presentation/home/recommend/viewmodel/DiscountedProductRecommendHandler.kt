/*
 * Turns a loaded discount-recommendation result into a home section. Anything other than
 * Resource.Success puts a placeholder on the section and stops. On success it unpacks a Pair of
 * response and product UUID list. It builds one product view item per discounted product, plus an
 * optional gift promotion tile, and writes the product data onto the shared HomeSectionState. It
 * then hands the view model a HomeRecommendSection carrying impression logging data, with the
 * isFirstLoad flag passed in negated.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import app.home.action.ListImpressionData
import discount.DiscountedProductViewItem
import discount.GiftPromotionItem
import helper.JsonObjects
import kr.zalnobex.me.idus.api.model.main.HomeDiscountRecommendsResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.common.util.toSpannable
import product.ProductItem
import productinfo.ProductItemData
import resource.Resource
import sale.HomeRecommendSection
import kv.HomeSectionState
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class DiscountedProductRecommendHandler(
    private val viewModel: HomeRecommendViewModel,
    private val sectionState: HomeSectionState,
    private val isFirstLoad: Boolean
) : Function1<Resource<*>, Unit> {

    override fun invoke(resource: Resource<*>) {
        if (resource !is Resource.Success) {
            viewModel.showPlaceholder(sectionState)
            return
        }

        // resource.data must be a Pair whose first value is the response and whose second is the
        // UUID list; the casts throw ClassCastException otherwise, and the List<String> cast
        // checks only that the value is a List, not its elements.
        val pair = resource.data as Pair<*, *>
        val data = pair.first as HomeDiscountRecommendsResponse
        val productUuids = pair.second as List<String>
        val itemCalculator = viewModel.itemCalculator
        val impLoggers = viewModel.impressionLogger.discountRecommendLogger
        // The event is created for the SALE_RECOMMEND template at this section's position and is
        // reused below in the impression data.
        val logEvent = viewModel.logService.createLogEvent(TemplateType.SALE_RECOMMEND, sectionState.position)

        val items = arrayListOf<Any>()
        // A null discountedProduct list yields no product items. Missing fields fall back to empty
        // strings, a price of 0, a grade of 0.0 and no badge. position is the index in the
        // response, so the third product gets 2.
        val discountedProducts = data.discountedProduct?.mapIndexed { index, item ->
            DiscountedProductViewItem(
                item = ProductItem(
                    productUuid = item.productUuid.orEmpty(),
                    name = item.name.orEmpty(),
                    shopUuid = item.shopUuid.orEmpty(),
                    price = item.price?.toInt() ?: 0,
                    grade = item.designerGrade ?: 0.0f,
                    hasFreeShipping = item.hasFreeShipping == true,
                    hasBadge = item.badge != null,
                    type = item.badge?.label.toSpannable(),
                    badgeType = item.badge?.badgeType
                ),
                shopUuid = data.shopUuid.orEmpty(),
                position = index,
                templateType = sectionState.position,
                filter = data.rcmdTempType.orEmpty(),
                viewModel = viewModel
            )
        }.orEmpty()

        // The shared section state gets one entry per view item, in the same order as the list
        // shown on screen.
        sectionState.products = discountedProducts.map { it.item }.map { item ->
            ProductItemData(
                24,
                item.productId,
                item.name,
                item.shopUuid,
                item.imageUrl,
                item.wishState.isWished
            )
        }

        items.addAll(discountedProducts)

        // The gift promotion tile is added only when isHasSale is true, so null and false both
        // skip it. When it is added it always comes after every product item.
        data.isHasSale?.let { isHasSale ->
            if (isHasSale) {
                items.add(
                    GiftPromotionItem(
                        itemCalculator.itemWidth,
                        data.shopUuid.orEmpty(),
                        sectionState.position,
                        productUuids,
                        data.rcmdTempType,
                        viewModel
                    )
                )
            }
        }

        // isHasSale is passed here as a plain Boolean, with null counting as false. The impression
        // JSON entries are built from the same raw list as the product items, so they match one to
        // one. Their positions are 1-based: index 0 is logged as position 1.
        viewModel.setSection(
            HomeRecommendSection(
                sectionState,
                data.shopUuid.orEmpty(),
                sectionState.position,
                items,
                productUuids,
                ListImpressionData(
                    impLoggers,
                    data.discountedProduct.orEmpty().mapIndexed { index, it ->
                        JsonObjects.create(index + 1, "position").also { json ->
                            json.put("product_uuid", it.productUuid)
                            json.put("product_log_detail", it.productLogDetail)
                        }
                    },
                    logEvent,
                    !isFirstLoad
                ),
                data.isHasSale == true,
                data.rcmdTempType,
                viewModel
            )
        )

        // finishLoad runs only on success. The failure path returns early after showPlaceholder.
        viewModel.finishLoad(sectionState)
    }
}
