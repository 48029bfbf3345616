package zalnotra.suggestion

import app.bridge.ViewMappers
import app.event3.EntityEventListener
import app.filter.TemplateState
import app.home.action.ListImpressionData
import app.listitem.ViewModelState

class SuggestionItem(
    override val product: TemplateState,
    val title: String,
    val items: ArrayList<*>,
    val controller: ListImpressionData,
    val visible: Boolean,
    val footer: EntityEventListener,
) : ViewModelState {

    /**
     * The id comes from the product's position, so two items at the same position share an id.
     */
    private val itemId = product.position.toString()

    override fun getItemId(): String = itemId

    /**
     * The view type is the ordinal of the mapped enum, so reordering that enum changes every type
     * number.
     */
    override fun getViewType(): Int = ViewMappers.toZalnoTraListViewType(this).ordinal
}
