/*
 * Composable icon button: a clickable 40dp box filled by the dear drawable, loaded with Coil's
 * AsyncImage.
 */
package app.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kr.zalnobex.me.idus.R

/**
 * 디어
 */
@Composable
fun DearButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The caller's modifier comes before clickable, so any padding it adds lies outside the click
    // area.
    Box(
        modifier = modifier
        .clickable {
            onClick()
        }
        .size(40.dp)
    ) {
        AsyncImage(
            model = R.drawable.dear,
            contentDescription = "dear",
            modifier = Modifier.fillMaxSize()
        )
    }
}
