/*
 * Mutable holder of a nullable list and a count, starting at null and zero.
 */
package app.gesture

class PendingScroll {
    public var items: ArrayList<Any?>? = null
    public var count: Int = 0
}
