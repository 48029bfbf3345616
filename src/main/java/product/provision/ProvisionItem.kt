/*
 * List row with a title and a description; its view type is always the PROVISION_ITEM ordinal.
 */
package product.provision

import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.ProvisionViewType
import app.ui.list2.ViewTypedItem

class ProvisionItem(
    val title: String,
    val description: String
) : ViewTypedItem<ProvisionViewType> {

    override val viewType: Int get() {
        return ProvisionViewType.PROVISION_ITEM.ordinal
    }

}
