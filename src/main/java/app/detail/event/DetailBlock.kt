/*
 * Two UiEvent cases: BlockData carries a block's index, ids, visibility, total count and untyped
 * items; BlockWithInfo pairs an index with optional ReviewInfo.
 */
package app.detail.event

import app.productdetail.ReviewInfo
import base.UiEvent

sealed class DetailBlock : UiEvent() {
    class BlockData(
        val index: Long,
        val uuid: String?,
        val code: String?,
        val isVisible: Boolean,
        val totalCount: Int,
        val items: ArrayList<*>?,
    ) : DetailBlock()

    class BlockWithInfo(
        val currentIndex: Int,
        val info: ReviewInfo?,
    ) : DetailBlock()
}
