/*
 * Wraps an optional icon model as a detail list item whose id joins the view type name with the
 * icon title.
 */
package detail

import androidx.camera.core.impl.o_2
import icon.IconModel
import app.bridge.CallbackHub
import detailtype.DetailViewItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

class PriviLiaModel(
    val product: IconModel? = null,
) : DetailViewItem {

    /**
     * Computed once at construction from viewType2 and the title, which may be null.
     */
    override val itemId: String = CallbackHub.concatStrings(viewType2.name, product?.title)
    override val viewType2: DetailViewType
        get() = o_2.f(this)

    override val viewType: Int get() = o_2.f(this).ordinal
}
