/*
 * Shared modifier chains for start and end placement. Each starts from the same base modifier,
 * adds a layout lambda and a merging semantics block, and then applies gap as padding on one side
 * only.
 */
package app.ui.compose2

import animation.SemanticsBlock
import animation.SemanticsLambda
import app.compose.content.LayoutLambda
import layout.LayoutModifiers
import semantics.SemanticsModifiers
import ui.compose.actions.ColumnLayout
import views.MeasureLambda

object LayoutDefaults {
    val padding = 10f
    /**
     * gap is the same value as padding, 10f.
     */
    val gap    = padding

    /**
     * Gap is passed as the first padding value and 0 as the second, with flag 2; endModifier swaps
     * these values and uses flag 1.
     */
    val startModifier = ColumnLayout.padding(
        SemanticsModifiers.semantics(
            LayoutModifiers.layout(
                androidx.compose.ui.b_2.a_2.a,
                LayoutLambda(1),
            ),
            true,
            SemanticsLambda(5)
        ), gap, 0.0f, 2)


    val endModifier = ColumnLayout.padding(
        SemanticsModifiers.semantics(
            LayoutModifiers.layout(
                androidx.compose.ui.b_2.a_2.a,
                MeasureLambda(1),
            ),
            true,
            SemanticsBlock(3)
        ), 0.0f, gap, 1)


}
