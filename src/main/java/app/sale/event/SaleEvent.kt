/*
 * Defines the closed set of UI events a sale screen can emit, each a UiEvent subtype carrying only
 * what its handler needs: product identity, favorite state, list positions, log fields, an
 * interest type or a source unit type. Because the hierarchy is sealed, a `when` over SaleEvent
 * can be exhaustive, so adding a subtype makes each exhaustive `when` handle it. Data classes give
 * value equality, so two events with equal fields compare equal.
 */
package app.sale.event

import app.event.UiEvent
import kr.zalnobex.me.idus.api.model.sale.SalePersonalizedFilterType
import kr.zalnobex.me.idus.api.model.sale.SaleTemplateUnitType

sealed class SaleEvent : UiEvent() {
    data class CategoryFilterSelect(
        val categoryType: String,
        val position: Int
    ) : SaleEvent()

    /**
     * Unlike the other favorite events, this one has no logProperty, so a handler cannot read one
     * from it.
     */
    data class BradaRoFavorite(
        val productUuid: String,
        val isFavorite: Boolean,
        val position: Int,
        val unitPosition: Int
    ) : SaleEvent()

    data class BradaRoProduct(
        val productUuid: String,
        val position: Int,
        val unitPosition: Int,
        val logProperty: String
    ) : SaleEvent()

    data class BestDealFavorite(
        val productUuid: String,
        val isFavorite: Boolean,
        val position: Int,
        val unitPosition: Int,
        val logProperty: String
    ) : SaleEvent()

    data class BestDealProduct(
        val productUuid: String,
        val position: Int,
        val unitPosition: Int,
        val logProperty: String
    ) : SaleEvent()

    /**
     * The interestType field also appears on PersonalSaleSeeMoreHeader and
     * PersonalSaleSeeMoreScrollEnd.
     */
    data class PersonalSaleFavorite(
        val productUuid: String,
        val isFavorite: Boolean,
        val position: Int,
        val unitPosition: Int,
        val logProperty: String,
        val interestType: String
    ) : SaleEvent()

    data class PersonalSaleProduct(
        val productUuid: String,
        val position: Int,
        val unitPosition: Int,
        val logProperty: String,
        val interestType: String
    ) : SaleEvent()

    data class FilterButtonClick(
        val logObject: String
    ) : SaleEvent()

    /**
     * isSelected carries the chip's state with the click, while QuickFilterChipClear has no such
     * flag and is a separate event.
     */
    data class QuickFilterChipClick(
        val filterKey: String,
        val sectionType: String,
        val logObject: String,
        val isSelected: Boolean
    ) : SaleEvent()

    data class QuickFilterChipClear(
        val filterKey: String,
        val sectionType: String,
        val logObject: String
    ) : SaleEvent()

    data class PersonalSaleFilterChip(
        val filterType: SalePersonalizedFilterType
    ) : SaleEvent()

    data class PersonalSaleSeeMoreHeader(
        val interestType: String
    ) : SaleEvent()

    data class PersonalSaleSeeMoreScrollEnd(
        val interestType: String
    ) : SaleEvent()

    /**
     * sourceUnitType defaults to null, so BestDealSeeMoreHeader() needs no argument, and two such
     * default instances are equal.
     */
    data class BestDealSeeMoreHeader(
        val sourceUnitType: SaleTemplateUnitType? = null
    ) : SaleEvent()

    data class BestDealSeeMoreScrollEnd(
        val sourceUnitType: SaleTemplateUnitType? = null
    ) : SaleEvent()

    data class BradaRoSeeMoreBottom(
        val sourceUnitType: SaleTemplateUnitType? = null
    ) : SaleEvent()

    // Carries no source unit type; all instances are equal.
    class BradaRoSeeMoreScrollEnd : SaleEvent() {
        // Any other BradaRoSeeMoreScrollEnd counts as equal, so two separately created instances
        // compare equal, as data objects would.
        override fun equals(other: Any?): Boolean {
            // The identity check only short-cuts; the type check alone decides equality.
            if (this === other) return true
            return other is BradaRoSeeMoreScrollEnd
        }

        // A constant hash agrees with equals, since every instance is equal to every other and so
        // must share one hash code.
        override fun hashCode(): Int = 0

        // Matches the data-class format of the sibling see-more events, showing
        // sourceUnitType=null although the class has no such field.
        override fun toString(): String = "BradaRoSeeMoreScrollEnd(sourceUnitType=null)"
    }

    data class MembershipDiscountNudgeBanner(
        val scheme: String
    ) : SaleEvent()

    data class MembershipDiscountProduct(
        val productUuid: String,
        val position: Int,
        val unitPosition: Int,
        val logProperty: String
    ) : SaleEvent()

    data class MembershipDiscountFavorite(
        val productUuid: String,
        val isFavorite: Boolean,
        val position: Int,
        val unitPosition: Int,
        val logProperty: String
    ) : SaleEvent()

    /**
     * Same nullable default as the other see-more events, so it can be created without a source
     * unit type.
     */
    data class MembershipDiscountSeeMoreHeader(
        val sourceUnitType: SaleTemplateUnitType? = null
    ) : SaleEvent()

    data class MembershipDiscountSeeMoreScrollEnd(
        val sourceUnitType: SaleTemplateUnitType? = null
    ) : SaleEvent()
}
