package host

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsSeekBar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** [view] and every view below it, in drawing order, leaving out what is not shown. */
fun shownViews(view: View): List<View> {
    if (!view.isShown) return emptyList()
    val all = arrayListOf(view)
    if (view is ViewGroup) for (i in 0 until view.childCount) all += shownViews(view.getChildAt(i))
    return all
}

/**
 * Taps [view] as a finger does: a row of a list (a dialog's choices) is its list's item click, else [touchOrClick] on [clickableOf].
 * A seek or rating bar takes the touch itself, at its middle (the stars up to there are set). A view that [takesTap] says
 * no of is not tapped: a finger's tap on a disabled button does nothing.
 */
fun tap(view: View) {
    if (!takesTap(view)) return
    if (view is AbsSeekBar) return touch(view)
    val (list, row) = listRowOf(view) ?: run { touchOrClick(clickableOf(view)); return }
    val position = list.getPositionForView(row)
    list.performItemClick(row, position, list.getItemIdAtPosition(position))
}

/**
 * A finger on [view]: a view with a touch listener gets the touch itself (down and up at its middle), which the listener
 * sees first and may keep, as on a phone (the VIP club's auto-renewal switch opens a screen instead of flipping); any
 * other view its click.
 */
private fun touchOrClick(view: View) {
    val info = View::class.java.getDeclaredField("mListenerInfo").apply { isAccessible = true }.get(view)
    if (info?.javaClass?.getDeclaredField("mOnTouchListener")?.apply { isAccessible = true }?.get(info) == null) {
        view.performClick()
        return
    }
    touch(view)
}

/** A finger down and up at the middle of [view]. */
private fun touch(view: View) {
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(time, time, action, view.width / 2f, view.height / 2f, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }
}

/**
 * Whether a finger's tap on [view] fires: the view that takes it ([clickableOf]: the view or its nearest clickable
 * parent; for a row of a list, the list with its adapter's row) is enabled. A disabled view swallows the touch.
 */
fun takesTap(view: View): Boolean {
    if (view is AbsSeekBar) return view.isEnabled
    val (list, row) = listRowOf(view) ?: return clickableOf(view).isEnabled
    val position = list.getPositionForView(row)
    val adapter = list.adapter as? android.widget.ListAdapter
    return list.isEnabled && (adapter == null || position < 0 || adapter.isEnabled(position))
}

/** The list that [view] is in a row of, with that row; null when a view that takes clicks comes first (or no list does). */
private fun listRowOf(view: View): Pair<android.widget.AdapterView<*>, View>? {
    var row: View = view
    while (row.parent is View) {
        (row.parent as? android.widget.AdapterView<*>)?.let { return it to row }
        if (row.isClickable) return null
        row = row.parent as View
    }
    return null
}

/** The view a finger on [view] clicks: [view] or its nearest parent that takes clicks (a text inside a row). */
fun clickableOf(view: View): View {
    var at: View? = view
    while (at != null && !at.isClickable) at = at.parent as? View
    return at ?: view
}

/** The Compose nodes under [view] when it hosts Compose content (its root and every node below, in semantics order). */
private fun composeNodes(view: View): List<SemanticsNode> {
    val root = (view as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode ?: return emptyList()
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
    return all(root)
}

/** The text that [node] shows: its text, or what its field holds. */
private fun textOf(node: SemanticsNode): String? =
    (node.config.getOrNull(SemanticsProperties.EditableText) ?: node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" "))
        ?.toString()?.takeIf { it.isNotBlank() }

/** The texts of the Compose content that [view] hosts, if it hosts any. */
fun composeTexts(view: View): List<String> = composeNodes(view).mapNotNull { textOf(it) }

/**
 * Clicks the Compose node under [view] showing [text] (or its nearest parent that takes clicks); false when none does.
 * A disabled node (a button that waits for its fields) is not clicked: see [composeDisabled].
 */
fun composeTap(view: View, text: String): Boolean {
    val node = composeClickable(view, text) ?: return false
    if (node.config.contains(SemanticsProperties.Disabled)) return false
    return node.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke() != null
}

/** Whether the Compose node under [view] that a tap on [text] reaches is disabled (it takes no click). */
fun composeDisabled(view: View, text: String): Boolean =
    composeClickable(view, text)?.config?.contains(SemanticsProperties.Disabled) == true

/** The Compose node under [view] showing [text], or its nearest parent that takes clicks; null when none does. */
private fun composeClickable(view: View, text: String): SemanticsNode? {
    val shown = composeNodes(view).filter { textOf(it) != null }
    var node: SemanticsNode? = shown.firstOrNull { textOf(it)!!.trim() == text } ?: shown.firstOrNull { textOf(it)!!.contains(text) }
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    return node
}
