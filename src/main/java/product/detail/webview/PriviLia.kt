/*
 * A description list item tied to a ProductDetailViewModel, whose view type comes from o_2.f. The
 * integer viewType is that enum's ordinal and itemId is its name, so items of the same type share
 * an itemId whatever their id.
 */
package product.detail.webview

import androidx.camera.core.impl.o_2
import androidx.databinding.ObservableBoolean
import app.product.description.DescriptionItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel

class PriviLia(
    val id: String,
    val viewModel: ProductDetailViewModel,
) : DescriptionItem {

    override val viewType2: DetailViewType
        get() = o_2.f(this)

    override val viewType: Int get() = viewType2.ordinal

    override val itemId: String get() = viewTypeName

    /**
     * This value is captured once at construction, unlike viewType2, which is recomputed on every
     * access.
     */
    val viewTypeName = viewType2.name

    val selected = ObservableBoolean(false)

}
