// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * An ArrayList that tells its callbacks (usually list adapters) about every change: items
 * added, changed or removed (before and after), and whole-list changes.
 */
open class DataSourceArrayList<T> : ArrayList<T>, IDataSource, Parcelable {

    constructor() : super()
    constructor(initialCapacity: Int) : super(initialCapacity)
    constructor(items: Collection<T>) : super(items)

    /** Reads the items in the order [writeToParcel] writes them. */
    constructor(parcel: Parcel) : super() {
        val items = ArrayList<T>()
        @Suppress("UNCHECKED_CAST")
        parcel.readList(items as MutableList<Any?>, DataSourceArrayList::class.java.classLoader)
        // Added without the overridable add, so subclasses are not called before they are set up.
        super.addAll(items)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(this)
    }

    override fun describeContents(): Int = 0

    companion object {
        /** A settings value of this type (the main menu's quick options) is read back through a parcel. */
        @JvmField
        val CREATOR: Parcelable.Creator<DataSourceArrayList<*>> = object : Parcelable.Creator<DataSourceArrayList<*>> {
            override fun createFromParcel(source: Parcel): DataSourceArrayList<*> = DataSourceArrayList<Any?>(source)

            override fun newArray(size: Int): Array<DataSourceArrayList<*>?> = arrayOfNulls(size)
        }
    }

    /** Receives the changes of a list. Every method does nothing unless overridden. */
    interface Callback {
        fun listInvalid(data: List<*>) {}
        fun listItemAdded(data: List<*>, index: Int) {}
        fun listItemsAdded(data: List<*>, from: Int, to: Int) {}
        fun listItemChanged(data: List<*>, index: Int) {}
        fun beforeListItemRemoved(data: List<*>, index: Int) {}
        fun beforeListItemsRemoved(data: List<*>, from: Int, to: Int) {}
        fun listItemRemoved(data: List<*>, index: Int) {}
        fun listItemsRemoved(data: List<*>, from: Int, to: Int) {}
    }

    @Transient private var callbacks: CopyOnWriteArrayList<Callback>? = null

    private fun callbacks(): CopyOnWriteArrayList<Callback> = callbacks ?: CopyOnWriteArrayList<Callback>().also { callbacks = it }

    override fun addCallback(callback: Callback) {
        if (!callbacks().contains(callback)) callbacks().add(callback)
    }

    override fun removeCallback(callback: Callback) {
        callbacks?.remove(callback)
    }

    private inline fun notify(action: (Callback) -> Unit) {
        callbacks?.forEach(action)
    }

    override fun add(element: T): Boolean {
        val result = super.add(element)
        val index = size - 1
        notify { it.listItemAdded(this, index) }
        return result
    }

    override fun add(index: Int, element: T) {
        super.add(index, element)
        notify { it.listItemAdded(this, index) }
    }

    override fun addAll(elements: Collection<T>): Boolean {
        val from = size
        val result = super.addAll(elements)
        if (result) notify { it.listItemsAdded(this, from, size) }
        return result
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        val result = super.addAll(index, elements)
        if (result) notify { it.listItemsAdded(this, index, index + elements.size) }
        return result
    }

    override fun set(index: Int, element: T): T {
        val old = super.set(index, element)
        notify { it.listItemChanged(this, index) }
        return old
    }

    override fun removeAt(index: Int): T {
        notify { it.beforeListItemRemoved(this, index) }
        val old = super.removeAt(index)
        notify { it.listItemRemoved(this, index) }
        return old
    }

    override fun remove(element: T): Boolean {
        val index = indexOf(element)
        if (index < 0) return false
        removeAt(index)
        return true
    }

    override fun removeRange(fromIndex: Int, toIndex: Int) {
        if (fromIndex >= toIndex) return
        notify { it.beforeListItemsRemoved(this, fromIndex, toIndex - 1) }
        super.removeRange(fromIndex, toIndex)
        notify { it.listItemsRemoved(this, fromIndex, toIndex - 1) }
    }

    override fun clear() {
        if (isEmpty()) return
        val last = size - 1
        notify { it.beforeListItemsRemoved(this, 0, last) }
        super.clear()
        notify { it.listItemsRemoved(this, 0, last) }
    }

    /** Replaces the content at once; callbacks get one invalidation. */
    open fun set(list: List<T>) {
        super.clear()
        super.addAll(list)
        notify { it.listInvalid(this) }
    }

    /** Tells the callbacks that the item at [index] changed inside. */
    fun notifyItemChanged(index: Int) {
        notify { it.listItemChanged(this, index) }
    }

    /** Tells the callbacks that the item changed inside. */
    fun notifyItemChanged(item: T) {
        val index = indexOf(item)
        if (index >= 0) notifyItemChanged(index)
    }

    /** Tells the callbacks that the whole list changed. */
    fun invalidateList() {
        notify { it.listInvalid(this) }
    }
}
