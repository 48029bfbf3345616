package product.provision

import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.ProvisionViewType
import app.ui.list2.ViewTypedItem

class ProvisionItem(
    val title: String,
    val description: String
) : ViewTypedItem {

    /**
     * Every provision item uses the one PROVISION_ITEM view type.
     */
    override fun getViewType(): Int {
        return ProvisionViewType.PROVISION_ITEM.ordinal
    }

}
