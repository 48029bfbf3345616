package app.db

object DbQueries {
    /** A new ArrayList holding the elements of [items], in order. */
    @JvmStatic
    fun <T> toArrayList(items: Collection<T>): ArrayList<T> = ArrayList(items)
}
