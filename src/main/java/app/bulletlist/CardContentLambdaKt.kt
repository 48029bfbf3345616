/*
 * Wraps CardContent as a column-scoped lambda so a Card can take it as content.
 */
package app.bulletlist

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

val cardContentLambda: @Composable ColumnScope.() -> Unit = { CardContent() }
