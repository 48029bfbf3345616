/*
 * Adds installed apps to a text context menu between two dividers, one entry per resolved app,
 * each opening through AppChooserClick with the text.
 */
package app.util4

import android.content.Context
import android.content.pm.ResolveInfo
import app.text.contextmenu.TextContextMenuDivider
import app.text.contextmenu.TextContextMenuId
import app.text.contextmenu.TextContextMenuItem
import state.holder.StateHolders
import textrange.isCollapsed

fun populateAppList(holders: StateHolders, context: Context, includeUrl: Boolean, text: String, preferredCount: Long) {
    // Nothing is added when preferredCount counts as collapsed or the text is empty.
    if (isCollapsed(preferredCount) || text.length == 0) return

    val pm = context.getPackageManager()
    // The app list comes from helperFactory called with the context; an empty list adds no
    // dividers either.
    val resolves = helperFactory.invoke(context) as List<ResolveInfo>

    if (resolves.isEmpty()) return

    val output = holders.itemState
    val divider = TextContextMenuDivider
    output.add(divider)

    var i = 0
    val size = resolves.size
    while (i < size) {
        val resolve = resolves[i]
        // Each entry's id is its list index, so ids run 0 to size - 1.
        val entry = TextContextMenuId(i)
        val label = resolve.loadLabel(pm).toString()
        val lambda = AppChooserClick(context, resolve, includeUrl, text, preferredCount)
        val item = TextContextMenuItem(entry, label, 0, lambda)
        output.add(item)
        i += 1
    }

    output.add(divider)
}
