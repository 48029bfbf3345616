/*
 * Adapter for a curriculum list that shows information, chapter and verse rows from one list of
 * (type, item) pairs, each filled through data binding. Callers fill items directly, and the view
 * type is the enum ordinal, which onCreateViewHolder uses to pick the layout and binding variable.
 * selectedItem holds the chosen curriculum item. While attached to a RecyclerView, the adapter
 * observes it and redraws the matching row, and onBindViewHolder marks a row selected when its
 * item equals the selection. Verse rows also get a VerseListener built around this adapter.
 */
package kr.jalveren.clazz.online.client.ui.myClasses.views.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import kr.zalnobex.me.idus.R

import curriculum.VerseListener
import model.MyClassCurriculumItem

class MyClassCurriculumAdapter(
    @Suppress("UNUSED_PARAMETER") scale: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class ViewType { INFORMATION, CHAPTER, VERSE }

    /**
     * The first value picks the layout and the second is bound as the row's data. Its hashCode is
     * the stable id, so equal items share an id.
     */
    val items = ArrayList<Pair<ViewType, Any>>()

    val selectedItem = MutableLiveData<MyClassCurriculumItem>()

    init {
        // Stable ids let the RecyclerView track rows by getItemId instead of by position.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return items[position].second.hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].first.ordinal
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CurriculumViewHolder).also {
            holder.itemView.run {
                val item = items[position].second
                val selectedItem = selectedItem.value

                // A row whose binding is null is skipped entirely, so neither its selection state
                // nor its item is set.
                it.binding?.also {
                    // Items are non-null, so a null selection selects no row. isSelected on the
                    // view also drives any state-based drawables.
                    isSelected = (item == selectedItem)
                    // 153: data-binding variable id of the selection state
                    it.setVariable(153, isSelected)
                    it.setVariable(holder.variableId, item)
                }
            }
        }
    }

    // the variable ids are data-binding variable ids of each layout
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // Only ordinals 0 and 1 are matched. Any other view type, VERSE included, gets the
            // verse layout with the listener.
            ViewType.INFORMATION.ordinal -> CurriculumViewHolder(
                parent,
                layoutId = R.layout.online_class_item_my_class_detail_information,
                variableId = 71
            )

            ViewType.CHAPTER.ordinal -> CurriculumViewHolder(
                parent,
                layoutId = R.layout.online_class_item_class_detail_chapter,
                variableId = 20
            )

            else -> CurriculumViewHolder(
                parent,
                layoutId = R.layout.online_class_item_my_class_detail_verse,
                variableId = 180,
                listener = listener
            )
        }

    /**
     * This is set when the adapter is constructed, so it exists before any verse holder is
     * created.
     */
    private val listener = VerseListener(this)

    /**
     * Finds the first row that is the new selection itself, or a verse whose chapter equals it,
     * and redraws only that row. With no match, nothing is redrawn. Example: selecting chapter C
     * with rows [info, C, verse of C] redraws index 1.
     */
    private val selectionObserver = Observer<MyClassCurriculumItem> {
        items.withIndex().firstOrNull { indexedValue ->
            when (val value = indexedValue.value.second) {
                it -> true
                is MyClassCurriculumItem.Verse -> (value.chapter == it)
                else -> false
            }
        }?.also {
            notifyItemChanged(it.index)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // observeForever ignores lifecycles, so the observer is removed on detach to stop the
        // selection from holding this adapter.
        selectedItem.observeForever(selectionObserver)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        selectedItem.removeObserver(selectionObserver)
    }

    private class CurriculumViewHolder(
        viewGroup: ViewGroup,
        @LayoutRes layoutId: Int,
        val variableId: Int,
        listener: VerseListener? = null
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(viewGroup.context).inflate(layoutId, viewGroup, false)
    ) {
        /**
         * The binding is null when the layout has no binding or binding throws. Such rows are then
         * never filled by onBindViewHolder.
         */
        val binding = try {
            DataBindingUtil.bind<ViewDataBinding>(itemView)?.apply {
                listener?.also {
                    // 93: data-binding variable id of the listener
                    setVariable(93, listener)
                }
            }
        } catch (e: Exception) {
            null
        }
    }
}
