package pagecount

/**
 * The page count of a pager over [items], read again on every call so the pager follows the list.
 * [kind] is the compiled lambda's case number (22: the artist video pager's count).
 */
class PageCountLambda(val kind: Int, val items: List<*>) : () -> Int {
    override fun invoke(): Int = items.size
}
