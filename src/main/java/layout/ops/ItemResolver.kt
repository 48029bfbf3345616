/*
 * Maps an optional item to widgets, used as execute's error context.
 */
package layout.ops

import app.widget.Widget

internal interface ItemResolver {
    fun resolve(item: Int?): List<Widget>
}
