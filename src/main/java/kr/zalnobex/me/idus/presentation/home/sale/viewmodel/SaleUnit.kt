/*
 * Models each block of the sale page as one SaleUnit subtype, and each subtype pairs a
 * SaleUnitType with a position. The category filter, quick filter, count/sort and product grid
 * units use fixed positions 100 to 103. The best deal, personal sale, time sale and membership
 * units take their position from the caller, along with an optional source template type. Units
 * that react to taps turn them into SaleAction or SaleEvent values and pass them to their
 * EntityEventListener.
 */
package kr.zalnobex.me.idus.presentation.home.sale.viewmodel

import androidx.compose.ui.text.AnnotatedString
import app.sale.event.SaleAction
import app.sale.event.SaleEvent
import app.sale.handler.BestDealProductItemViewModel
import app.sale.handler.CategoryFilterItemViewModel
import app.sale.handler.DiscountProductItemViewModel
import app.sale.handler.MembershipDiscountProductItemViewModel
import app.sale.handler.PersonalSaleProductItemViewModel
import app.sale.handler.BradaRoProductItemViewModel
import app.header.UnitHeaderViewModel
import kr.zalnobex.me.idus.api.model.sale.SalePersonalizedFilterType
import kr.zalnobex.me.idus.api.model.sale.SaleTemplateUnitType
import kr.zalnobex.me.idus.presentation.home.sale.model.SaleUnitType
import app.event3.EntityEventListener
import quickfilter.QuickFilterItem

/**
 * Base of every unit. unitPosition is open so that subclasses with a caller-given position can
 * override it. Those subclasses still pass the same value to this constructor, so the base field
 * and the override stay equal.
 */
