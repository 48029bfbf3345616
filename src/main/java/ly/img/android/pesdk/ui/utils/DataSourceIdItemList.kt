/*
 * Keeps a list of id items together with a map from id to item, so lookups by id usually skip
 * scanning the list. Each shown add, set and remove override updates the map alongside the list.
 * The list and the map are written to and read back from a Parcel in the same order. A
 * ToggleableItem is registered under every id it carries, and when two items share an id, the one
 * registered first keeps the map entry.
 */
package ly.img.android.pesdk.ui.utils

import android.os.Parcel
import android.os.Parcelable
import java.util.HashMap
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.FolderItem
import ly.img.android.pesdk.ui.panels.item.ToggleableItem
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * An [ArrayList] that should contain only unique [AbstractIdItem]s. <br></br>
 * It also has some functions to get the index of an item by id.
 *
 *
 * Does not supports double entries.
 *
 */
open class DataSourceIdItemList<TYPE : AbstractIdItem?> : DataSourceArrayList<TYPE> {
    /**
     * Maps each id to the item first registered under it, so for toggleable items several keys can
     * point to the same item.
     */
    private val hashMap = HashMap<String?, TYPE>()

    constructor() : super()
    constructor(initialCapacity: Int) : super(initialCapacity)
    constructor(elements: Collection<TYPE>) : super(elements)
    /**
     * The parent reads the list first. The map entries then follow in the order writeToParcel
     * writes them: the count, then for each entry its key, class and value.
     */
    constructor(parcel: Parcel) : super(parcel) {
        val mapSize = parcel.readInt()
        for (i in 0 until mapSize) {
            val key = parcel.readString()
            val clazz = parcel.readSerializable() as Class<*>?
            // A missing class marks an entry that was written without a value
            if (clazz != null) {
                @Suppress("UNCHECKED_CAST")
                val value = parcel.readValue(clazz.classLoader) as TYPE
                hashMap[key] = value
            }
        }
    }

    /**
     * Registers without overwriting, so an id already in the map keeps its earlier item. For
     * example, adding A and then B, both with id "x", leaves findById("x") returning A.
     */
    private fun putIdOf(item: TYPE) {
        if (item is ToggleableItem) {
            for (id in item.ids) {
                if (!hashMap.containsKey(id)) {
                    hashMap[id] = item
                }
            }
        } else {
            if (!hashMap.containsKey(item?.id)) {
                hashMap[item?.id] = item
            }
        }
    }

    override fun addAll(elements: Collection<TYPE>): Boolean {
        val returnValue = super.addAll(elements)
        for (i in elements) {
            putIdOf(i)
        }
        return returnValue
    }

    override fun clear() {
        hashMap.clear()
        super.clear()
    }

    override fun contains(element: TYPE): Boolean {
        return super.contains(element)
    }

    /**
     * Finds the first [AbstractIdItem] in the [ArrayList]
     * @param id the id of the [AbstractIdItem] you searching for
     * @param deepSearch scan deeper in a [FolderItem]
     */
    @JvmOverloads
    fun findById(id: String?, deepSearch: Boolean = false): TYPE? {
        var item: TYPE? = hashMap[id]

        // Only when the map has no hit and deepSearch is set, each FolderItem's own map is checked
        // in list order, stopping at the first match. The nested call uses the default non-deep
        // search, so only folders directly in this list are searched.
        if (item == null && deepSearch) {
            for (i in this) {
                if (i is FolderItem<*>) {
                    val folderList: DataSourceIdItemList<*> = i.itemList
                    @Suppress("UNCHECKED_CAST")
                    item = folderList.findById(id) as TYPE?
                    if (item != null) {
                        break
                    }
                }
            }
        }

        return item
    }

