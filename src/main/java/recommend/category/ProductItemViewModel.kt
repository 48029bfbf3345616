package recommend.category

import app.event3.EntityEventListener

/**
 * One recommended category in the search home; index is its position in the category list.
 */
class ProductItemViewModel(
    val index: Int,
    val categoryId: Long,
    val title: String,
    val thumbnail: String,
    val viewModel: EntityEventListener
)
