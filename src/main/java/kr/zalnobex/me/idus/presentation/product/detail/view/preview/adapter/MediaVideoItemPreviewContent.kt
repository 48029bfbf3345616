package kr.zalnobex.me.idus.presentation.product.detail.view.preview.adapter

import YA.ImpressionTarget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import kr.zalnobex.me.idus.presentation.common.compose.impression.ComposeImpression

internal class MediaVideoItemPreviewContent(
    private val previewState: MediaPreviewItem,
    private val mediaItem: ImpressionTarget
) {
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize()) {
            // MediaPreview is drawn first and ComposeImpression after it inside the same full-size
            // Box, so the impression tracker sits on top and shares the preview's bounds.
            MediaPreview(previewState.media, mediaItem)
            ComposeImpression(mediaItem)
        }
    }
}
