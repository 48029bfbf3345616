package viralmodel

import app.event3.EntityEventListener
import app.product.ui.ProductItemState

/**
 * One entry of the viral (DralaZa) detail list: the main entry heads the list with isMain set,
 * the related entries follow with their list index. The product state is absent when the entry
 * carries no product. [viewModel] receives the entry's click events.
 */
class ViralEntry(
    val id: Long,
    val caption: String,
    val title: String,
    val description: String,
    val productItemState: ProductItemState?,
    val index: Int,
    val isMain: Boolean,
    val viewModel: EntityEventListener
) {
    /** Set once the entry's product was clicked; the click log reports it as yes/no. */
    var isClicked: Boolean = false
}
