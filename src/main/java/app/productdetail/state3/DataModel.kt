package app.productdetail.state3

import androidx.camera.core.impl.o_2
import androidx.databinding.ObservableBoolean
import detailtype.DetailViewItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel
import product.detail.adapter.ProvisionAdapter
import product.provision.ProvisionItem

class DataModel(
    sectionList: ArrayList<ProvisionItem>,
    val viewModel: ProductDetailViewModel
) : DetailViewItem {

    override val viewType2: DetailViewType
        get() = o_2.f(this)

    override val viewType: Int
        get() = o_2.f(this).ordinal

    /**
     * Built from the view type name plus the list's string form, so the key changes whenever any
     * section's string output changes.
     */
    val itemKey = this.viewType2.name + sectionList

    val selected = ObservableBoolean(false)

    /** Whether the provision list is open, as its binding (TrustCenterBinding) reads it: the same flag as [selected]. */
    @JvmField val expanded: ObservableBoolean = selected

    /** Where the row's binding (TrustCenterBinding) emits its open/close toggles: the screen's view model. */
    @JvmField val events: ProductDetailViewModel = viewModel

    val adapter = ProvisionAdapter().apply {
        clearItems()
        addItems(sectionList)
    }

    override val itemId: String
        get() = itemKey
}
