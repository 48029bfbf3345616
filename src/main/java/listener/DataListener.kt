package listener

/** Told of a value a view or binding produced (e.g. the detail screen's progress view reports its progress). */
interface DataListener {
    fun onDataChanged(data: Any)
}
