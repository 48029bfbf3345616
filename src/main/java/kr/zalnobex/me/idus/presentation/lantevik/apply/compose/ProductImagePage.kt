package kr.zalnobex.me.idus.presentation.lantevik.apply.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.player.ManualPlaybackController
import image.NetworkImage
import kr.zalnobex.me.idus.presentation.product.detail.view.preview.adapter.ProductPreviewVideo
import product.detail.preview.MediaPreviewEntry
import product.detail.preview.MediaPreviewItem
import product.detail.preview.ProductDetailImpressionItem

/**
 * One page of the apply screen's media pager: the item at [actualIndex] of [mediaItems]. An image
 * ([MediaPreviewEntry]) is drawn from its url; a video ([ProductDetailImpressionItem]) plays in the
 * product preview player of [playbackController] while its page is the one [lastActivatedIndex]
 * holds (ProductImageSectionPageSync sets it to the settled, visible video page, -1 otherwise) and
 * shows its thumbnail the rest of the time.
 */
@Composable
internal fun ProductImagePage(
    mediaItems: List<MediaPreviewItem>,
    actualIndex: Int,
    playbackController: ManualPlaybackController,
    lastActivatedIndex: MutableIntState,
) {
    when (val item = mediaItems[actualIndex]) {
        is ProductDetailImpressionItem -> {
            val activated = lastActivatedIndex.intValue
            if (activated >= 0 && activated % mediaItems.size == actualIndex) {
                ProductPreviewVideo(playbackController, item)
            } else {
                NetworkImage(
                    url = item.productDetail.thumbnailUrl,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }
        is MediaPreviewEntry -> NetworkImage(
            url = item.url,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        else -> Unit
    }
}
