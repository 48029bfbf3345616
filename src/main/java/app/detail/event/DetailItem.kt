/*
 * Two UiEvent cases: one wraps a non-null PreviewReviewMoreItemViewModel, the other an optional
 * ReviewInfo.
 */
package app.detail.event

import app.productdetail.ReviewInfo
import base.UiEvent
import product.previewreview.PreviewReviewMoreItemViewModel

sealed class DetailItem : UiEvent() {
    class ItemWithProduct(
        val item: PreviewReviewMoreItemViewModel,
    ) : DetailItem()

    class ItemWithInfo(
        val info: ReviewInfo?,
    ) : DetailItem()
}
