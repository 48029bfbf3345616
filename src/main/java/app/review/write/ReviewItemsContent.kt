/*
 * Renders one chip for each option of a SurveyQuestion inside a FlowRow. Each chip reads its
 * option's selected flow as Compose state, so it redraws whenever that flow emits. A click runs a
 * ReviewSelectionResetAction built from the question, the option, the handler, the shared
 * selection state and onSelect.
 */
package app.review.write

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.LayoutCoordinates
import app.filterstate.FilterPanelState
import app.review.write2.SurveyQuestion
import kr.zalnobex.me.idus.presentation.review.write.compose.GiftOptionChip

internal class ReviewItemsContent(
    private val reviewItems: SurveyQuestion,
    private val handler: FilterPanelState,
    private val onSelect: (LayoutCoordinates) -> Unit,
    private val selection: MutableState<LayoutCoordinates?>,
) {
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        with(receiver = scope) {
            reviewItems.options.forEach { button ->
                val isSelected by button.selected.collectAsState()
                GiftOptionChip(
                    text = button.text,
                    id = button.id,
                    isSelected = isSelected,
                    onClick = remember(reviewItems, button, handler, onSelect) {
                        ReviewSelectionResetAction(reviewItems, button, handler, selection, onSelect)
                    },
                )
            }
        }
    }
}
