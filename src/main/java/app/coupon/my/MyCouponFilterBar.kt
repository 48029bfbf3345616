package app.coupon.my

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coupon.CouponFilterSortDelegateImpl
import kr.zalnobex.me.idus.R

/**
 * The my-coupon list's filter bar: the filter chips and the sort options that the delegate
 * publishes (selected ones in the strong colour), and under them the expiring-soon tooltip while
 * the delegate shows it. It redraws whenever the delegate's state changes.
 */
@Composable
fun MyCouponFilterBar(delegate: CouponFilterSortDelegateImpl) {
    val state by delegate.stateFlow.collectAsState()
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            state.filterChips.forEach { chip ->
                Text(
                    text = chip.label,
                    color = colorResource(if (chip.isSelected) R.color.gray_333 else R.color.gray_999)
                )
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            state.sorts.forEach { sort ->
                Text(
                    text = sort.label,
                    color = colorResource(if (sort.isSelected) R.color.gray_333 else R.color.gray_999)
                )
            }
        }
        val tooltip = state.expiredToolTipLabel
        if (state.showExpiringSoonTooltip && tooltip != null) {
            Text(text = tooltip, color = colorResource(R.color.gray_666))
        }
    }
}
