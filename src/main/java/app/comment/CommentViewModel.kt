package app.comment

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener
import app.filter.TemplateState
import miretec.MireTecProductItem

/**
 * One category chip of a gift-shop category-best unit: built per response category, in response
 * order (index), with the category's id and name; the unit's selected option is the chip whose
 * [selected] is set. [commentId] is the category id that the unit's report event sends.
 */
class CommentViewModel(
    val template: TemplateState,
    val sourceId: Long?,
    val index: Int,
    val commentId: Long,
    val name: String,
    isSelected: Boolean,
    val products: List<MireTecProductItem>,
    val eventNotifier: EntityEventListener
) {
    /** Id of the category that the response marked selected; 0 when none is. */
    var selectedCategoryId: Long = 0L

    val selected = ObservableBoolean(isSelected)
}
