/*
 * List state for an occasion entry. Its observable expanded flag and observable children list feed
 * the row's nested theme list.
 */
package dornebex

import android.text.SpannableStringBuilder
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import app.bridge.toZalnoTraListViewType
import app.event3.EntityEventListener
import app.filter.TemplateState
import zalnotra.ViewModelState

class OccasionTreeItem(
    override val template : TemplateState,
    val id: Long,
    val code : String,
    val count: Int,
    val title: String,
    val styledTitle : SpannableStringBuilder,
    val caption: String?,
    val priority : Int,
    val thumbnail : EntityEventListener
) : ViewModelState {

    /**
     * The view-type name followed by the template position, computed once at construction. For
     * example, position 3 appends "3" to the name.
     */
    private val stableId = toZalnoTraListViewType().name + template.position

    val expanded = ObservableBoolean(false)
    val children = ObservableArrayList<Any>()

    override val itemId get()
            = stableId

    override val viewType get()
            = toZalnoTraListViewType().ordinal
}
