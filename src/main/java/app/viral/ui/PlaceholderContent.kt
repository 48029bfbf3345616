package app.viral.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.bulletlist.PaddedCard

/**
 * Loading row shown at the list's end, with zero padding.
 */
@Composable
fun LazyItemScope.PlaceholderContent() {
    PaddedCard(modifier = null, paddingDp = 0f, content = null)
}
