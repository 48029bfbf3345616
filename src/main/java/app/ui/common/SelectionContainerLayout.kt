/*
 * Wraps Compose's Layout so that selection content is measured by EmptyMeasurePolicy: every child
 * gets the same constraints, and the container matches its largest child.
 */
package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

internal object SelectionContainerLayout {
    /**
     * Lays out [content] with [EmptyMeasurePolicy].
     */
    @Composable
    fun SelectionContainer(
        modifier: Modifier,
        content: @Composable () -> Unit,
    ) = Layout(
        content = content,
        modifier = modifier,
        measurePolicy = EmptyMeasurePolicy,
    )
}
