package app.list

import kr.zalnobex.me.idus.presentation.product.detail.view.preview.adapter.MediaPreviewViewType
import product.detail.preview.MediaPreviewEntry
import product.detail.preview.MediaPreviewItem
import product.detail.preview.ProductDetailImpressionItem

/**
 * The media preview row type of an item: an image page for a plain media entry, a video page for
 * the product's video item. Its ordinal is the adapter's view type.
 */
fun viewTypeOf(item: MediaPreviewItem): MediaPreviewViewType =
    when (item) {
        is MediaPreviewEntry -> MediaPreviewViewType.IMAGE
        is ProductDetailImpressionItem -> MediaPreviewViewType.VIDEO
        else -> throw IllegalArgumentException("$item is not defined")
    }
