/*
 * Holds the coupon filter and sort screen state in a MutableStateFlow, exposed read-only as
 * stateFlow. Plain fields beside it keep the chosen filter, sort and other flags.
 * updateExpiringSoonTooltip always stores the requested visibility. It writes that visibility into
 * the state only while isUpdating is false, and shows the tooltip only if a label exists: visible
 * true with a null label gives false.
 */
package coupon

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.updateAndGet
import kr.zalnobex.me.idus.api.model.coupon.CouponFilterType
import kr.zalnobex.me.idus.api.model.coupon.CouponSortType

class CouponFilterSortDelegateImpl {

    val state = MutableStateFlow(CouponFilterSortState())
    val stateFlow: StateFlow<CouponFilterSortState> =
        state.asStateFlow()
    var isUpdating = false
    var filterType: CouponFilterType? = null
    var sortType: CouponSortType? = null
    var isEnabled = true
    var showExpiringSoonTooltip = true
    var isExpiredSelected = false

    fun updateExpiringSoonTooltip(visible: Boolean) {
        showExpiringSoonTooltip = visible

        if (!isUpdating) {
            state.updateAndGet { currentState ->
                currentState.copy(
                    showExpiringSoonTooltip = visible && currentState.expiredToolTipLabel != null
                )
            }
        }
    }
}