sealed class SaleUnit(
    val unitType: SaleUnitType,
    open val unitPosition: Int,
) {
    /**
     * Category chip row at fixed position 100. selectedCategoryType is nullable, so code that
     * reads it must handle the case where no category is given.
     */
    data class CategoryFilterUnit(
        val categories: List<CategoryFilterItemViewModel>,
        val selectedCategoryType: String?,
        val eventNotifier: EntityEventListener
    ) : SaleUnit(
        unitType = SaleUnitType.CATEGORY_FILTER,
        unitPosition = 100,
    )

    /**
     * Quick filter row at fixed position 101. The separate filterButton may be null, and then only
     * quickFilters are left.
     */
    data class QuickFilterBarUnit(
        val filterButton: QuickFilterItem?,
        val quickFilters: List<QuickFilterItem>,
        val eventNotifier: EntityEventListener
    ) : SaleUnit(
        unitType = SaleUnitType.QUICK_FILTER_BAR,
        unitPosition = 101,
    )

    /**
     * Count and sort row at fixed position 102. selectedSortLabel is nullable.
     */
    data class ProductCountSortUnit(
        val totalCount: Int,
        val selectedSortLabel: String?,
        val eventNotifier: EntityEventListener
    ) : SaleUnit(
        unitType = SaleUnitType.PRODUCT_COUNT_SORT,
        unitPosition = 102,
    )

    /**
     * Product grid at fixed position 103, and the only unit here with no listener. It holds the
     * loading-more flag and an optional empty-state kind.
     */
    data class ProductGridUnit(
        val products: List<DiscountProductItemViewModel>,
        val isLoadingMore: Boolean,
        val emptyStateType: SaleProductEmptyStateType?
    ) : SaleUnit(
        unitType = SaleUnitType.PRODUCT_GRID,
        unitPosition = 103,
    )

    /**
     * Best deal row whose position comes from the caller. For example, unitPosition = 3 is stored
     * both in the override and in the base field.
     */
    data class BestDealUnit(
        val showroomId: Int,
        val unitHeader: UnitHeaderViewModel?,
        val products: List<BestDealProductItemViewModel>,
        val isShowMore: Boolean,
        override val unitPosition: Int,
        val sourceUnitType: SaleTemplateUnitType?,
        val eventNotifier: EntityEventListener
    ) : SaleUnit(
        unitType = SaleUnitType.BEST_DEAL,
        unitPosition = unitPosition,
    )

    /**
     * Personal sale row that holds both the favorite and the cart lists. selectedFilterType
     * decides which list selectedProducts returns and which action notifyTabChanged sends.
     */
    data class PersonalSaleUnit(
        val headerViewModel: UnitHeaderViewModel,
        val selectedFilterType: SalePersonalizedFilterType,
        val favoriteProducts: List<PersonalSaleProductItemViewModel>,
        val cartProducts: List<PersonalSaleProductItemViewModel>,
        val isShowMore: Boolean,
        override val unitPosition: Int,
        val eventNotifier: EntityEventListener
    ) : SaleUnit(
        unitType = SaleUnitType.PERSONAL_SALE,
        unitPosition = unitPosition,
    ) {
        fun notifyTabChanged() {
            // Maps FAVORITE to MoveToFavorite and CART to MoveToCart. The when expression has no
            // else, so any new filter type must get a branch here before the code compiles.
            val event = when (selectedFilterType) {
                SalePersonalizedFilterType.FAVORITE -> SaleAction.MoveToFavorite
                SalePersonalizedFilterType.CART -> SaleAction.MoveToCart
            }
            eventNotifier.onEntityAdded(event)
        }

        fun notifyFilterSelected() {
            // The enum name is sent as text, so FAVORITE yields
            // PersonalSaleSeeMoreHeader("FAVORITE").
            val event = SaleEvent.PersonalSaleSeeMoreHeader(selectedFilterType.name)
            eventNotifier.onEntityUpdated(event)
            // Runs after the header update, so the listener receives the see-more event before the
            // move action.
            notifyTabChanged()
        }

        // The unit is loaded again for the chosen filter by the sale view model.
        fun onFilterTypeSelected(type: SalePersonalizedFilterType) {
            // Only sends the chosen type. This unit's selectedFilterType stays as it is, because
            // the field is a read-only val.
            eventNotifier.onEntityUpdated(SaleEvent.PersonalSaleFilterChip(type))
        }

        // Returns the current filter's list as it is held. The other list is kept but not
        // returned.
        fun selectedProducts(): List<PersonalSaleProductItemViewModel> {
            return when (selectedFilterType) {
                SalePersonalizedFilterType.FAVORITE -> favoriteProducts
                SalePersonalizedFilterType.CART -> cartProducts
            }
        }
    }

    /**
     * Time sale row with unitType TIME_SALE. It keeps endTimeSeconds as a Long alongside its
     * products.
     */
    data class BradaRoUnit(
        val showroomId: Int,
        val title: AnnotatedString,
        val endTimeSeconds: Long,
        val products: List<BradaRoProductItemViewModel>,
        val isShowMore: Boolean,
        override val unitPosition: Int,
        val sourceUnitType: SaleTemplateUnitType?,
        val eventNotifier: EntityEventListener
    ) : SaleUnit(
        unitType = SaleUnitType.TIME_SALE,
        unitPosition = unitPosition,
    )

    /**
     * Membership discount row. products is a mutable ArrayList, so changing its contents also
     * changes this data class's equality and hashCode.
     */
    data class MembershipDiscountUnit(
        val unitHeader: UnitHeaderViewModel,
        val products: ArrayList<MembershipDiscountProductItemViewModel>,
        val isShowMore: Boolean,
        val nudgeBannerText: AnnotatedString?,
        val nudgeBannerScheme: String?,
        override val unitPosition: Int,
        val sourceUnitType: SaleTemplateUnitType?,
        val eventNotifier: EntityEventListener
    ) : SaleUnit(
        unitType = SaleUnitType.MEMBERSHIP_DISCOUNT,
        unitPosition = unitPosition,
    ) {
        /** Label of the membership nudge button under the row; no button without a nudge text. */
        val moreButtonText: String? get() = nudgeBannerText?.text

        // The nudge button opens its scheme; without a scheme the tap sends nothing.
        fun onMoreClick() {
            // For example, a scheme "s" is sent as MembershipDiscountNudgeBanner("s") through
            // onEntityUpdated.
            nudgeBannerScheme?.let { eventNotifier.onEntityUpdated(SaleEvent.MembershipDiscountNudgeBanner(it)) }
        }

        // Membership units have no showroom, so the id is always reported as 0.
        override fun toString(): String =
            "MembershipDiscount(showroomId=0, unitHeader=$unitHeader, products=$products, " +
                "isShowMore=$isShowMore, nudgeBannerText=$nudgeBannerText, " +
                "nudgeBannerScheme=$nudgeBannerScheme, unitPosition=$unitPosition, " +
                "sourceUnitType=$sourceUnitType, eventNotifier=$eventNotifier)"
    }
}
