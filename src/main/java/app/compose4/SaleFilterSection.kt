/*
 * Renders the sale screen's quick-filter strip. It is a full-width column with a 1dp gray divider
 * above a QuickFilterBar, built from the unit's filter button and chips. The bar's callbacks turn
 * taps into SaleEvent values, which are sent through the unit's eventNotifier.
 */
package app.compose4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.sale.event.SaleEvent
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.common.compose.component.filter.QuickFilterBar
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit

object SaleFilterSection {
	@JvmStatic
	@Composable
	fun renderFilterSection(unit: SaleUnit.QuickFilterBarUnit) {
        Column(
            modifier = Modifier.fillMaxWidth(),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
            // Hairline separator: a 1dp-high spacer whose background paints the gray_f5 resource
            // across the full width.
            Spacer(
                modifier = Modifier.fillMaxWidth().height(1.dp)
                    .background(colorResource(R.color.gray_f5), RectangleShape)
            )
			// The three callbacks are, in order: opening filters, clicking one chip and clearing one chip (by index); they post
			// the sale events ItemProvider 22 / TaggedCallback 6 build (chip subtitle = query, type = section, displayName = log object).
			QuickFilterBar(unit.filterButton, unit.quickFilters, {
				// When there is no filter button, the event still fires and carries an empty
				// display name.
				unit.eventNotifier.onEntityUpdated(SaleEvent.FilterButtonClick(unit.filterButton?.displayName ?: ""))
			}, {
				// The event carries the negation of the chip's current selected value, so tapping
				// a selected chip reports false. The index must lie inside quickFilters or the
				// lookup throws.
				unit.quickFilters[it].let { chip -> unit.eventNotifier.onEntityUpdated(SaleEvent.QuickFilterChipClick(chip.subtitle, chip.type, chip.displayName, !chip.selected.get())) }
			}, {
				unit.quickFilters[it].let { chip -> unit.eventNotifier.onEntityUpdated(SaleEvent.QuickFilterChipClear(chip.subtitle, chip.type, chip.displayName)) }
            })
		}
	}
}
