/*
 * Holds one category section for data binding: its template, titles, styled text, two rows of
 * category items and an event callback. It also holds an observable selected flag and an
 * observable item list. itemId comes from the template UUID, and viewType is recomputed by
 * resolveViewType on every read.
 */
package prineria

import android.text.SpannableStringBuilder
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import app.ui.model.ItemState
import app.event3.EntityEventListener
import app.filter.TemplateState
import zalnotra.ViewModelState
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import viewtype.resolveViewType

class PrineRia(
    override val template: TemplateState,
    val firstId: Long?,
    val lastId: Long?,
    val title: String,
    val subtitle: String,
    val type: Int,
    val styledText: SpannableStringBuilder,
    val topRow: ArrayList<ItemState>,
    val bottomRow: ArrayList<ItemState>,
    val callback: EntityEventListener,
) : ViewModelState {

    /**
     * Set from outside this class. PrineRiaViewHolder stops it when this section is replaced, and
     * attaches it to the RecyclerView when this section is bound.
     */
    var carouselState: RecyclerImpressionTracker? = null

    override val itemId: String = template.templateUuid.toString()

    /**
     * Built once at construction as a new list, top row first. Items added to either row later are
     * not seen by selectedId.
     */
    val allRows = topRow + bottomRow

    val selected = ObservableBoolean(false)

    // Id of the first selected category in either row, 0 when none is selected
    val selectedId: Long
        get() = allRows.firstOrNull { it.selectable.get() }?.sourceId ?: 0L

    override val viewType: Int
        get() = resolveViewType(this).ordinal

    val items = ObservableArrayList<Any>()
}