    override fun indexOf(element: TYPE): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: TYPE): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: TYPE): Boolean {
        hashMap.remove(element!!.id)
        return super.remove(element)
    }

    @Suppress("UNCHECKED_CAST")
    fun removeItem(i: Int): TYPE? = removeElementAt(i) as TYPE?

    open fun removeElementAt(i: Int): AbstractIdItem? = super.removeAt(i) as AbstractIdItem?

    override fun removeAll(elements: Collection<TYPE>): Boolean {
        val returnValue = super.removeAll(elements)
        for (item in elements) {
            if (item != null) {
                hashMap.remove(item.id)
            }
        }

        return returnValue
    }

    /**
     * Map entries are dropped while the items are still in place, because after super.removeRange
     * these indices would point at other items.
     */
    public override fun removeRange(fromIndex: Int, toIndex: Int) {
        for (i in fromIndex until toIndex) {
            val item = get(i) as AbstractIdItem?
            hashMap.remove(item?.id)
        }

        super.removeRange(fromIndex, toIndex)
    }

    /**
     * The map is rebuilt from scratch after the content is replaced, so ids of the old content do
     * not linger.
     */
    override fun set(list: List<TYPE>) {
        super.set(list)
        hashMap.clear()
        for (item in this) {
            putIdOf(item)
        }
    }

    override fun add(element: TYPE): Boolean {
        putIdOf(element)

        return super.add(element)
    }

    override fun addAll(index: Int, elements: Collection<TYPE>): Boolean {
        val returnValue = super.addAll(index, elements)

        for (i in elements) {
            putIdOf(i)
        }

        return returnValue
    }

    override fun add(index: Int, element: TYPE) {
        putIdOf(element)

        super.add(index, element)
    }

    @Suppress("UNCHECKED_CAST")
    override fun set(index: Int, element: TYPE): TYPE {
        // The replaced item's id is dropped before the new item is registered. For example,
        // replacing an item with id "a" by one with id "b" leaves "b" mapped and "a" gone, unless
        // "b" was already held by another item.
        val replace = super.set(index, element) as AbstractIdItem?
        hashMap.remove(replace?.id)

        putIdOf(element)
        return replace as TYPE
    }

    /**
     * After the parent's list data come the map size and, per entry, the key, the value's class
     * and the value. A null value is marked by a null class, which the Parcel constructor skips.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(hashMap.size)
        for (entry in hashMap) {
            val key: String? = entry.key
            val value: TYPE = entry.value

            dest.writeString(key)
            if (value != null) {
                dest.writeSerializable(value.javaClass)
                dest.writeValue(value)
            } else {
                dest.writeSerializable(null)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataSourceIdItemList<*>> = object : Parcelable.Creator<DataSourceIdItemList<*>> {
            override fun createFromParcel(source: Parcel): DataSourceIdItemList<*> {
                return DataSourceIdItemList<AbstractIdItem>(source)
            }

            override fun newArray(size: Int): Array<DataSourceIdItemList<*>?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun <T : AbstractIdItem?> createTypedDataSourceIdItemList(
                parcel: Parcel, loader: ClassLoader?): DataSourceIdItemList<T> {
            // Reads a count followed by that many values, and a negative count is rejected with an
            // exception. Each value goes through add, so the map fills as items arrive.
            var size = parcel.readInt()
            if (size < 0) {
                throw RuntimeException("Is required to be not null")
            }
            val list = DataSourceIdItemList<T>(size)
            while (size > 0) {
                @Suppress("UNCHECKED_CAST")
                val value = parcel.readValue(loader) as T
                list.add(value)
                size -= 1
            }
            return list
        }

        @JvmStatic
        fun <T : AbstractIdItem?> createTypedDataSourceIdItemList(
                parcel: Parcel,
                c: Parcelable.Creator<T>): DataSourceIdItemList<T>? {
            // Uses the same layout as the loader variant, but a negative count returns null, and
            // each element is preceded by an int flag where 0 stands for a null element.
            var size = parcel.readInt()
            if (size < 0) {
                return null
            }
            val list = DataSourceIdItemList<T>(size)
            while (size > 0) {
                val notNull = parcel.readInt() != 0
                val value = if (notNull) c.createFromParcel(parcel) else null

                @Suppress("UNCHECKED_CAST")
                list.add(value as T)
                size -= 1
            }
            return list
        }
    }
}
