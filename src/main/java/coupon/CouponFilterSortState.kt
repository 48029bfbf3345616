/*
 * Immutable screen state for filter chips, sort options and the expiring-soon tooltip; every field
 * defaults to empty, null or false.
 */
package coupon

import androidx.compose.ui.text.AnnotatedString

data class CouponFilterSortState(
    val filterChips: List<CouponFilterChipUiModel> = emptyList(),
    val sorts: List<CouponSortUiModel> = emptyList(),
    val expiredToolTipLabel: AnnotatedString? = null,
    val showExpiringSoonTooltip: Boolean = false
)
