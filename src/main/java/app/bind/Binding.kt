/*
 * Builds one MeasuredItem per list position for ItemMeasurer. It combines the index, key, content
 * type, placeables and constraints it is handed with list-wide layout settings captured once in
 * the constructor. Only two things are decided per call: the spacing, which drops to zero for the
 * final index, and the layout direction, which is read from the measure scope each time.
 */
package app.bind

import align.Alignments
import androidx.compose.foundation.lazy.LazyListState
import ui.subcompose.MeasureContext

class Binding(
    offset: Long,
    val isVertical: Boolean,
    itemProvider: LazyItemsProvider,
    val measureContext: MeasureContext,
    val itemCount: Int,
    val spacing: Int,
    val horizontalArrangement: Alignments.HorizontalAlignment,
    val verticalArrangement: Alignments.VerticalAlignment,
    val beforeContentPadding: Int,
    val afterContentPadding: Int,
    val extraSpace: Long,
    val state: LazyListState
) : ItemMeasurer(offset, isVertical, itemProvider, measureContext) {
    override fun createItem(
        index: Int,
        key: Any?,
        contentType: Any?,
        placeables: List<androidx.compose.ui.layout.Placeable>,
        constraints: Long
    ): MeasuredItem {
        // The last item gets no trailing spacing.
        val spacing = if (index == this.itemCount - 1) 0 else this.spacing
        // Read on every call rather than stored, so each item follows whatever direction the
        // measure scope reports at that moment.
        val layoutDirection = this.measureContext.measureScope.layoutDirection
        val itemAnimator = this.state.n
        // Example: with itemCount 10 and spacing 8, indices 0 to 8 get spacing 8 and index 9 gets
        // 0. state.n is passed through unchanged.
        return MeasuredItem(
            index,
            placeables,
            this.isVertical,
            this.horizontalArrangement,
            this.verticalArrangement,
            layoutDirection,
            this.beforeContentPadding,
            this.afterContentPadding,
            spacing,
            this.extraSpace,
            key,
            contentType,
            itemAnimator,
            constraints
        )
    }
}
