/*
 * One product media entry (position, URL, listener) whose view type is the ordinal viewTypeOf
 * returns for it.
 */
package product.detail.preview

import app.event3.EntityEventListener
import app.list.viewTypeOf

/***
 * 상품 미디어 정보 Entry
 */
class MediaPreviewEntry(
    val position: Int,
    val url: String,
    val previewData: EntityEventListener
) : MediaPreviewItem {

    override val viewType: Int
        get() = viewTypeOf(this).ordinal
}
