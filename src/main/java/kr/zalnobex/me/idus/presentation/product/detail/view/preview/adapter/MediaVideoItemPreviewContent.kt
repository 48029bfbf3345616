/*
 * Renders one video page of the product detail preview. A full-size box stacks the preview video,
 * driven by the holder's playback controller, with an impression wrapper for the same item.
 */
package kr.zalnobex.me.idus.presentation.product.detail.view.preview.adapter

import media.preview.VideoPreviewViewHolder as MediaPreviewItem // the video page's holder: its playback controller
import product.detail.preview.ProductDetailImpressionItem as ImpressionTarget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import kr.zalnobex.me.idus.presentation.common.compose.impression.ComposeImpressionWrapper as ComposeImpression

internal class MediaVideoItemPreviewContent(
    private val previewState: MediaPreviewItem,
    private val mediaItem: ImpressionTarget
) {
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize()) {
            ProductPreviewVideo(previewState.controller, mediaItem) // MediaPreview: the preview video of this page
            // Box composes children in declaration order, so the impression wrapper sits above the
            // video and reports the same item.
            ComposeImpression(mediaItem)
        }
    }
}
