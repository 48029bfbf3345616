/*
 * Builds a lazy-list item that separates sections with 28 dp of blank space followed by a
 * full-width 8 dp band in the gray_f5 color.
 */
package app.factory3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kr.zalnobex.me.idus.R

/**
 * Only the lower spacer has a background, so the divider reads as an unpainted gap above a painted
 * band, 36 dp tall in all.
 */
internal val DividerItemContent: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(28.dp))
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(colorResource(R.color.gray_f5), RectangleShape)
    )
}
