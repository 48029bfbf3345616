/*
 * Header row of a product detail list; its id and both view-type forms are derived from one lookup
 * on this item.
 */
package app.product.detail

import androidx.camera.core.impl.o_2
import detailtype.DetailViewItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

class DetailHeaderItem : DetailViewItem {

    /**
     * Computed once when the item is created; the default toString adds a per-instance suffix, so
     * two headers usually differ.
     */
    override val itemId: String = o_2.f(this).name + this

    override val viewType2: DetailViewType
        get() = o_2.f(this)

    override val viewType: Int
        get() = o_2.f(this).ordinal
}
