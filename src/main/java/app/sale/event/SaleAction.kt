package app.sale.event

import app.result5.BaseState
import kr.zalnobex.me.idus.api.model.sale.SaleTemplateUnitType

/**
 * What the sale screen asks its fragment to do: open another screen, open the sort sheet or the
 * filter screen, or show the full product list of a unit.
 */
sealed class SaleAction : BaseState() {
    // A favourite was tapped while no user is logged in.
    object MoveToLogin : SaleAction()

    // "See more" of a unit: the product list below, filtered to the unit's discount category
    // (null keeps the current category).
    class ShowMore(val unitType: SaleTemplateUnitType?) : SaleAction()

    object MoveToFavorite : SaleAction()

    object MoveToCart : SaleAction()

    // A scheme or web link of a banner.
    class OpenLink(val link: String) : SaleAction()

    object ShowSort : SaleAction()

    // The filter screen, focused on [mode] (a filter section type).
    class ShowFilter(val mode: String) : SaleAction()

    class MoveToProductDetail(val productUuid: String) : SaleAction()
}
