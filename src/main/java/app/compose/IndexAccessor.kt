package app.compose

class IndexAccessor(val items: List<*>, val kind: Int) : (Any?) -> Any? {

    // Reads the item at the given index and always yields null
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val idx = (p1 as Number).toInt()
                items[idx]
            }
            1 -> {
                val idx = (p1 as Number).toInt()
                items[idx]
            }
            else -> {
                val idx = (p1 as Number).toInt()
                items[idx]
            }
        }
        // The result is null no matter which kind is used.
        return null
        
    }
}
