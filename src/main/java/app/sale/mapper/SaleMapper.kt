/*
 * Converts sale API responses into UI models: quick-filter responses become QuickFilterItem, and
 * personalized discount responses become a PersonalSaleUnit. Absent fields are replaced with
 * defaults. The unit is built only when both products and a header exist, and its product list
 * goes to the favorite or cart slot depending on the selected filter.
 */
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
    /**
     * Maps one quick-filter response field by field and passes the given listener through for the
     * item's events.
     */
    fun toQuickFilterItem(
        response: QuickFilterResponse,
        eventNotifier: EntityEventListener
    ): QuickFilterItem {
        // Missing strings become "", a missing count 0 and a missing selection false; checkable
        // is always true whatever the response says.
        return QuickFilterItem(
            title = response.label ?: "",
            subtitle = response.query ?: "",
            type = response.sectionType ?: "",
            action = response.buttonType ?: "",
            displayName = response.logObject ?: "",
            name = response.icon ?: "",
            code = response.iconSelected ?: "",
            count = response.selectedCount ?: 0,
            checkable = true,
            selected = response.selected ?: false,
            eventNotifier = eventNotifier
        )
    }

    /**
     * Returns null when products are absent or empty, or when unitHeader is absent; otherwise each
     * product becomes an item view model tagged with its index and the unit's position.
     */
    fun toSalePersonalizedModel(
        response: SalePersonalizedDiscountResponse,
        context: Context,
        eventNotifier: EntityEventListener,
        unitPosition: Int
    ): SaleUnit.PersonalSaleUnit? {
        // A null product list and an empty one both result in no unit.
        val products = response.products ?: return null
        if (products.isEmpty()) return null
        
        return response.unitHeader?.let {
            // The header keeps its mapped fields, but its more-button text is replaced with the
            // localized More string.
            val header = UnitHeaderMapper.toHeaderModel(it, context).copy(
                moreButtonText = context.getString(R.string.id_042_More)
            )
            
            // The first filter whose selected is true is used; a null selected counts as not
            // selected, and a null or empty filter list gives no match.
            val currentFilter = response.filter?.firstOrNull { filter -> filter.selected == true }
            // With no selected filter the type defaults to FAVORITE; for example, a single CART
            // filter with selected false still gives FAVORITE.
            val filterType = currentFilter?.filterType ?: SalePersonalizedFilterType.FAVORITE
            val showMoreButton = response.isShowMore ?: false

            // position is the product's index within this unit, so the first product gets 0;
            // priceSale is widened to Long, missing numbers become 0, and interestType records the
            // chosen filter's enum name.
            val items = products.mapIndexed { productPosition, item: ProductsResponse ->
                PersonalSaleProductItemViewModel(
                    productUuid = item.uuid,
                    name = item.name,
                    imageUrl = item.thumbImageUrl ?: "",
                    benefitText = DecoratedTextUtils.buildDecoratedStringFromContext(context, item.differencePriceLabel),
                    discountRate = item.saleRate ?: 0,
                    discountedPrice = item.priceSale?.toLong() ?: 0,
                    isFavorite = item.isFavorite ?: false,
                    logProperty = item.logProperty ?: "",
                    position = productPosition,
                    unitPosition = unitPosition,
                    interestType = filterType.name,
                    eventNotifier = eventNotifier
                )
            }
            // At most one of favoriteProducts and cartProducts receives the items and the other
            // stays empty; a filter type other than FAVORITE or CART leaves both empty.
            SaleUnit.PersonalSaleUnit(
                headerViewModel = header,
                selectedFilterType = filterType,
                favoriteProducts = if (filterType == SalePersonalizedFilterType.FAVORITE) {
                    items
                } else {
                    emptyList()
                },
                cartProducts = if (filterType == SalePersonalizedFilterType.CART) {
                    items
                } else {
                    emptyList()
                },
                isShowMore = showMoreButton,
                unitPosition = unitPosition,
                eventNotifier = eventNotifier
            )
        }
    }
}
