package app.productdetail.state3

import androidx.databinding.ObservableBoolean
import detailtype.DetailViewItem
import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel
import product.detail.adapter.ProvisionAdapter

class DataModel(
    sectionList: ArrayList<PriviLiaData<out PriviLiaData.ViewItemState>>,
    val viewModel: ProductDetailViewModel
) : DetailViewItem {

    /**
     * Built from the view type name plus the list's string form, so the key changes whenever any
     * section's string output changes.
     */
    val itemKey = this.viewType.name + sectionList

    val selected = ObservableBoolean(false)

    val adapter = ProvisionAdapter().apply {
        prepare()
        setItems(sectionList)
    }

    override val itemId: String
        get() = itemKey
}
