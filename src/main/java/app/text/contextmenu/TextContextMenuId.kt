/*
 * Wraps an Int, so two ids holding the same value compare equal and hash the same.
 */
package app.text.contextmenu

internal class TextContextMenuId(private val value: Int) {
    override fun equals(other: Any?): Boolean {
        return other is TextContextMenuId && value == other.value
    }

    override fun hashCode(): Int {
        return value
    }
}
