/*
 * View state for one showroom item: fixed constructor data plus observable loading, selected,
 * enabled, cart item and quantity values for data binding. Its list identity comes from the
 * template position, and its view type comes from toZalnoTraListViewType.
 */
package app.showroom.item

import android.text.SpannableStringBuilder
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.bridge.toZalnoTraListViewType
import app.comment.CommentViewModel
import app.filter.TemplateState
import zalnotra.ViewModelState
import app.event3.EntityEventListener
import gift.template.GiftTemplateItem

class ShowroomItemViewModel internal constructor(
    override val template: TemplateState,
    val sourceId: Long?,
    val name: String?,
    val count: Int,
    val description: SpannableStringBuilder?,
    val label: String?,
    val options: ArrayList<CommentViewModel>,
    internal val details: ArrayList<GiftTemplateItem>,
    val action: EntityEventListener?
) : ViewModelState {

    /**
     * Computed once at construction from template.position, so itemId keeps that string; for
     * example position 3 gives "3".
     */
    val idText = template.position.toString()
    val loading = ObservableBoolean(false)
    val selected = ObservableBoolean(false)
    val enabled = ObservableBoolean(false)

    val cartItems = ObservableArrayList<Any>()
    val quantity = ObservableInt()

    override val viewType: Int get() = toZalnoTraListViewType().ordinal

    override val itemId: String get() = idText

    /**
     * Both lookups return the first entry whose selected flag is true, or null when none is
     * selected or the list is empty; the detail lookup then yields that entry's note, which may
     * itself be null.
     */
    fun findSelectedOption(): CommentViewModel? = options.find { it.selected.get() }
    fun findSelectedDetailLabel(): String? = details.find { it.selected.get() }?.note
}
