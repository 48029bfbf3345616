package app.adapter

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject

/**
 * An adapter whose rows come from [differ]: a list sent to [Differ.updates] is compared with the
 * shown one off the main thread (with [areItemsTheSame] and [areContentsTheSame]) and then shown,
 * with the row changes dispatched to this adapter.
 */
abstract class DiffListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    val differ = Differ(this)

    abstract fun areItemsTheSame(o: Any, n: Any): Boolean

    abstract fun areContentsTheSame(o: Any, n: Any): Boolean

    /** The row at [position] of the shown list, null past its end. */
    fun getItem(position: Int): Any? = differ.currentList.getOrNull(position)

    override fun getItemCount(): Int = differ.currentList.size

    class Differ(adapter: DiffListAdapter) {
        private val listDiffer = AsyncListDiffer(adapter, object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                adapter.areItemsTheSame(oldItem, newItem)

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
                adapter.areContentsTheSame(oldItem, newItem)
        })

        /** The lists to show; each one replaces the previous (a copy is taken when it arrives). */
        @JvmField
        val updates: PublishSubject<List<*>> = PublishSubject.create()

        /** The list shown now. */
        val currentList: List<Any>
            get() = listDiffer.currentList

        init {
            @Suppress("UNCHECKED_CAST")
            updates.subscribe { list -> listDiffer.submitList(ArrayList(list as List<Any>)) }
        }
    }
}
