package app.sale.mapper

import android.content.Context

import app.header.UnitHeaderMapper
import app.header.UnitHeaderViewModel

import app.sale.handler.PersonalSaleProductItemViewModel

import app.event3.EntityEventListener

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.filter.QuickFilterResponse
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.api.model.sale.SalePersonalizedDiscountResponse
import kr.zalnobex.me.idus.api.model.sale.SalePersonalizedFilterType
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit

import quickfilter.QuickFilterItem

import app.model.DecoratedTextUtils

object SaleMapper {
    fun toQuickFilterItem(
        response: QuickFilterResponse,
        eventNotifier: EntityEventListener
    ): QuickFilterItem {
        // Missing strings become "", a missing count 0 and a missing selection false; isMoreButton
        // is always true whatever the response says.
        return QuickFilterItem(
            label = response.label ?: "",
            query = response.query ?: "",
            sectionType = response.sectionType ?: "",
            buttonType = response.buttonType ?: "",
            logObject = response.logObject ?: "",
            icon = response.icon ?: "",
            iconSelected = response.iconSelected ?: "",
            selectedCount = response.selectedCount ?: 0,
            isMoreButton = true,
            selected = response.selected ?: false,
            eventNotifier = eventNotifier
        )
    }

    fun toSalePersonalizedModel(
        response: SalePersonalizedDiscountResponse,
        context: Context,
        eventNotifier: EntityEventListener,
        unitPosition: Int
    ): SaleUnit.PersonalSaleUnit? {
        // No unit is built for null or empty products, nor for a missing header.
        val products = response.products ?: return null
        if (products.isEmpty()) return null
        
        return response.header?.let {
            val header = UnitHeaderViewModel.withMoreButtonText(
                UnitHeaderMapper.toHeaderModel(it, context),
                context.getString(R.string.id_042_More)
            )
            
            // The first filter flagged selected wins; if none is, or its type is null, FAVORITE is
            // assumed.
            val currentFilter = response.filters?.firstOrNull { filter -> filter.selected == true }
            val filterType = currentFilter?.filterType ?: SalePersonalizedFilterType.FAVORITE
            val showMoreButton = response.showMoreButton ?: false

            // productIndex is the position within this response, so the first product gets 0 and
            // the third gets 2.
            val items = products.mapIndexed { productPosition, item: ProductsResponse ->
                PersonalSaleProductItemViewModel(
                    uuid = item.uuid,
                    productName = item.productName,
                    thumbnailUrl = item.thumbImageUrl ?: "",
                    discountAmount = DecoratedTextUtils.buildDecoratedStringFromContext(context, item.differencePriceLabel),
                    discountRate = item.saleRate ?: 0,
                    price = item.priceSale?.toLong() ?: 0,
                    isBookmark = item.isBookmark ?: false,
                    logObject = item.logProperty ?: "",
                    productIndex = productPosition,
                    unitIndex = unitPosition,
                    unitKey = filterType.name,
                    eventNotifier = eventNotifier
                )
            }
            SaleUnit.PersonalSaleUnit(
                header = header,
                currentFilterType = filterType,
                favoriteItems = if (filterType == SalePersonalizedFilterType.FAVORITE) {
                    items
                } else {
                    emptyList()
                },
                cartItems = if (filterType == SalePersonalizedFilterType.CART) {
                    items
                } else {
                    emptyList()
                },
                showMoreButton = showMoreButton,
                position = unitPosition,
                eventNotifier = eventNotifier
            )
        }
    }
}
