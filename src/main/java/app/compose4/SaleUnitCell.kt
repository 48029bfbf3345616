/*
 * Draws the product count and the current sort label on a white background; the chip's callback
 * posts SaleAction.ShowSort through the unit's eventNotifier, and a missing label shows as empty
 * text.
 */
package app.compose4

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import app.chip.SortChip
import app.sale.event.SaleAction
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit

object SaleUnitCell {
	@JvmStatic
	@Composable
	fun renderUnit(unit: SaleUnit.ProductCountSortUnit) {
        SortChip(unit.totalCount, unit.selectedSortLabel.orEmpty(), {
			unit.eventNotifier.onEntityAdded(SaleAction.ShowSort)
        }, Modifier.background(
            colorResource(R.color.white), RectangleShape
        ))
    }
}
