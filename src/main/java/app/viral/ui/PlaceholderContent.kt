/*
 * Shows the padded loading card from LoadingIndicators as a single lazy item, with zero content
 * padding.
 */
package app.viral.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.bulletlist.LoadingIndicators

@Composable
fun LazyItemScope.PlaceholderContent() {
    LoadingIndicators.PaddedCard(contentPadding = PaddingValues(0.dp))
}
